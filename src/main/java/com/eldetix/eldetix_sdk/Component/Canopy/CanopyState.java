package com.eldetix.eldetix_sdk.Component.Canopy;

/**
 * Position of the canopy.
 */
public enum CanopyState {
    /**
     * These numbers are what convert matches against. Reordering the constants is harmless, but
     * renumbering one is not.
     */
    CLOSED(0),
    OPENED(1),
    OPENING(2),
    CLOSING(3),
    ;

    private int value;
    private CanopyState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static CanopyState convert(int value) {
        for (CanopyState item : CanopyState.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

package com.eldetix.eldetix_sdk.Component.PositionBar;

/**
 * State of the position bar that holds the drone.
 */
public enum PositionBarState {
    /**
     * The test posts barstatus 1 and expects LOCKED, so these codes are the nest's own values.
     */
    UNLOCKED(0),
    LOCKED(1),
    MOVING(2),
    ;

    private int value;
    private PositionBarState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static PositionBarState convert(int value) {
        for (PositionBarState item : PositionBarState.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

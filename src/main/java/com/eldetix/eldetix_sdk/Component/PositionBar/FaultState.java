package com.eldetix.eldetix_sdk.Component.PositionBar;

/**
 * Fault state of a switch or motor: 0 normal, 1 fault.
 */
public enum FaultState {
    /**
     * Codes are what convert matches on. Keep them unique, since convert returns the first match.
     */
    NORMAL(0),
    FAULT(1),
    ;

    private int value;
    private FaultState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static FaultState convert(int value) {
        for (FaultState item : FaultState.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

package com.eldetix.eldetix_sdk.Component.PositionBar;

/**
 * State of a limit switch of the position bar.
 */
public enum BarLimitSwitchState {
    /**
     * Codes are what convert matches on. Keep them unique, since convert returns the first
     * constant with a matching code.
     */
    RELEASED(0),
    TRIGGERED(1),
    ;

    private int value;
    private BarLimitSwitchState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static BarLimitSwitchState convert(int value) {
        for (BarLimitSwitchState item : BarLimitSwitchState.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

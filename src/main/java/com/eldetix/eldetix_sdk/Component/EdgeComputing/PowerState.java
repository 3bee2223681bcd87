package com.eldetix.eldetix_sdk.Component.EdgeComputing;

/**
 * Power of a board or device: 1 on, 0 off.
 */
public enum PowerState {
    /**
     * PowerSupplyController uses this for both boards, and both start POWER_OFF. convert returns
     * null outside 0 and 1.
     */
    POWER_OFF(0),
    POWER_ON(1),
    ;

    private int value;
    private PowerState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static PowerState convert(int value) {
        for (PowerState item : PowerState.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

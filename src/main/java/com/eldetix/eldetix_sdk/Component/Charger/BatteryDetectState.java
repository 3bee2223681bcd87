package com.eldetix.eldetix_sdk.Component.Charger;

/**
 * Whether the charger detects a battery.
 */
public enum BatteryDetectState {
    /**
     * convert returns null for anything but 0 or 1, and the BatteryManager setter stores a null as
     * given.
     */
    NOT_DETECTED(0),
    DETECTED(1),
    ;

    private int value;
    private BatteryDetectState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static BatteryDetectState convert(int value) {
        for (BatteryDetectState item : BatteryDetectState.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

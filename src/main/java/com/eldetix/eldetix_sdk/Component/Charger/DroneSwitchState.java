package com.eldetix.eldetix_sdk.Component.Charger;

/**
 * Power switch of the drone on the charger.
 */
public enum DroneSwitchState {
    /**
     * DRONE_OFF is the default in DroneSwitch; convert returns null for any number but 0 or 1.
     */
    DRONE_OFF(0),
    DRONE_ON(1),
    ;

    private int value;
    private DroneSwitchState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static DroneSwitchState convert(int value) {
        for (DroneSwitchState item : DroneSwitchState.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

package com.eldetix.eldetix_sdk.Component.AirConditioner;

/**
 * Working mode of the air conditioner, one per AIR_CONDITION_MODE_* service.
 */
public enum AirConditionerWorkingMode {
    /**
     * These numbers are what convert matches against. They must stay unique, and renumbering one
     * changes which mode an incoming value maps to.
     */
    IDLE(0),
    STRONGCOLD(1),
    AUTOCOLD(2),
    STRONGHEAT(3),
    AUTOHEAT(4),
    VENTILATE(5),
    ;

    private int value;
    private AirConditionerWorkingMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static AirConditionerWorkingMode convert(int value) {
        for (AirConditionerWorkingMode item : AirConditionerWorkingMode.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

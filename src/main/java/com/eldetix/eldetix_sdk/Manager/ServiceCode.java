/*
 * Each constant carries the integer sent in the "code" field of a service command and read back
 * from the nest's reply to it. convert maps a reply's code back to its constant.
 */
package com.eldetix.eldetix_sdk.Manager;

/**
 * Code of a service command sent to the nest and of the nest's reply to it.
 */
public enum ServiceCode {
    /**
     * Codes run from 1 to 36 with no gaps. The tests send raw 21 and 36 and expect
     * ONE_CLICK_FLIGHT_PREPARATION and PARAMETER_SET.
     */
    CANOPY_RESET(1),
    CANOPY_OPEN(2),
    CANOPY_CLOSE(3),
    ANDROID_POWER_ON(4),
    ANDROID_POWER_OFF(5),
    NVIDIA_POWER_ON(6),
    NVIDIA_POWER_OFF(7),
    AIR_CONDITION_MODE_IDLE(8),
    AIR_CONDITION_MODE_STRONGCOLD(9),
    AIR_CONDITION_MODE_AUTOCOLD(10),
    AIR_CONDITION_MODE_STRONGHEAT(11),
    AIR_CONDITION_MODE_AUTOHEAT(12),
    AIR_CONDITION_MODE_VENTILATE(13),
    POSITION_BAR_RESET(14),
    POSITION_BAR_LOCK(15),
    POSITION_BAR_UNLOCK(16),
    CHARGE_START(17),
    CHARGE_STOP(18),
    BATTERY_TURN_ON(19),
    BATTERY_TURN_OFF(20),
    ONE_CLICK_FLIGHT_PREPARATION(21),
    ONE_CLICK_CHARGING(22),
    ONE_CLICK_FLIGHT_PREPARATION_STOP(23),
    ONE_CLICK_CHARGING_STOP(24),
    ONE_CLICK_CHARGING_ENFORCEDLY(25),
    SYSTEM_RESET(26),
    ALARM_UVA_TAKE_OFF_READY(27),
    ALARM_UVA_TAKE_OFF(28),
    ALARM_UVA_HOMEWARD_VOYAGE(29),
    ALARM_CANOPY_ERR_OPEN(30),
    RC_TURN_ON(31),
    RC_TURN_OFF(32),
    RC_PLUG_IN(33),
    RC_PLUG_OUT(34),
    PARAMETER_GET(35),
    PARAMETER_SET(36),
    ;

    private int value;
    private ServiceCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static ServiceCode convert(int value) {
        // Linear search over the 36 constants, where the first match wins: convert(15) returns
        // POSITION_BAR_LOCK, and convert(999) returns null.
        for (ServiceCode item : ServiceCode.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

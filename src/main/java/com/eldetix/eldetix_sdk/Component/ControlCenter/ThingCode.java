/*
 * Pairs one-click flight-preparation and charging outcomes with integer codes; getValue gives the
 * number and convert maps a number back.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

public enum ThingCode {
    THING_CODE_ONE_CLICK_FLIGHT_PREPARATION_SUCCESSFUL(1),
    THING_CODE_ONE_CLICK_CHARGING_SUCCESSFUL(2),
    THING_CODE_ONE_CLICK_FLIGHT_PREPARATION_FAILED(101),
    THING_CODE_ONE_CLICK_CHARGING_FAILED(102),
    ;

    private int value;
    private ThingCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans values() in order; an unlisted number such as 3 returns null, so callers must check
     * the result.
     */
    public static ThingCode convert(int value) {
        for (ThingCode code : ThingCode.values()) {
            if (code.getValue() == value) {
                return code;
            }
        }

        return null;
    }
}

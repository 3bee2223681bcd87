/*
 * Numbers the nest parameters 0 to 14 without gaps; ControlCenter sends getValue as the "index" of
 * a PARAMETER_GET or PARAMETER_SET. A new constant's value must be the index the nest uses for
 * that parameter.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

/**
 * Index of a nest parameter read with PARAMETER_GET and written with PARAMETER_SET.
 */
public enum ConfigParameter {
    /**
     * Index 0 is the version, which ControlCenter reports as a float through its own reply method.
     */
    SERVICE_PARAM_VERSION(0),
    SERVICE_PARAM_POST_RATE_CANOPY(1),
    SERVICE_PARAM_POST_RATE_POSBAR(2),
    SERVICE_PARAM_POST_RATE_CD(3),
    SERVICE_PARAM_POST_RATE_EDGE(4),
    SERVICE_PARAM_BATTERY_TYPE(5),
    SERVICE_PARAM_FORCE_POWER_ON_CHARGE(6),
    SERVICE_PARAM_COOL_SETPOINT(7),
    SERVICE_PARAM_HEAT_SETPOINT(8),
    SERVICE_PARAM_AIR_ROOM_MAXTEM(9),
    SERVICE_PARAM_AIR_ROOM_MINTEM(10),
    SERVICE_PARAM_POST_RATE_AC(11),
    SERVICE_PARAM_POST_RATE_RC(12),
    SERVICE_PARAM_STRIP_LIGHT_BRIGHTNESS(13),
    SERVICE_PARAM_CANOPY_DELAY_TIME(14),
    ;

    private int value;
    private ConfigParameter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static ConfigParameter convert(int value) {
        // A linear scan over values(): convert(7) gives SERVICE_PARAM_COOL_SETPOINT, while
        // convert(15) or convert(-1) gives null. If two constants shared a value, the first
        // declared would win.
        for (ConfigParameter item : ConfigParameter.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

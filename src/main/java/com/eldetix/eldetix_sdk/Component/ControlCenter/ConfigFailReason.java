package com.eldetix.eldetix_sdk.Component.ControlCenter;

/**
 * Why the nest refused a PARAMETER_SET.
 */
public enum ConfigFailReason {
    /**
     * convert returns null, not REASON_UNKNOWN, for numbers outside 0 to 2, so a null reason can
     * differ from an unknown one.
     */
    REASON_UNKNOWN(0),
    REASON_OUT_OF_RANGE(1),
    REASON_READ_ONLY(2),
    ;

    private int value;
    private ConfigFailReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static ConfigFailReason convert(int value) {
        for (ConfigFailReason item : ConfigFailReason.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

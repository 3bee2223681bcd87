/*
 * Pairs the severity levels information, warning and fault with the integers 1 to 3 and converts
 * between them in both directions.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

public enum ThingLevel {
    THING_LEVEL_INFORMATION(1),
    THING_LEVEL_WARNING(2),
    THING_LEVEL_FAULT(3),
    ;

    private int value;
    private ThingLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any number outside 1 to 3, such as 0, returns null.
     */
    public static ThingLevel convert(int value) {
        for (ThingLevel level : ThingLevel.values()) {
            if (level.getValue() == value) {
                return level;
            }
        }

        return null;
    }
}

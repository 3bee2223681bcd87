package com.eldetix.eldetix_sdk.Component;

/**
 * Connection state of a component or device: 1 connected, 0 disconnected.
 */
public enum ConnStatus {
    /**
     * CONNECTED is declared first, so its ordinal is 0 while its value is 1. Encode with getValue,
     * never ordinal.
     */
    CONNECTED(1),
    DISCONNECTED(0),
    ;

    private int value;
    private ConnStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static ConnStatus convert(int value) {
        for (ConnStatus item : ConnStatus.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

package com.eldetix.eldetix_sdk.Component.Charger;

/**
 * State of the charger.
 */
public enum ChargeState {
    /**
     * IDLE is the default in Charger. The numbers are what convert matches against, so each must
     * stay unique.
     */
    IDLE(0),
    CHARGING(1),
    CHARGED(2),
    ;

    private int value;
    private ChargeState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static ChargeState convert(int value) {
        for (ChargeState item : ChargeState.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

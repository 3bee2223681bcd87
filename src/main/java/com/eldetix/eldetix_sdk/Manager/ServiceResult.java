package com.eldetix.eldetix_sdk.Manager;

/**
 * Outcome of a service, as the nest reports it in a service reply.
 */
public enum ServiceResult {
    /**
     * In the test, a reply with "result" 0 reads SUCCESS and 1 reads FAILURE.
     */
    SUCCESS(0),
    FAILURE(1),
    ;

    private int value;
    private ServiceResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value with no matching constant.
     */
    public static ServiceResult convert(int value) {
        for (ServiceResult item : ServiceResult.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        return null;
    }
}

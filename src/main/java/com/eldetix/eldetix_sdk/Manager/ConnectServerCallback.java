package com.eldetix.eldetix_sdk.Manager;

/**
 * Told the outcome of a connect attempt to the MQTT server, and when the connection is lost.
 */
public interface ConnectServerCallback {
    /**
     * Not posted to the UI thread. True only after subscribing.
     */
    void onConnectResult(boolean connected);
}

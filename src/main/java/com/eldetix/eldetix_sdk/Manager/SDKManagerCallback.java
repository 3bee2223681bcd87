package com.eldetix.eldetix_sdk.Manager;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * Handed in by the app to registAPP; every method runs on the UI thread.
 */
public interface SDKManagerCallback {
    void onRegister();

    void onProductConnected(String deviceName);

    void onProductDisconnected();

    /**
     * Fires on change only: in the test, two canopy posts give one CONNECTED event.
     */
    void onComponentChanged(BaseComponent component, ConnStatus status);
}

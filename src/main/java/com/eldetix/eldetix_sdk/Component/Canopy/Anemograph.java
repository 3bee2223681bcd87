/*
 * Holds one wind-speed reading with its connection state; Canopy and MeteorologicalStation each
 * own an instance. The speed starts at 0, so check the connection state before trusting a 0.
 */
package com.eldetix.eldetix_sdk.Component.Canopy;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * Wind speed in metres per second.
 */
public class Anemograph {
    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    private float mWindSpeed = 0;

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus status) {
        this.mConnStatus = status;
    }

    public float getWindSpeed() {
        return mWindSpeed;
    }

    public void setWindSpeed(float speed) {
        this.mWindSpeed = speed;
    }
}

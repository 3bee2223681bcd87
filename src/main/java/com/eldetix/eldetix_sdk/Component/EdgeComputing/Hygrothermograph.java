/*
 * Holds one temperature and humidity reading with its connection state; Thermohygrograph extends
 * it, and Canopy and MeteorologicalStation each own instances.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * Temperature in degrees Celsius and relative humidity in percent.
 */
public class Hygrothermograph {
    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    /**
     * Both readings start at 0, so check getConnStatus to tell a real 0 from no reading yet.
     */
    private float mTemperature = 0;
    private float mHumidity = 0;

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus status) {
        this.mConnStatus = status;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public void setTemperature(float temperature) {
        this.mTemperature = temperature;
    }

    public float getHumidity() {
        return mHumidity;
    }

    public void setHumidity(float humidity) {
        this.mHumidity = humidity;
    }
}

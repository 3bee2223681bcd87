/*
 * Groups a Hygrothermograph, a RainGauge, an Anemograph and a wind direction under one connection
 * state. The three devices are created with the station and returned by reference for in-place
 * updates.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.Canopy.Anemograph;
import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * Temperature, rain and wind station; connected while any of its three devices is.
 */
public class MeteorologicalStation {
    /**
     * A plain field set through setConnStatus; the getter does not derive it from the three
     * devices' own states, so it changes only when set.
     */
    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    private int mWindDirection = 0;
    private Hygrothermograph mHygrothermograph = new Hygrothermograph();
    private RainGauge mRainGauge = new RainGauge();
    private Anemograph mAnemograph = new Anemograph();

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus status) {
        this.mConnStatus = status;
    }

    public int getWindDirection() {
        return mWindDirection;
    }

    public void setWindDirection(int direction) {
        this.mWindDirection = direction;
    }

    public Hygrothermograph getHygrothermograph() {
        return mHygrothermograph;
    }

    public RainGauge getRainGauge() {
        return mRainGauge;
    }

    public Anemograph getAnemograph() {
        return mAnemograph;
    }
}

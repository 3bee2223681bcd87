/*
 * Holds the rain gauge's connection state and its rainfall as a raw integer, starting at 0 and
 * DISCONNECTED.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

public class RainGauge {
    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    /**
     * No unit or scale is applied; the value is stored exactly as set.
     */
    private int mRainfall = 0;

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus status) {
        this.mConnStatus = status;
    }

    public int getRainfall() {
        return mRainfall;
    }

    public void setRainfall(int rainfall) {
        this.mRainfall = rainfall;
    }
}

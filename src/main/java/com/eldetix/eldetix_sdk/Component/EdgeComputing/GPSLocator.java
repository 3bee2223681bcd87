/*
 * Holds the last position fix as raw integers with its connection state. It is the base of
 * CanopyLocator, which adds only another name for setConnStatus.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * Position as the nest reports it, raw: locate mode 1 BeiDou, 2 GPS, 3 both.
 */
public class GPSLocator {
    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    /**
     * Starts at 0, which none of the listed modes uses, so a fresh object reports no mode.
     */
    private int mLocateMode = 0;
    /**
     * Hemisphere is kept apart from the magnitude in mEastOrWest and mSouthOrNorth; longitude and
     * latitude are stored unscaled, with no conversion to degrees here.
     */
    private int mEastOrWest = 0;
    private int mLongitude = 0;
    private int mSouthOrNorth = 0;
    private int mLatitude = 0;

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus status) {
        this.mConnStatus = status;
    }

    public int getLocateMode() {
        return mLocateMode;
    }

    public void setLocateMode(int mode) {
        this.mLocateMode = mode;
    }

    public int getEastOrWest() {
        return mEastOrWest;
    }

    public void setEastOrWest(int flag) {
        this.mEastOrWest = flag;
    }

    public int getLongitude() {
        return mLongitude;
    }

    public void setLongitude(int longitude) {
        this.mLongitude = longitude;
    }

    public int getSouthOrNorth() {
        return mSouthOrNorth;
    }

    public void setSouthOrNorth(int flag) {
        this.mSouthOrNorth = flag;
    }

    public int getLatitude() {
        return mLatitude;
    }

    public void setLatitude(int latitude) {
        this.mLatitude = latitude;
    }
}

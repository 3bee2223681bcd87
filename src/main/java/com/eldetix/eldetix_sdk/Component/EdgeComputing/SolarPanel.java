/*
 * Holds the solar charge controller's last readings for its output, its load and its battery as
 * plain fields. Every setter stores its value unchecked, and every field starts at 0 with the
 * connection DISCONNECTED.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * Solar charge controller: voltages in volts, currents in amperes, powers in watts.
 */
public class SolarPanel {
    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    private float mOutVoltage = 0;
    private float mPower = 0;
    private float mLoadVoltage = 0;
    private float mLoadCurrent = 0;
    /**
     * Stored, not computed: a 12 V load voltage and a 2 A load current need not show here as 24 W,
     * since nothing multiplies them.
     */
    private float mLoadPower = 0;
    private float mBatteryVoltage = 0;
    /**
     * Capacity and the two states are raw ints with no enum behind them. mChargeState is not the
     * Charger's ChargeState, so its codes need not match IDLE, CHARGING or CHARGED.
     */
    private int mBatteryCapacity = 0;
    private int mBatteryState = 0;
    private int mChargeState = 0;

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus status) {
        this.mConnStatus = status;
    }

    public float getOutVoltage() {
        return mOutVoltage;
    }

    public void setOutVoltage(float voltage) {
        this.mOutVoltage = voltage;
    }

    public float getPower() {
        return mPower;
    }

    public void setPower(float power) {
        this.mPower = power;
    }

    public float getLoadVoltage() {
        return mLoadVoltage;
    }

    public void setLoadVoltage(float voltage) {
        this.mLoadVoltage = voltage;
    }

    public float getLoadCurrent() {
        return mLoadCurrent;
    }

    public void setLoadCurrent(float current) {
        this.mLoadCurrent = current;
    }

    public float getLoadPower() {
        return mLoadPower;
    }

    public void setLoadPower(float power) {
        this.mLoadPower = power;
    }

    public float getBatteryVoltage() {
        return mBatteryVoltage;
    }

    public void setBatteryVoltage(float voltage) {
        this.mBatteryVoltage = voltage;
    }

    public int getBatteryCapacity() {
        return mBatteryCapacity;
    }

    public void setBatteryCapacity(int capacity) {
        this.mBatteryCapacity = capacity;
    }

    public int getBatteryState() {
        return mBatteryState;
    }

    public void setBatteryState(int state) {
        this.mBatteryState = state;
    }

    public int getChargeState() {
        return mChargeState;
    }

    public void setChargeState(int state) {
        this.mChargeState = state;
    }
}

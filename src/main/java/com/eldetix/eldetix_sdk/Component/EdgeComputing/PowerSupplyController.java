/*
 * Holds the relay module's connection state and the power state of each of the two boards, as
 * plain fields with unchecked setters.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * The relay module that powers the Android and NVIDIA boards.
 */
public class PowerSupplyController {
    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    /**
     * Both boards start POWER_OFF; PowerState.convert returns null for an unknown value, and a
     * setter stores that null as given.
     */
    private PowerState mAndroidPowerState = PowerState.POWER_OFF;
    private PowerState mNVIDIAPowerState = PowerState.POWER_OFF;

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus status) {
        this.mConnStatus = status;
    }

    public PowerState getAndroidPowerState() {
        return mAndroidPowerState;
    }

    public void setAndroidPowerState(PowerState state) {
        this.mAndroidPowerState = state;
    }

    public PowerState getNVIDIAPowerState() {
        return mNVIDIAPowerState;
    }

    public void setNVIDIAPowerState(PowerState state) {
        this.mNVIDIAPowerState = state;
    }
}

/*
 * Holds the charger's connection, charging state, voltage, current and two timing counters, plus a
 * BatteryManager and a DroneSwitch created with it and returned by reference for in-place updates.
 * Events go to one ChargerStateCallback through ThreadManager.runInUIThread. onPost passes only
 * the ChargeState, read when the Runnable runs, and every other value comes from the getters.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

/**
 * The charger for the drone's battery: voltage in volts, current in amperes.
 */
public class Charger extends BaseComponent {
    private ConnStatus mConnectionStatus = ConnStatus.DISCONNECTED;
    /**
     * Starts IDLE with voltage, current and both times at 0; no setter checks its value, so a
     * negative time or a null state is stored as given.
     */
    private ChargeState mChargingStatus = ChargeState.IDLE;
    private float mChargingVoltage = 0;
    private float mChargingCurrent = 0;
    /**
     * Two separate counters in no stated unit: nothing here derives one from the other or checks
     * that the duration stays within the total time.
     */
    private int mChargingTotalTime = 0;
    private int mChargingDuration = 0;
    private BatteryManager mBatteryManager = new BatteryManager();
    private DroneSwitch mDroneSwitch = new DroneSwitch();

    /**
     * Swapping or nulling this after onPost but before its Runnable runs changes who hears that
     * update, since the field is read at run time.
     */
    private ChargerStateCallback mChargerStateCallback = null;

    public void setStateCallback(ChargerStateCallback callback) {
        mChargerStateCallback = callback;
    }

    /**
     * Reports the charging state on the UI thread; the other values are read through their getters.
     */
    @Override
    public void onPost() {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mChargerStateCallback != null) {
                    mChargerStateCallback.onUpdate(mChargingStatus);
                }
            }
        });
    }

    @Override
    public void onOperateReply(ServiceCode service, ServiceResult result) {
        // service and result are captured per call, so each queued reply keeps its own values.
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mChargerStateCallback != null) {
                    mChargerStateCallback.onOperateResult(service, result);
                }
            }
        });
    }

    public ConnStatus getConnectionStatus() {
        return mConnectionStatus;
    }

    public void setConnectionStatus(ConnStatus status) {
        this.mConnectionStatus = status;
    }

    public ChargeState getChargingStatus() {
        return mChargingStatus;
    }

    public void setChargingStatus(ChargeState state) {
        this.mChargingStatus = state;
    }

    public float getChargingVoltage() {
        return mChargingVoltage;
    }

    public void setChargingVoltage(float voltage) {
        this.mChargingVoltage = voltage;
    }

    public float getChargingCurrent() {
        return mChargingCurrent;
    }

    public void setChargingCurrent(float current) {
        this.mChargingCurrent = current;
    }

    public int getChargingTotalTime() {
        return mChargingTotalTime;
    }

    public void setChargingTotalTime(int time) {
        this.mChargingTotalTime = time;
    }

    public int getChargingDuration() {
        return mChargingDuration;
    }

    public void setChargingDuration(int duration) {
        this.mChargingDuration = duration;
    }

    public BatteryManager getBatteryManager() {
        return mBatteryManager;
    }

    public DroneSwitch getDroneSwitch() {
        return mDroneSwitch;
    }
}

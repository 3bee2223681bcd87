/*
 * Holds the last reported air-conditioner readings in plain fields with unchecked setters and
 * getters, and forwards two kinds of event to one registered AirConditionerStateCallback through
 * ThreadManager.runInUIThread. onPost passes only the working mode, so a listener reads
 * temperatures, fans, relays and sensor values through the getters. Each Runnable reads the
 * callback field and the mode when it runs, not when it is posted. A value set or a callback
 * swapped in between is therefore what the listener sees.
 */
package com.eldetix.eldetix_sdk.Component.AirConditioner;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

/**
 * The nest's air conditioner; temperatures in degrees Celsius. The relay byte holds one bit per relay, 1 open.
 */
public class AirConditioner extends BaseComponent {
    /**
     * Starts DISCONNECTED with every reading 0 and the mode IDLE, so a 0 seen before the first
     * post is the default and not a measurement.
     */
    private ConnStatus mConnectionState = ConnStatus.DISCONNECTED;
    private float mCabinTemperature = 0;
    private float mVentTemperature = 0;
    private int mWaterloggingValue = 0;
    private int mSmokeValue = 0;
    private int mFan1SpeedPWM = 0;
    private int mFan2SpeedPWM = 0;
    private int mFan3SpeedPWM = 0;
    private AirConditionerWorkingMode mAirConditionerWorkingMode = AirConditionerWorkingMode.IDLE;
    /**
     * Java bytes are signed, so a set top relay bit makes this negative: bits 10000001 read as
     * -127, and (status & 0xFF) gives 129; test relay n with ((status >> n) & 1).
     */
    private byte mRelaysStatus = 0;

    /**
     * One listener at a time; setStateCallback replaces it, and null stops all reports without
     * error because both Runnables check for null first.
     */
    private AirConditionerStateCallback mAirConditionerStateCallback = null;

    public void setStateCallback(AirConditionerStateCallback callback) {
        mAirConditionerStateCallback = callback;
    }

    /**
     * Reports the working mode on the UI thread; the other values are read through their getters.
     */
    @Override
    public void onPost() {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mAirConditionerStateCallback != null) {
                    mAirConditionerStateCallback.onUpdate(mAirConditionerWorkingMode);
                }
            }
        });
    }

    @Override
    public void onOperateReply(ServiceCode service, ServiceResult result) {
        // service and result are captured from the parameters, so each queued reply reaches the
        // listener with its own values even if several are waiting.
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mAirConditionerStateCallback != null) {
                    mAirConditionerStateCallback.onOperateResult(service, result);
                }
            }
        });
    }

    public ConnStatus getConnectionState() {
        return mConnectionState;
    }

    public void setConnectionState(ConnStatus state) {
        this.mConnectionState = state;
    }

    public float getCabinTemperature() {
        return mCabinTemperature;
    }

    public void setCabinTemperature(float temperature) {
        this.mCabinTemperature = temperature;
    }

    public float getVentTemperature() {
        return mVentTemperature;
    }

    public void setVentTemperature(float temperature) {
        this.mVentTemperature = temperature;
    }

    public int getWaterloggingValue() {
        return mWaterloggingValue;
    }

    public void setWaterloggingValue(int value) {
        this.mWaterloggingValue = value;
    }

    public int getSmokeValue() {
        return mSmokeValue;
    }

    public void setSmokeValue(int value) {
        this.mSmokeValue = value;
    }

    public int getFan1SpeedPWM() {
        return mFan1SpeedPWM;
    }

    public void setFan1SpeedPWM(int pwm) {
        this.mFan1SpeedPWM = pwm;
    }

    public int getFan2SpeedPWM() {
        return mFan2SpeedPWM;
    }

    public void setFan2SpeedPWM(int pwm) {
        this.mFan2SpeedPWM = pwm;
    }

    public int getFan3SpeedPWM() {
        return mFan3SpeedPWM;
    }

    public void setFan3SpeedPWM(int pwm) {
        this.mFan3SpeedPWM = pwm;
    }

    public AirConditionerWorkingMode getAirConditionerWorkingMode() {
        return mAirConditionerWorkingMode;
    }

    public void setAirConditionerWorkingMode(AirConditionerWorkingMode mode) {
        this.mAirConditionerWorkingMode = mode;
    }

    public byte getRelaysStatus() {
        return mRelaysStatus;
    }

    public void setRelaysStatus(byte status) {
        this.mRelaysStatus = status;
    }
}

/*
 * Holds the edge station's cached state, including Android and NVIDIA power, cloud connection
 * status and several sensor objects, and sends power commands over MQTT. The turn-on and turn-off
 * methods only publish a service code with parameter 0. They do not change the cached power
 * fields, which change only through the setters. When onPost or onOperateReply is called, the
 * registered callback runs on the UI thread with either the current power states or the service
 * reply.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

public class EdgeComputing extends BaseComponent {
    /**
     * Both power states start as POWER_OFF until a setter stores another value.
     */
    private PowerState mAndroidPowerState = PowerState.POWER_OFF;
    private PowerState mNVIDIAPowerState = PowerState.POWER_OFF;
    /**
     * The sensor objects are created once, and each getter returns that same instance, so every
     * caller shares it.
     */
    private GPSLocator mGPSLocator = new GPSLocator();
    private Hygrothermograph mHygrothermograph = new Hygrothermograph();
    private SolarPanel mSolarPanel = new SolarPanel();
    private ConnStatus mAliCloudConnStatus = ConnStatus.DISCONNECTED;
    private PowerSupplyController mPowerSupplyController = new PowerSupplyController();
    private MeteorologicalStation mMeteorologicalStation = new MeteorologicalStation();

    /**
     * Stays null until setStateCallback is called; while it is null, onPost and onOperateReply
     * still post their UI-thread task but deliver nothing.
     */
    private EdgeStateCallback mEdgeStateCallback = null;

    public void setStateCallback(EdgeStateCallback callback) {
        mEdgeStateCallback = callback;
    }

    @Override
    public void onPost() {
        // The fields are read inside the posted task, so the callback gets the values current when
        // the task runs, not when onPost was called.
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mEdgeStateCallback != null) {
                    mEdgeStateCallback.onUpdate(mAndroidPowerState, mNVIDIAPowerState);
                }
            }
        });
    }

    @Override
    public void onOperateReply(ServiceCode service, ServiceResult result) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mEdgeStateCallback != null) {
                    mEdgeStateCallback.onOperateResult(service, result);
                }
            }
        });
    }

    /**
     * Each command method publishes its service code with parameter 0 and returns at once without
     * touching the cached state.
     */
    public void RCTurnOn() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.RC_TURN_ON.getValue(), 0);
    }

    public void RCTurnOff() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.RC_TURN_OFF.getValue(), 0);
    }

    public void androidTurnOn() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ANDROID_POWER_ON.getValue(), 0);
    }

    public void androidTurnOff() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ANDROID_POWER_OFF.getValue(), 0);
    }

    public void NVIDIATurnOn() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.NVIDIA_POWER_ON.getValue(), 0);
    }

    public void NVIDIATurnOff() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.NVIDIA_POWER_OFF.getValue(), 0);
    }

    public PowerState getAndroidPowerStatus() {
        return mAndroidPowerState;
    }

    public void setAndroidPowerState(PowerState state) {
        this.mAndroidPowerState = state;
    }

    public PowerState getNVIDIAPowerStatus() {
        return mNVIDIAPowerState;
    }

    public void setNVIDIAPowerState(PowerState state) {
        this.mNVIDIAPowerState = state;
    }

    public GPSLocator getGPSLocator() {
        return mGPSLocator;
    }

    public Hygrothermograph getHygrothermograph() {
        return mHygrothermograph;
    }

    public SolarPanel getSolarPanel() {
        return mSolarPanel;
    }

    public ConnStatus getAliCloudConnStatus() {
        return mAliCloudConnStatus;
    }

    public void setAliCloudConnStatus(ConnStatus status) {
        this.mAliCloudConnStatus = status;
    }

    public PowerSupplyController getPowerSupplyController() {
        return mPowerSupplyController;
    }

    public MeteorologicalStation getMeteorologicalStation() {
        return mMeteorologicalStation;
    }


}

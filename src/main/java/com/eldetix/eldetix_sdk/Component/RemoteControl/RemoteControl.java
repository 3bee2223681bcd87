/*
 * Keeps the last known state of the remote control: its connection status, power state, USB cable
 * status and a hygrothermograph. The setters only store values. onPost sends the power state to
 * the registered callback on the UI thread, and onOperateReply sends a service outcome the same
 * way. Every other value is read through its getter.
 */
package com.eldetix.eldetix_sdk.Component.RemoteControl;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.Hygrothermograph;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerState;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

/**
 * The drone's remote control kept in the nest, with its own hygrothermograph.
 */
public class RemoteControl extends BaseComponent {
    private ConnStatus mConnectionStatus = ConnStatus.DISCONNECTED;
    /**
     * Created once and returned as the same instance each time, so its readings are updated and
     * read in place; there is no setter.
     */
    private Hygrothermograph mHygrothermograph = new Hygrothermograph();
    /**
     * Starts as POWER_OFF, so an onPost before any update reports POWER_OFF.
     */
    private PowerState mRCPowerState = PowerState.POWER_OFF;
    /**
     * A plain int with no enum; it is 0 until setRCUSBCableStatus is called.
     */
    private int mRCUSBCableStatus = 0;

    private RemoteControlStateCallback mRemoteControlStateCallback = null;

    /**
     * Holds one callback: a later call replaces it, and null silences both reports.
     */
    public void setStateCallback(RemoteControlStateCallback callback) {
        mRemoteControlStateCallback = callback;
    }

    /**
     * Reports the power state on the UI thread; the other values are read through their getters.
     */
    @Override
    public void onPost() {
        // The callback field is read when the runnable runs on the main looper, so a callback
        // changed after posting still gets the call.
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mRemoteControlStateCallback != null) {
                    mRemoteControlStateCallback.onUpdate(mRCPowerState);
                }
            }
        });
    }

    @Override
    public void onOperateReply(ServiceCode service, ServiceResult result) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mRemoteControlStateCallback != null) {
                    mRemoteControlStateCallback.onOperateResult(service, result);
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

    public Hygrothermograph getHygrothermograph() {
        return mHygrothermograph;
    }

    public PowerState getRCPowerState() {
        return mRCPowerState;
    }

    public void setRCPowerState(PowerState state) {
        this.mRCPowerState = state;
    }

    public int getRCUSBCableStatus() {
        return mRCUSBCableStatus;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setRCUSBCableStatus(int status) {
        this.mRCUSBCableStatus = status;
    }
}

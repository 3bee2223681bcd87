/*
 * Keeps the canopy's state, its two limit-switch values and its sensor objects, and reports to one
 * CanopyStateCallback through ThreadManager.runInUIThread. The sensors are created once with the
 * Canopy and handed out by reference. Readings are written into them in place, so a caller keeps
 * seeing fresh values through the same object. onPost passes only the CanopyState, read when the
 * Runnable runs; the limit switches and sensors are read through the getters.
 */
package com.eldetix.eldetix_sdk.Component.Canopy;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.Hygrothermograph;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

/**
 * The canopy over the nest with its sensors; temperatures in degrees Celsius.
 */
public class Canopy extends BaseComponent {
    private ConnStatus mConnectionState = ConnStatus.DISCONNECTED;
    /**
     * Starts CLOSED with both limit switches 0; setCanopyState stores whatever it gets, including
     * null from CanopyState.convert for an unknown value, and onUpdate then passes that null on.
     */
    private CanopyState mCanopyState = CanopyState.CLOSED;
    private int mOpenedLimitSwitchStatus = 0;
    private int mClosedLimitSwitchStatus = 0;
    private Anemograph mAnemograph = new Anemograph();
    /**
     * Thermohygrograph extends Hygrothermograph, so these two and mHygrothermograph expose the
     * same connection, temperature and humidity fields.
     */
    private Thermohygrograph mThermohygrograph_1 = new Thermohygrograph();
    private Thermohygrograph mThermohygrograph_2 = new Thermohygrograph();
    private Hygrothermograph mHygrothermograph = new Hygrothermograph();
    private CanopyLocator mCanopyLocator = new CanopyLocator();

    /**
     * Read inside each Runnable at run time, so clearing it with null after a post silences that
     * pending report.
     */
    private CanopyStateCallback mCanopyStateCallback = null;

    public void setStateCallback(CanopyStateCallback callback) {
        mCanopyStateCallback = callback;
    }

    /**
     * Reports the canopy state on the UI thread; the other values are read through their getters.
     */
    @Override
    public void onPost() {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mCanopyStateCallback != null) {
                    mCanopyStateCallback.onUpdate(mCanopyState);
                }
            }
        });
    }

    @Override
    public void onOperateReply(ServiceCode service, ServiceResult result) {
        // The reply's service and result are captured from the parameters, so queued replies keep
        // their own values.
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mCanopyStateCallback != null) {
                    mCanopyStateCallback.onOperateResult(service, result);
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

    public CanopyState getCanopyState() {
        return mCanopyState;
    }

    public void setCanopyState(CanopyState state) {
        this.mCanopyState = state;
    }

    public int getOpenedLimitSwitchStatus() {
        return mOpenedLimitSwitchStatus;
    }

    public void setOpenedLimitSwitchStatus(int status) {
        this.mOpenedLimitSwitchStatus = status;
    }

    public int getClosedLimitSwitchStatus() {
        return mClosedLimitSwitchStatus;
    }

    public void setClosedLimitSwitchStatus(int status) {
        this.mClosedLimitSwitchStatus = status;
    }

    public Anemograph getAnemograph() {
        return mAnemograph;
    }

    public Thermohygrograph getThermohygrograph_1() {
        return mThermohygrograph_1;
    }

    public Thermohygrograph getThermohygrograph_2() {
        return mThermohygrograph_2;
    }

    public Hygrothermograph getHygrothermograph() {
        return mHygrothermograph;
    }

    public CanopyLocator getCanopyLocator() {
        return mCanopyLocator;
    }
}

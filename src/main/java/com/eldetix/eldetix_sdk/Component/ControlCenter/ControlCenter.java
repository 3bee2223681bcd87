/*
 * Sends parameter reads and writes to the nest as JSON through the MQTT manager taken from
 * HSSDKManager. It passes the nest's replies and things to one ControlCenterStateCallback through
 * ThreadManager.runInUIThread. Unlike the parts, it is no BaseComponent: it has no onPost, and
 * each reply kind has its own method. A request and its reply are separate calls; nothing here
 * ties one to the other.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The nest's control system: runs the one-click and system services, reads and writes the nest's
 * parameters and reports things. Every reply reaches the callback on the UI thread.
 */
public class ControlCenter {
    private ControlCenterStateCallback mControlCenterStateCallback = null;

    public void setStateCallback(ControlCenterStateCallback callback) {
        mControlCenterStateCallback = callback;
    }

    /**
     * Sends a PARAMETER_GET service; the reply comes to onGetConfigResult, or to
     * onGetVersionResult for SERVICE_PARAM_VERSION.
     */
    public void getConfig(ConfigParameter parameter) {
        // A call with SERVICE_PARAM_COOL_SETPOINT sends PARAMETER_GET with {"index":7}; a null
        // parameter throws NullPointerException before anything is sent.
        try {
            HSSDKManager.getInstance().getMqttManager().sendService(ServiceCode.PARAMETER_GET.getValue(),
                    new JSONObject().put("index", parameter.getValue()));
        } catch (JSONException exception) {
            // put declares the checked JSONException. If it is thrown, the argument is never
            // built, so sendService is not called and only the stack trace is printed.
            exception.printStackTrace();
        }
    }

    /**
     * With SERVICE_PARAM_CANOPY_DELAY_TIME and 30 this sends PARAMETER_SET with
     * {"index":14,"value":30}; the value is not range-checked here.
     */
    public void setConfig(ConfigParameter parameter, int value) {
        try {
            HSSDKManager.getInstance().getMqttManager().sendService(ServiceCode.PARAMETER_SET.getValue(),
                    new JSONObject().put("index", parameter.getValue()).put("value", value));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public void onOperateReply(ServiceCode service, ServiceResult result) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mControlCenterStateCallback != null) {
                    mControlCenterStateCallback.onOperateResult(service, result);
                }
            }
        });
    }

    /**
     * The version arrives as an integer; it is reported divided by the divisor, 12 by 10 as 1.2.
     */
    public void onGetConfigVersionInfoReply(int value, int divisor) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mControlCenterStateCallback != null) {
                    // The cast to float comes before the division, so 25 and 10 give 2.5 rather
                    // than integer 2; a divisor of 0 gives Infinity or NaN instead of an
                    // exception.
                    mControlCenterStateCallback.onGetVersionResult((float) value / divisor);
                }
            }
        });
    }

    public void onGetConfigReply(ServiceResult result, ConfigParameter parameter, int value) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mControlCenterStateCallback != null) {
                    mControlCenterStateCallback.onGetConfigResult(result, parameter, value);
                }
            }
        });
    }

    public void onSetConfigReply(ServiceResult result, ConfigParameter parameter, ConfigFailReason reason) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mControlCenterStateCallback != null) {
                    mControlCenterStateCallback.onSetConfigResult(result, parameter, reason);
                }
            }
        });
    }

    /**
     * A thing whose code ThingCode does not know is dropped.
     */
    public void onThingPost(ThingLevel level, int code, int alarmCode) {
        // Converting on the calling thread means the Runnable never delivers a null code; level
        // and alarmCode go through unchecked.
        ThingCode thingCode = ThingCode.convert(code);
        if (thingCode == null) {
            return;
        }
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mControlCenterStateCallback != null) {
                    mControlCenterStateCallback.onThing(level, thingCode, alarmCode);
                }
            }
        });
    }
}

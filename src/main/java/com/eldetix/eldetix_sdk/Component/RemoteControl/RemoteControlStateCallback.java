/*
 * Receives the remote control's power state from onPost and each service outcome from
 * onOperateReply, both on the UI thread.
 */
package com.eldetix.eldetix_sdk.Component.RemoteControl;

import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerState;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface RemoteControlStateCallback {
    void onUpdate(PowerState state);

    void onOperateResult(ServiceCode service, ServiceResult result);
}

/*
 * Receives a position bar's state from onPost and the outcome of each service reply from
 * onOperateReply, both on the UI thread.
 */
package com.eldetix.eldetix_sdk.Component.PositionBar;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface PositionBarStateCallback {
    void onUpdate(PositionBarState state);

    void onOperateResult(ServiceCode service, ServiceResult result);
}

/*
 * Canopy's listener: onUpdate takes the canopy state after a post, onOperateResult a service's
 * outcome.
 */
package com.eldetix.eldetix_sdk.Component.Canopy;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface CanopyStateCallback {
    void onUpdate(CanopyState state);

    void onOperateResult(ServiceCode service, ServiceResult result);
}

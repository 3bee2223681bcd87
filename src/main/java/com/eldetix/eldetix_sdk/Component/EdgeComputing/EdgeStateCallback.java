/*
 * Listener for the edge computer: onUpdate takes both boards' power states together,
 * onOperateResult a service's outcome.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface EdgeStateCallback {
    void onUpdate(PowerState androidPowerState, PowerState nvidiaPowerState);

    void onOperateResult(ServiceCode service, ServiceResult result);
}

/*
 * Charger's listener: onUpdate takes the charging state after a post, onOperateResult a service's
 * outcome.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface ChargerStateCallback {
    void onUpdate(ChargeState state);

    void onOperateResult(ServiceCode service, ServiceResult result);
}

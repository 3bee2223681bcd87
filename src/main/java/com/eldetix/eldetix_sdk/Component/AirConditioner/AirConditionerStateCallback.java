/*
 * AirConditioner's listener: onUpdate takes the working mode after a post, onOperateResult a
 * service's outcome.
 */
package com.eldetix.eldetix_sdk.Component.AirConditioner;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface AirConditionerStateCallback {
    void onUpdate(AirConditionerWorkingMode mode);

    void onOperateResult(ServiceCode service, ServiceResult result);
}

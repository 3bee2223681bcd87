/*
 * Receives ControlCenter's results, one method per reply kind; onGetVersionResult takes the scaled
 * version, and onThing only codes that ThingCode recognises.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface ControlCenterStateCallback {
    void onOperateResult(ServiceCode service, ServiceResult result);

    void onGetVersionResult(float version);

    void onGetConfigResult(ServiceResult result, ConfigParameter parameter, int value);

    void onSetConfigResult(ServiceResult result, ConfigParameter parameter, ConfigFailReason reason);

    void onThing(ThingLevel level, ThingCode code, int alarmCode);
}

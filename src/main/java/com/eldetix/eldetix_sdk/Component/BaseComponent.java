package com.eldetix.eldetix_sdk.Component;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

/**
 * A part of the nest. HSSDKManager calls onPost after it has applied a post of the part, and
 * onOperateReply when the nest answers a service that the part owns.
 */
public abstract class BaseComponent {
    /**
     * AirConditioner, Canopy and Charger forward both calls through ThreadManager.runInUIThread.
     */
    public abstract void onPost();

    public abstract void onOperateReply(ServiceCode service, ServiceResult result);
}

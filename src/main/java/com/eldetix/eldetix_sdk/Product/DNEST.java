package com.eldetix.eldetix_sdk.Product;

import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditioner;
import com.eldetix.eldetix_sdk.Component.Canopy.Canopy;

/**
 * The drone nest, known by the device name it logs in with; it adds a canopy and an air
 * conditioner to the components of every product.
 */
public class DNEST extends BaseProduct {
    /**
     * The test looks the product up by the device name it logged in with.
     */
    private String mDeviceName;
    private String mDeviceSerial;
    /**
     * Only DNEST has these two components, so callers cast the product to DNEST, as the test does.
     */
    private Canopy mCanopy = new Canopy();
    private AirConditioner mAirConditioner = new AirConditioner();

    public DNEST(String deviceName, String deviceSerial) {
        this.mDeviceName = deviceName;
        this.mDeviceSerial = deviceSerial;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public Canopy getCanopy() {
        return mCanopy;
    }

    public AirConditioner getAirConditioner() {
        return mAirConditioner;
    }
}

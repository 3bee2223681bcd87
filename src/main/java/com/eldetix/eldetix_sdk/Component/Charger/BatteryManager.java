/*
 * Holds the charger's view of the battery: whether one is detected, its temperature and its
 * remaining percent. Charger creates one and returns it by reference.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

/**
 * The drone's battery on the charger: temperature in degrees Celsius.
 */
public class BatteryManager {
    private BatteryDetectState mBatteryDetectStatus = BatteryDetectState.NOT_DETECTED;
    private float mBatteryTemperature = 0;
    /**
     * An int stored unchecked, so values outside 0 to 100 are kept as given; it and the
     * temperature start at 0 while the state is NOT_DETECTED.
     */
    private int mPercentRemaining = 0;

    public BatteryDetectState getBatteryDetectStatus() {
        return mBatteryDetectStatus;
    }

    public void setBatteryDetectStatus(BatteryDetectState state) {
        this.mBatteryDetectStatus = state;
    }

    public float getBatteryTemperature() {
        return mBatteryTemperature;
    }

    public void setBatteryTemperature(float temperature) {
        this.mBatteryTemperature = temperature;
    }

    public int getPercentRemaining() {
        return mPercentRemaining;
    }

    public void setPercentRemaining(int percent) {
        this.mPercentRemaining = percent;
    }
}

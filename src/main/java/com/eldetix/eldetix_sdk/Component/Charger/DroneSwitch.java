/*
 * Holds whether the drone on the charger is switched on, starting DRONE_OFF; the setter stores any
 * value, null included.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

public class DroneSwitch {
    private DroneSwitchState mDroneStatus = DroneSwitchState.DRONE_OFF;

    public DroneSwitchState getDroneStatus() {
        return mDroneStatus;
    }

    public void setDroneStatus(DroneSwitchState state) {
        this.mDroneStatus = state;
    }
}

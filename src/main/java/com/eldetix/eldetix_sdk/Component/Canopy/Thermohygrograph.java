/*
 * Adds setThermohygrographConnState to Hygrothermograph; it writes the same field as
 * setConnStatus, so getConnStatus shows whichever ran last.
 */
package com.eldetix.eldetix_sdk.Component.Canopy;

import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.Hygrothermograph;

/**
 * The canopy's name for a hygrothermograph.
 */
public class Thermohygrograph extends Hygrothermograph {
    public void setThermohygrographConnState(ConnStatus status) {
        setConnStatus(status);
    }
}

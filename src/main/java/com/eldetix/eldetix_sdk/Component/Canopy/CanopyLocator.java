/*
 * Adds setGPSConnState to GPSLocator; it writes the same field as setConnStatus, so getConnStatus
 * shows whichever ran last.
 */
package com.eldetix.eldetix_sdk.Component.Canopy;

import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.GPSLocator;

/**
 * The canopy's positioning module.
 */
public class CanopyLocator extends GPSLocator {
    public void setGPSConnState(ConnStatus status) {
        setConnStatus(status);
    }
}

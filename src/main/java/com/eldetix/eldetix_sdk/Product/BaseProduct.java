/*
 * Gives each product its charger, position bar, edge computer, remote control and control center,
 * all created with the product. Since each getter returns the same object, callbacks and state set
 * on a component stay in place for as long as the product object is kept. Subclasses such as DNEST
 * add their own components.
 */
package com.eldetix.eldetix_sdk.Product;

import com.eldetix.eldetix_sdk.Component.Charger.Charger;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ControlCenter;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.EdgeComputing;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBar;
import com.eldetix.eldetix_sdk.Component.RemoteControl.RemoteControl;

/**
 * A product the SDK talks to, with the components every product has. Each getter returns the
 * same instance each time.
 */
public abstract class BaseProduct {
    /**
     * Created eagerly with the product, so no getter ever returns null.
     */
    private Charger mCharger = new Charger();
    private PositionBar mPositionBar = new PositionBar();
    private EdgeComputing mEdgeComputing = new EdgeComputing();
    private RemoteControl mRemoteControl = new RemoteControl();
    private ControlCenter mControlCenter = new ControlCenter();

    public Charger getCharger() {
        return mCharger;
    }

    public PositionBar getPositionBar() {
        return mPositionBar;
    }

    public EdgeComputing getEdgeComputing() {
        return mEdgeComputing;
    }

    public RemoteControl getRemoteControl() {
        return mRemoteControl;
    }

    public ControlCenter getControlCenter() {
        return mControlCenter;
    }
}

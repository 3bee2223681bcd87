/*
 * A demo activity that shows a single TextView and registers with HSSDKManager, using a fixed nest
 * serial and broker URL. Each SDKManagerCallback event is then appended to the view as one line.
 */
package com.eldetix.simplifieddemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.SDKManagerCallback;

/**
 * Registers with the SDK and writes each of its events as a line on the screen.
 */
public class MainActivity extends Activity {
    /**
     * Passed to registAPP together with SERVER_URL, which points at a broker on the same machine.
     */
    static final String DEVICE_SERIAL = "DNEST0001";
    static final String SERVER_URL = "tcp://localhost:1883";

    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextView = new TextView(this);
        setContentView(mTextView);
        // show changes the TextView directly, which depends on these callbacks arriving on the UI
        // thread.
        HSSDKManager.getInstance().registAPP(DEVICE_SERIAL, SERVER_URL, new SDKManagerCallback() {
            @Override
            public void onRegister() {
                show("registered");
            }

            @Override
            public void onProductConnected(String deviceName) {
                show("product connected: " + deviceName);
            }

            @Override
            public void onProductDisconnected() {
                show("product disconnected");
            }

            @Override
            public void onComponentChanged(BaseComponent component, ConnStatus status) {
                // Uses the simple class name: for example "component changed: Canopy CONNECTED".
                show("component changed: " + component.getClass().getSimpleName() + " " + status);
            }
        });
    }

    /**
     * Appends rather than replaces, so the screen keeps every event in the order it arrived.
     */
    private void show(String line) {
        mTextView.append(line + "\n");
    }
}

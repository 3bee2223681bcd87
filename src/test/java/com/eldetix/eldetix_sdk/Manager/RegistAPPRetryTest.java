/*
 * Checks that registering with the SDK manager against a broker address with nothing listening
 * leaves the connection down, and that the manager then connects once a mosquitto broker starts on
 * that port. After the broker starts, the test polls the manager's status while idling the main
 * looper, so tasks queued there can run between checks.
 */
package com.eldetix.eldetix_sdk.Manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * registAPP keeps trying until the broker is up: this one starts late, on a port of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistAPPRetryTest {
    @Test
    public void connectsOnceTheBrokerIsUp() throws Exception {
        HSSDKManager manager = HSSDKManager.getInstance();
        manager.registAPP("RETRYTEST", "tcp://localhost:18830", new SDKManagerCallback() {
            public void onRegister() { }
            public void onProductConnected(String deviceName) { }
            public void onProductDisconnected() { }
            public void onComponentChanged(BaseComponent component, ConnStatus status) { }
        });
        // Gives the first attempt two seconds; nothing listens on 18830 yet, so the status must
        // still be DISCONNECTED.
        Thread.sleep(2000);
        assertEquals(ConnStatus.DISCONNECTED, manager.getMQTTServerConnectionStatus());
        Process broker = new ProcessBuilder("mosquitto", "-p", "18830").start();
        try {
            long end = System.currentTimeMillis() + 15000;
            // Polls every 50 ms for at most 15 seconds, idling the Robolectric main looper between
            // checks.
            while (manager.getMQTTServerConnectionStatus() != ConnStatus.CONNECTED && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(ConnStatus.CONNECTED, manager.getMQTTServerConnectionStatus());
        } finally {
            // Stops the broker even when an assertion fails, leaving the port free for the next
            // run.
            broker.destroy();
        }
    }
}

/*
 * Launches the demo activity under Robolectric and waits up to twenty seconds for its status text
 * to report the nest-demo product as connected. Once the SDK manager reports its broker connection
 * up, the test starts the stubs/nest.sh script with the activity's device serial and the name
 * nest-demo. It keeps idling the main looper until that text appears or time runs out. The script
 * is stopped in all cases, and the text must begin with the registration line followed by the
 * product line.
 */
package com.eldetix.simplifieddemo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Robolectric hosts it, with stubs/nest.sh as the nest on the local broker.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsTheNestAsConnected() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the first child of the content root as the status TextView; the cast fails if the
        // layout puts another view there.
        TextView view = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Process nest = null;
        try {
            long end = System.currentTimeMillis() + 20000;
            while (!view.getText().toString().contains("product connected: nest-demo") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                // Starts the nest only after the broker connection is up, and the null check keeps
                // it to a single process.
                if (nest == null && HSSDKManager.getInstance().getMQTTServerConnectionStatus() == ConnStatus.CONNECTED) {
                    // Output goes to the test's console, but stdin is a pipe, so the script reads
                    // from an input the test never writes to.
                    nest = new ProcessBuilder("bash", "stubs/nest.sh", MainActivity.DEVICE_SERIAL, "nest-demo").inheritIO()
                            .redirectInput(ProcessBuilder.Redirect.PIPE).start();
                }
                Thread.sleep(50);
            }
        } finally {
            if (nest != null) nest.destroy();
        }
        // Prints the final text so a failed run shows what the view held.
        System.out.print(view.getText());
        assertTrue(view.getText().toString().startsWith("registered\nproduct connected: nest-demo\n"));
    }
}

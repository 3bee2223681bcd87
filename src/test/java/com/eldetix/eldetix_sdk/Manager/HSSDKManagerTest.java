/*
 * setUp registers the app, connects a second Paho client as the nest, and waits until the SDK
 * reports the MQTT server as connected. The nest client puts every message the SDK publishes under
 * SERIAL/down into a queue. Tests publish up messages as the nest, take the SDK's replies from the
 * queue with next, and run the Robolectric main looper so that the SDK's UI-thread callbacks fire.
 * events gathers SDKManagerCallback calls, and each component test gathers its own callback
 * results in a list. assertNoReply depends on the SDK answering messages in the order they arrive.
 */
package com.eldetix.eldetix_sdk.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditioner;
import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditionerStateCallback;
import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditionerWorkingMode;
import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.Canopy.Canopy;
import com.eldetix.eldetix_sdk.Component.Canopy.CanopyState;
import com.eldetix.eldetix_sdk.Component.Canopy.CanopyStateCallback;
import com.eldetix.eldetix_sdk.Component.Charger.ChargeState;
import com.eldetix.eldetix_sdk.Component.Charger.Charger;
import com.eldetix.eldetix_sdk.Component.Charger.ChargerStateCallback;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigFailReason;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigParameter;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ControlCenter;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ControlCenterStateCallback;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ThingCode;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ThingLevel;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.EdgeComputing;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.EdgeStateCallback;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerState;
import com.eldetix.eldetix_sdk.Component.PositionBar.FaultState;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBar;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBarState;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBarStateCallback;
import com.eldetix.eldetix_sdk.Component.RemoteControl.RemoteControl;
import com.eldetix.eldetix_sdk.Component.RemoteControl.RemoteControlStateCallback;
import com.eldetix.eldetix_sdk.Product.DNEST;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Every job of HSSDKManager through a real broker on localhost:1883; a Paho client here plays the
 * nest. HSSDKManager is one per process, so each test logs in again first.
 */
@RunWith(RobolectricTestRunner.class)
public class HSSDKManagerTest {
    /**
     * The topic prefix in both directions: up messages go to SERIAL/up/kind, and the nest listens
     * on SERIAL/down/#.
     */
    private static final String SERIAL = "SDKTEST";
    private static final String NAME = "nest-1";

    /**
     * Thread-safe because it is added to inside posted callbacks and read by assertions and
     * idleUntil's conditions.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Filled on the nest client's Paho thread and polled by the test thread.
     */
    private final LinkedBlockingQueue<JSONObject> down = new LinkedBlockingQueue<>();
    private HSSDKManager manager;
    private MqttClient nest;

    @Before
    public void setUp() throws Exception {
        manager = HSSDKManager.getInstance();
        // JUnit makes a new instance for each test, so events is empty here;
        // registAPPReportsAndConnects expects "register" first.
        manager.registAPP(SERIAL, "tcp://localhost:1883", new SDKManagerCallback() {
            public void onRegister() { record("register"); }
            public void onProductConnected(String deviceName) { record("connected " + deviceName); }
            public void onProductDisconnected() { record("disconnected"); }
            public void onComponentChanged(BaseComponent component, ConnStatus status) {
                record(component.getClass().getSimpleName() + " " + status);
            }
        });
        nest = new MqttClient("tcp://localhost:1883", MqttClient.generateClientId(), new MemoryPersistence());
        nest.connect();
        // Every down message of any type lands in the queue in arrival order, decoded with the
        // platform charset.
        nest.subscribe(SERIAL + "/down/#", (topic, message) -> down.add(new JSONObject(new String(message.getPayload()))));
        // Waits up to 15 s, running the main looper each round so that posted callbacks can run.
        idleUntil(() -> manager.getMQTTServerConnectionStatus() == ConnStatus.CONNECTED, 15);
    }

    @After
    public void tearDown() throws Exception {
        // Only the nest client is closed; the manager's singleton connection carries over to the
        // next test.
        nest.disconnect();
        nest.close();
    }

    /** The SDK's callbacks run on the UI thread. */
    private void record(String event) {
        // Under Robolectric the main looper runs on the test thread inside idle(), so a callback
        // from any other thread fails here, and the failure surfaces from idleUntil.
        assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
        events.add(event);
    }

    /**
     * Runs the queued main-looper tasks, checks the condition, and sleeps 20 ms between rounds. It
     * returns on the first check that holds; after the given seconds (for example 15 gives 15000
     * ms) it fails and lists the events.
     */
    private void idleUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Robolectric's main looper does not run posted runnables by itself; they run only
            // when idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out; events: " + events);
    }

    private void up(String kind, String json) throws Exception {
        // Sent at QoS 1 and not retained, so no message is replayed to a subscriber in a later
        // test.
        nest.publish(SERIAL + "/up/" + kind, json.getBytes(), 1, false);
    }

    /** The next message the SDK sent, checked to be of the given type. */
    private JSONObject next(String type) throws Exception {
        // Waits up to 5 s; null means the SDK sent nothing in that time.
        JSONObject message = down.poll(5, TimeUnit.SECONDS);
        assertTrue("no reply of type " + type, message != null);
        assertEquals("down", message.getString("direction"));
        assertEquals(type, message.getString("type"));
        return message;
    }

    /** Sends the messages, then a heartbeat: the SDK handles them in order, so its next reply is the heartbeat's. */
    private void assertNoReply(String... kindAndJson) throws Exception {
        // Arguments come in pairs: an even index is the kind and the next one is its JSON. An odd
        // count reads past the end and throws.
        for (int i = 0; i < kindAndJson.length; i += 2) up(kindAndJson[i], kindAndJson[i + 1]);
        up("heartbeat", "{\"direction\":\"up\",\"type\":\"heartbeat\"}");
        // If an earlier message had drawn a reply, that reply would arrive first and fail the type
        // check here.
        next("heartbeat");
        // Runs callbacks posted in the meantime, so assertions on events or results after this
        // call see them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DNEST login() throws Exception {
        // Cleared so that later assertions compare only the events from this login onward.
        events.clear();
        up("login", "{\"direction\":\"up\",\"type\":\"login\",\"device_name\":\"" + NAME + "\"}");
        next("login");
        // The login reply alone does not show that the product is registered, so it waits for the
        // connected event.
        idleUntil(() -> events.contains("connected " + NAME), 5);
        return (DNEST) manager.getProduct(NAME);
    }

    private void post(String kind, String data) throws Exception {
        // Wraps data as the post's "data" field; each accepted post is answered with type "post".
        up(kind, "{\"direction\":\"up\",\"type\":\"post\",\"data\":" + data + "}");
        next("post");
    }

    private void service(ServiceCode code, String params) throws Exception {
        // params is appended raw after "result":0 (SUCCESS), so it must be empty or start with a
        // comma.
        up("service", "{\"direction\":\"up\",\"type\":\"service\",\"code\":" + code.getValue() + ",\"result\":0" + params + "}");
    }

    @Test
    public void registAPPReportsAndConnects() {
        assertEquals("register", events.get(0));
        assertEquals(ConnStatus.CONNECTED, manager.getMQTTServerConnectionStatus());
    }

    @Test
    public void loginRegistersTheProductAndAnEmptyNameChangesNothing() throws Exception {
        assertTrue(login() != null);
        assertEquals(ConnStatus.CONNECTED, manager.getDeviceConnectionStatus());
        // An empty device name gets no login reply and adds no event, so events still holds only
        // the first login.
        assertNoReply("login", "{\"direction\":\"up\",\"type\":\"login\",\"device_name\":\"\"}");
        assertNull(manager.getProduct(""));
        assertEquals(List.of("connected " + NAME), events);
    }

    @Test
    public void watchdogDropsASilentProduct() throws Exception {
        login();
        // Sends nothing for up to 75 s and passes only if the SDK drops the product within that
        // silence.
        idleUntil(() -> events.contains("disconnected"), 75);
        assertNull(manager.getProduct(NAME));
        assertEquals(ConnStatus.DISCONNECTED, manager.getDeviceConnectionStatus());
        // Until the next login, posts and things are dropped unanswered, without an exception.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The SDK prints exceptions rather than throwing them, so stderr is captured to look for a
        // NullPointerException; autoflush makes the text visible before the check.
        System.setErr(new PrintStream(printed, true));
        try {
            assertNoReply("canopy", "{\"direction\":\"up\",\"type\":\"post\",\"data\":{\"status\":1}}",
                    "thing", "{\"direction\":\"up\",\"type\":\"thing\",\"level\":1,\"code\":1}");
        } finally {
            System.setErr(err);
        }
        // Only a NullPointerException fails the test; other printed traces are allowed.
        assertFalse(printed.toString(), printed.toString().contains("NullPointerException"));
    }

    @Test
    public void heartbeatIsAnswered() throws Exception {
        // The extra "mode" field does not stop the heartbeat reply.
        up("heartbeat", "{\"direction\":\"up\",\"type\":\"heartbeat\",\"mode\":1}");
        next("heartbeat");
    }

    @Test
    public void postsUpdateComponentsAndReportChanges() throws Exception {
        DNEST product = login();
        List<Object> updates = new CopyOnWriteArrayList<>();
        Canopy canopy = product.getCanopy();
        canopy.setStateCallback(new CanopyStateCallback() {
            public void onUpdate(CanopyState state) { updates.add(state); }
            public void onOperateResult(ServiceCode service, ServiceResult result) { }
        });
        String canopyData = "{\"status\":1,\"canopystatus\":1,\"switchstatus\":[1,0],\"comstatus\":[1,1,0,1],"
                + "\"gps\":[3,1,1140000,0,223000],\"tem\":[1265,980],\"hum\":[45,50],\"wind\":523}";
        post("canopy", canopyData);
        // The same post twice: updates expects OPENED twice but events holds "Canopy CONNECTED"
        // once, so onUpdate fires on every post while a component change is reported only when the
        // status changes.
        post("canopy", canopyData);
        // Temperatures read as tenths above a base of 1000: (1265 − 1000) / 10 = 26.5 and (980 −
        // 1000) / 10 = −2.0. Wind 523 reads as 5.23, and longitude is kept raw.
        assertEquals(26.5f, canopy.getThermohygrograph_1().getTemperature(), 0.001);
        assertEquals(-2.0f, canopy.getThermohygrograph_2().getTemperature(), 0.001);
        assertEquals(5.23f, canopy.getAnemograph().getWindSpeed(), 0.001);
        assertEquals(1140000, canopy.getCanopyLocator().getLongitude());

        Charger charger = product.getCharger();
        charger.setStateCallback(new ChargerStateCallback() {
            public void onUpdate(ChargeState state) { updates.add(state); }
            public void onOperateResult(ServiceCode service, ServiceResult result) { }
        });
        post("charge", "{\"status\":1,\"cdstatus\":[1,1,0],\"cdvoltage\":252,\"cdcurrent\":35,\"cdtem\":980,\"cdpercent\":80}");
        // cdvoltage 252 reads as 25.2, and cdtem 980 follows the same rule as above, giving −2.0.
        assertEquals(25.2f, charger.getChargingVoltage(), 0.001);
        assertEquals(-2.0f, charger.getBatteryManager().getBatteryTemperature(), 0.001);

        PositionBar positionBar = product.getPositionBar();
        positionBar.setStateCallback(new PositionBarStateCallback() {
            public void onUpdate(PositionBarState state) { updates.add(state); }
            public void onOperateResult(ServiceCode service, ServiceResult result) { }
        });
        post("positionbar", "{\"status\":1,\"barstatus\":1,\"switchfault\":[0,0,0,0,0,0,0,1],\"motorfault\":[0,0,1,0],\"tilt\":57}");
        // Array index 7 of switchfault is switch 8, and index 2 of motorfault is motor 3.
        assertEquals(FaultState.FAULT, positionBar.getBarLimitSwitchFaultState(8));
        assertEquals(FaultState.FAULT, positionBar.getMotorFaultState(3));
        assertEquals(5.7f, positionBar.getTilt(), 0.001);

        EdgeComputing edge = product.getEdgeComputing();
        edge.setStateCallback(new EdgeStateCallback() {
            public void onUpdate(PowerState android, PowerState nvidia) { updates.add(android + " " + nvidia); }
            public void onOperateResult(ServiceCode service, ServiceResult result) { }
        });
        post("edge", "{\"power\":[1,0],\"humandtemdata\":{\"humandtem_hum\":455},"
                + "\"rs485_yl_mode\":{\"yl_online\":5,\"yl_tem\":1265,\"yl_windspeed\":350}}");
        // humandtem_hum 455 reads as 45.5. A yl_online of 5 must give the station and anemograph
        // CONNECTED and the rain gauge DISCONNECTED, and yl_windspeed 350 reads as 3.5.
        assertEquals(45.5f, edge.getHygrothermograph().getHumidity(), 0.001);
        assertEquals(ConnStatus.CONNECTED, edge.getMeteorologicalStation().getConnStatus());
        assertEquals(ConnStatus.DISCONNECTED, edge.getMeteorologicalStation().getRainGauge().getConnStatus());
        assertEquals(ConnStatus.CONNECTED, edge.getMeteorologicalStation().getAnemograph().getConnStatus());
        assertEquals(3.5f, edge.getMeteorologicalStation().getAnemograph().getWindSpeed(), 0.001);

        AirConditioner airConditioner = product.getAirConditioner();
        airConditioner.setStateCallback(new AirConditionerStateCallback() {
            public void onUpdate(AirConditionerWorkingMode mode) { updates.add(mode); }
            public void onOperateResult(ServiceCode service, ServiceResult result) { }
        });
        post("aircondition", "{\"status\":1,\"advalue\":[1250,990,0,1],\"cmd\":2,\"relay\":[1,1,1,1,1,0,1,0]}");
        // advalue[0] 1250 reads as 25.0, and the relay array is expected to read back as 0x50; cmd
        // 2 is expected to report AUTOCOLD.
        assertEquals(25.0f, airConditioner.getCabinTemperature(), 0.001);
        assertEquals(0x50, airConditioner.getRelaysStatus());

        RemoteControl remoteControl = product.getRemoteControl();
        remoteControl.setStateCallback(new RemoteControlStateCallback() {
            public void onUpdate(PowerState state) { updates.add("RC " + state); }
            public void onOperateResult(ServiceCode service, ServiceResult result) { }
        });
        post("remotecontrol", "{\"status\":1,\"tem\":1250,\"hum\":455,\"remote_state\":1,\"relay_state\":1}");
        assertEquals(ConnStatus.CONNECTED, remoteControl.getHygrothermograph().getConnStatus());
        assertEquals(45.5f, remoteControl.getHygrothermograph().getHumidity(), 0.001);

        // Seven updates: two from the canopy and one from each of the other five components.
        idleUntil(() -> updates.size() == 7, 5);
        assertEquals(List.of(CanopyState.OPENED, CanopyState.OPENED, ChargeState.CHARGING, PositionBarState.LOCKED,
                "POWER_ON POWER_OFF", AirConditionerWorkingMode.AUTOCOLD, "RC POWER_ON"), updates);
        // No "EdgeComputing" entry is expected, so an edge post produces a state update but no
        // component change event.
        assertEquals(List.of("connected " + NAME, "Canopy CONNECTED", "Charger CONNECTED", "PositionBar CONNECTED",
                "AirConditioner CONNECTED", "RemoteControl CONNECTED"), events);
    }

    @Test
    public void servicesReachTheNestAndRepliesTheirComponent() throws Exception {
        DNEST product = login();
        List<String> results = new CopyOnWriteArrayList<>();
        product.getEdgeComputing().setStateCallback(new EdgeStateCallback() {
            public void onUpdate(PowerState android, PowerState nvidia) { }
            public void onOperateResult(ServiceCode service, ServiceResult result) { results.add(service + " " + result); }
        });
        product.getCanopy().setStateCallback(new CanopyStateCallback() {
            public void onUpdate(CanopyState state) { }
            public void onOperateResult(ServiceCode service, ServiceResult result) { results.add(service + " " + result); }
        });
        // androidTurnOn is expected to send code 4 (ANDROID_POWER_ON) with arg 0.
        product.getEdgeComputing().androidTurnOn();
        JSONObject command = next("service");
        assertEquals(ServiceCode.ANDROID_POWER_ON.getValue(), command.getInt("code"));
        assertEquals(0, command.getJSONObject("params").getInt("arg"));
        // Sent through MqttManager directly, bypassing Canopy, yet the reply still reaches
        // Canopy's callback, so replies are routed by their code.
        manager.getMqttManager().sendControlService(ServiceCode.CANOPY_OPEN.getValue(), 0);
        assertEquals(ServiceCode.CANOPY_OPEN.getValue(), next("service").getInt("code"));
        service(ServiceCode.ANDROID_POWER_ON, "");
        service(ServiceCode.CANOPY_OPEN, "");
        idleUntil(() -> results.size() == 2, 5);
        assertEquals(List.of("ANDROID_POWER_ON SUCCESS", "CANOPY_OPEN SUCCESS"), results);
    }

    /**
     * Records every ControlCenterStateCallback call as one line in a thread-safe list.
     */
    private List<String> recordControlCenter(ControlCenter controlCenter) {
        List<String> results = new CopyOnWriteArrayList<>();
        controlCenter.setStateCallback(new ControlCenterStateCallback() {
            public void onOperateResult(ServiceCode service, ServiceResult result) { results.add(service + " " + result); }
            public void onGetVersionResult(float version) { results.add("version " + version); }
            public void onGetConfigResult(ServiceResult result, ConfigParameter parameter, int value) {
                results.add("get " + result + " " + parameter + " " + value);
            }
            public void onSetConfigResult(ServiceResult result, ConfigParameter parameter, ConfigFailReason reason) {
                results.add("set " + result + " " + parameter + " " + reason);
            }
            public void onThing(ThingLevel level, ThingCode code, int alarmCode) { results.add(level + " " + code + " " + alarmCode); }
        });
        return results;
    }

    @Test
    public void configRequestsReachTheNestAndRepliesTheControlCenter() throws Exception {
        ControlCenter controlCenter = login().getControlCenter();
        List<String> results = recordControlCenter(controlCenter);
        controlCenter.getConfig(ConfigParameter.SERVICE_PARAM_VERSION);
        // A version get is expected to send PARAMETER_GET with index 0; the canopy post rate set
        // below sends index 1 and value 5.
        JSONObject get = next("service");
        assertEquals(ServiceCode.PARAMETER_GET.getValue(), get.getInt("code"));
        assertEquals(0, get.getJSONObject("params").getInt("index"));
        controlCenter.setConfig(ConfigParameter.SERVICE_PARAM_POST_RATE_CANOPY, 5);
        JSONObject set = next("service");
        assertEquals(ServiceCode.PARAMETER_SET.getValue(), set.getInt("code"));
        assertEquals("{\"index\":1,\"value\":5}", set.getJSONObject("params").toString());

        // Index 0 with value 12 must give "version 1.2". Index 7 with value 25 gives a get of
        // SERVICE_PARAM_AIR_ROOM_MAXTEM with the value raw.
        service(ServiceCode.PARAMETER_GET, ",\"params\":{\"index\":0,\"value\":12}");
        service(ServiceCode.PARAMETER_GET, ",\"params\":{\"index\":7,\"value\":25}");
        // Result 1 maps to FAILURE and reason 1 to REASON_OUT_OF_RANGE.
        up("service", "{\"direction\":\"up\",\"type\":\"service\",\"code\":36,\"result\":1,\"params\":{\"index\":1,\"reason\":1}}");
        idleUntil(() -> results.size() == 3, 5);
        assertEquals(List.of("version 1.2", "get SUCCESS SERVICE_PARAM_AIR_ROOM_MAXTEM 25",
                "set FAILURE SERVICE_PARAM_POST_RATE_CANOPY REASON_OUT_OF_RANGE"), results);
    }

    @Test
    public void thingsAreAnsweredAndReachTheControlCenter() throws Exception {
        List<String> results = recordControlCenter(login().getControlCenter());
        // Level 2 maps to THING_LEVEL_WARNING and code 101 to ONE_CLICK_FLIGHT_PREPARATION_FAILED,
        // with the alarm read from params.alarm.
        up("thing", "{\"direction\":\"up\",\"type\":\"thing\",\"level\":2,\"code\":101,\"params\":{\"alarm\":7}}");
        JSONObject reply = next("thing");
        assertEquals(2, reply.getInt("level"));
        assertEquals(101, reply.getInt("code"));
        // An unknown level draws no thing reply and no callback, unlike an unknown code, which the
        // later test shows is still answered.
        assertNoReply("thing", "{\"direction\":\"up\",\"type\":\"thing\",\"level\":9,\"code\":101}");
        idleUntil(() -> !results.isEmpty(), 5);
        assertEquals(List.of("THING_LEVEL_WARNING THING_CODE_ONE_CLICK_FLIGHT_PREPARATION_FAILED 7"), results);
    }

    @Test
    public void unknownCodesMissingFieldsAndShortArraysAreDropped() throws Exception {
        DNEST product = login();
        List<String> results = recordControlCenter(product.getControlCenter());
        // A short array stops the post before its reply; the fields before it stay applied.
        assertNoReply("canopy", "{\"direction\":\"up\",\"type\":\"post\",\"data\":{\"status\":1,\"switchstatus\":[1]}}",
                "heartbeat", "{\"direction\":\"down\",\"type\":\"heartbeat\"}");
        // The status read before the short array is kept, and the heartbeat marked "down" drew no
        // reply either.
        assertEquals(ConnStatus.CONNECTED, product.getCanopy().getConnectionState());
        // An unknown service code or result, a get reply without a value and an unknown index are dropped.
        service(ServiceCode.PARAMETER_GET, ",\"params\":{\"index\":3}");
        service(ServiceCode.PARAMETER_SET, ",\"params\":{\"index\":99}");
        up("service", "{\"direction\":\"up\",\"type\":\"service\",\"code\":999,\"result\":0}");
        up("service", "{\"direction\":\"up\",\"type\":\"service\",\"code\":21}");
        // A thing with an unknown code is answered, but the control center drops it.
        up("thing", "{\"direction\":\"up\",\"type\":\"thing\",\"level\":1,\"code\":3}");
        next("thing");
        // A set reply without a reason reports REASON_UNKNOWN; a thing without params has alarm -1.
        service(ServiceCode.PARAMETER_SET, ",\"params\":{\"index\":2}");
        up("thing", "{\"direction\":\"up\",\"type\":\"thing\",\"level\":3,\"code\":1}");
        next("thing");
        idleUntil(() -> results.size() == 2, 5);
        assertEquals(List.of("set SUCCESS SERVICE_PARAM_POST_RATE_POSBAR REASON_UNKNOWN",
                "THING_LEVEL_FAULT THING_CODE_ONE_CLICK_FLIGHT_PREPARATION_SUCCESSFUL -1"), results);
    }
}

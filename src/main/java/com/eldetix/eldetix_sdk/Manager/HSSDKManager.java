/*
 * Turns the device's JSON messages into state on a product model and sends replies back through
 * MqttManager. The anonymous MessageHandleCallback built in the constructor holds every handler. A
 * login stores the device name in a static field and creates a DNEST in the product map. Post,
 * service and event handlers then write readings into that product's components, or report through
 * them. Listener calls are wrapped in Runnables handed to ThreadManager.runInUIThread. A
 * one-second watchdog Timer, started at the first login, counts ticks since the last accepted
 * message; past 60 it reports the device gone and removes its product.
 */
package com.eldetix.eldetix_sdk.Manager;

import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditioner;
import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditionerWorkingMode;
import com.eldetix.eldetix_sdk.Component.Canopy.Anemograph;
import com.eldetix.eldetix_sdk.Component.Canopy.Canopy;
import com.eldetix.eldetix_sdk.Component.Canopy.CanopyLocator;
import com.eldetix.eldetix_sdk.Component.Canopy.CanopyState;
import com.eldetix.eldetix_sdk.Component.Canopy.Thermohygrograph;
import com.eldetix.eldetix_sdk.Component.Charger.BatteryDetectState;
import com.eldetix.eldetix_sdk.Component.Charger.BatteryManager;
import com.eldetix.eldetix_sdk.Component.Charger.ChargeState;
import com.eldetix.eldetix_sdk.Component.Charger.Charger;
import com.eldetix.eldetix_sdk.Component.Charger.DroneSwitch;
import com.eldetix.eldetix_sdk.Component.Charger.DroneSwitchState;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigFailReason;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigParameter;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ControlCenter;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ThingLevel;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.EdgeComputing;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.GPSLocator;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.Hygrothermograph;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.MeteorologicalStation;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerState;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerSupplyController;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.SolarPanel;
import com.eldetix.eldetix_sdk.Component.PositionBar.BarLimitSwitchState;
import com.eldetix.eldetix_sdk.Component.PositionBar.FaultState;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBar;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBarState;
import com.eldetix.eldetix_sdk.Component.RemoteControl.RemoteControl;
import com.eldetix.eldetix_sdk.Product.BaseProduct;
import com.eldetix.eldetix_sdk.Product.DNEST;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business core of the SDK
 */

public class HSSDKManager {
    /**
     * Built lazily by getInstance. It is volatile so that a thread that reads it as non-null
     * outside the lock also sees a fully constructed instance, including its MqttManager.
     */
    private static volatile HSSDKManager instance = null;
    /**
     * Created once at the end of the constructor with the message callback. Every reply sent below
     * (login, post, heartbeat, thing) goes out through it.
     */
    private MqttManager mMqttManager = null;
    /**
     * Maps each device name to its product: login adds a DNEST and the watchdog removes it. It is
     * touched only inside the synchronized methods further down, because both the message handlers
     * and the watchdog's Timer thread use it.
     */
    private Map<String, BaseProduct> mProductMap = new HashMap<String, BaseProduct>();
    /**
     * The serial passed to registAPP, later given to the DNEST that putProduct creates at login.
     * It is static, so every instance of this class shares it.
     */
    static String responseDeviceSerial;
    /**
     * Stays null until a login with a non-empty device_name is accepted. A later login under a
     * different name points all later lookups at that name, while the earlier product stays in the
     * map.
     */
    static String connectedDeviceName;
    /**
     * The app listener set by registAPP. Handlers call it only inside Runnables and never check it
     * for null, so registAPP has to run before the device logs in.
     */
    SDKManagerCallback sdkManagerCallback;

    /**
     * The watchdog Timer. It is created on a login that finds the device marked disconnected, and
     * it is cancelled by its own task on timeout; the next login after that creates a new one.
     */
    private Timer mTimer;
    /**
     * Counts watchdog ticks, about one per second, since the last accepted message. It is read and
     * written only through the synchronized helpers, because the Timer thread increments it while
     * message handlers reset it.
     */
    private int timerOffline = 0;
    /**
     * Set at login when the watchdog starts and cleared by the watchdog on timeout. It decides
     * whether a login starts a new Timer, so repeated logins while connected keep the running one.
     * getDeviceConnectionStatus also reports from it.
     */
    private boolean isProductConnected = false;
    /**
     * Polled by the reconnect task in registAPP, which stops once it reads true. No line in this
     * class assigns it, so it can only become true through package access from elsewhere.
     */
    boolean isServerConnected = false;

    /**
     * Builds the callback that holds all message handling and hands it to a new MqttManager;
     * mMessageHandleCallback, declared below the constructor, is assigned here first. The
     * constructor is public, so instances can also be made outside getInstance. Each such instance
     * gets its own MqttManager and product map but shares the static name and serial.
     */
    public HSSDKManager() {
        mMessageHandleCallback = new MessageHandleCallback() {
            // Component references cached by the handlers. Each handler reassigns its own
            // reference from the current product before using it. The Runnables given to
            // ThreadManager read these fields when they run rather than capturing a copy, so they
            // see whatever reference is current at that moment.
            private Canopy mCanopy = null;
            private Charger mCharger = null;
            private PositionBar mPositionBar = null;
            private EdgeComputing mEdgeComputing = null;
            private AirConditioner mAirConditioner = null;
            private RemoteControl mRemoteControl = null;
            private ControlCenter mControlCenter = null;

            //上电登录(不定期）
            public void onLogin(JSONObject result) {
                // Handles the device's power-on login. Only a message with direction up, type
                // login and a non-empty device_name is acted on; anything else gets no reply.
                // Every key is tested with isNull before it is read, so absent keys leave the
                // defaults above instead of throwing.
                if (result == null) {
                    return;
                }
                try {
                    String device_name = null;
                    String api_version = null;
                    int mode = 0;
                    int module_mask = 0;
                    String direction = null;
                    String type = null;
                    if (!result.isNull("device_name"))
                        device_name = result.getString("device_name");
                    if (!result.isNull("api_version"))
                        api_version = result.getString("api_version");
                    if (!result.isNull("mode"))
                        mode = result.getInt("mode");
                    if (!result.isNull("module_mask"))
                        module_mask = result.getInt("module_mask");
                    if (!result.isNull("direction"))
                        direction = result.getString("direction");
                    if (!result.isNull("type"))
                        type = result.getString("type");
                    if (direction != null && type != null && direction.equals("up") && type.equals("login")) {
                        if (device_name != null && !device_name.equals("")) {
                            // The order matters. The name is stored and the product created before
                            // the reply and the connect notice, so a post arriving right after the
                            // login reply already finds its product. Because putProduct keeps an
                            // existing entry, a repeated login for the same name keeps the
                            // component state gathered so far.
                            connectedDeviceName = device_name;
                            putProduct(connectedDeviceName, responseDeviceSerial);
                            mMqttManager.sendLoginReply();
                            // onProductConnected is queued on every accepted login, including
                            // repeats while the device is already connected. The Runnable reads
                            // the static connectedDeviceName when it runs, not when it is queued.
                            ThreadManager.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    sdkManagerCallback.onProductConnected(connectedDeviceName);
                                }
                            });
                            // The counter is cleared before the connected check, so a repeated
                            // login also restarts the silence window of a watchdog that is already
                            // running.
                            timerReset();
                            if (!isProductConnected) {
                                isProductConnected = true;
                                mTimer = new Timer();
                                // The watchdog task runs on the Timer's own thread every 1000 ms,
                                // after a first delay of 1000 ms. A tick that finds the counter at
                                // 60 or below adds one, and the first tick that finds it above 60
                                // declares the device gone. After a reset, ticks 1 to 61 raise the
                                // counter from 0 to 61, and tick 62 sees 61 > 60, so about 62
                                // seconds of silence trigger the disconnect.
                                TimerTask mTimerTask = new TimerTask() {
                                    public void run() {
                                        if (getTimer() > 60) {
                                            ThreadManager.runInUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    sdkManagerCallback.onProductDisconnected();
                                                }
                                            });
                                            // The flag is cleared and the product removed after
                                            // the notice is queued, so the next login starts a
                                            // fresh Timer and builds a new DNEST with empty
                                            // component state. The removal uses
                                            // connectedDeviceName as it stands now, which is the
                                            // last name that logged in.
                                            isProductConnected = false;
                                            removeProduct(connectedDeviceName);
                                            // Cancelling both the task and the Timer ends the
                                            // Timer's thread. mTimer keeps the cancelled object
                                            // until the next login replaces it.
                                            this.cancel();
                                            mTimer.cancel();//全部结束
                                        } else {
                                            timerIncrement();
                                        }
                                    }
                                };
                                mTimer.schedule(mTimerTask, 1000, 1000);
                            }
                        }
                    }
                } catch (JSONException exception) {
                    // All JSON reads in this handler happen before any field is written, so a
                    // malformed login changes no state and sends no reply; it only prints the
                    // trace.
                    exception.printStackTrace();
                }
            }

            //周期上传数据-舱盖
            public void onCanopyPost(JSONObject result) {
                BaseProduct product = getProduct(connectedDeviceName);
                if (result == null || product == null) {
                    return;
                }
                // Every handler looks the product up once, by the name stored at login. Until a
                // login has arrived, or after the watchdog has removed the product, getProduct
                // returns null, and the message is dropped unanswered.
                mCanopy = ((DNEST) product).getCanopy();
                // mCanopy is reached through a cast to DNEST, which holds for any product taken
                // from this map because putProduct stores only DNEST instances. The five
                // sub-components are fetched once here and then updated in place below.
                Anemograph anemograph = mCanopy.getAnemograph();
                Thermohygrograph thermohygrograph_1 = mCanopy.getThermohygrograph_1();
                Thermohygrograph thermohygrograph_2 = mCanopy.getThermohygrograph_2();
                Hygrothermograph hygrothermograph = mCanopy.getHygrothermograph();
                CanopyLocator canopyLocator = mCanopy.getCanopyLocator();
                // The message is applied only when data is present, direction is up and type is
                // post. Each block below is optional and independent of the others. A
                // JSONException in any block aborts the rest, for example an array shorter than
                // the indices read: fields written earlier stay written, while the reply, onPost
                // and the watchdog reset are skipped.
                try {
                    JSONObject data = null;
                    String direction = null;
                    String type = null;
                    if (!result.isNull("data"))
                        data = result.getJSONObject("data");
                    if (!result.isNull("direction"))
                        direction = result.getString("direction");
                    if (!result.isNull("type"))
                        type = result.getString("type");
                    if (data != null && direction != null && type != null && direction.equals("up") && type.equals("post")) {
                        //舱盖主控板状态
                        if (!data.isNull("status")) {
                            // The change notice is queued only when the converted status differs
                            // from the stored one, and the stored value is updated right after.
                            // Repeated posts with the same status therefore raise no notice.
                            final int connStatus = data.getInt("status");
                            if (mCanopy.getConnectionState() != ConnStatus.convert(connStatus))
                                ThreadManager.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sdkManagerCallback.onComponentChanged(mCanopy, ConnStatus.convert(connStatus));
                                    }
                                });
                            mCanopy.setConnectionState(ConnStatus.convert(connStatus));
                        }
                        //舱盖状态
                        if (!data.isNull("canopystatus")) {
                            // The canopy state is mapped through CanopyState.convert. The limit
                            // switch pair below is stored as raw integers and needs both entries.
                            int canopystatus = data.getInt("canopystatus");
                            mCanopy.setCanopyState(CanopyState.convert(canopystatus));
                        }
                        //[0]开到位限位开关，[1]关到位限位开关
                        if (!data.isNull("switchstatus")) {
                            JSONArray switchstatus = data.getJSONArray("switchstatus");
                            mCanopy.setOpenedLimitSwitchStatus(switchstatus.getInt(0));
                            mCanopy.setClosedLimitSwitchStatus(switchstatus.getInt(1));
                        }
                        //[0]风速计[1]温湿度计1[2]温湿度计2[3]定位模块
                        if (!data.isNull("comstatus")) {
                            JSONArray comstatus = data.getJSONArray("comstatus");
                            // Index 1 feeds both thermohygrograph_1 and the shared
                            // hygrothermograph, so that sensor mirrors the first one in connection
                            // state, temperature and humidity. Index 2 goes only to
                            // thermohygrograph_2, and all four entries must be present.
                            anemograph.setConnStatus(ConnStatus.convert(comstatus.getInt(0)));
                            thermohygrograph_1.setThermohygrographConnState(ConnStatus.convert(comstatus.getInt(1)));
                            hygrothermograph.setConnStatus(ConnStatus.convert(comstatus.getInt(1)));
                            thermohygrograph_2.setThermohygrographConnState(ConnStatus.convert(comstatus.getInt(2)));
                            canopyLocator.setGPSConnState(ConnStatus.convert(comstatus.getInt(3)));
                        }
                        //定位模式（1单北斗、2单GPS、3GPS/北斗双模）
                        if (!data.isNull("gps")) {
                            JSONArray gps = data.getJSONArray("gps");
                            // All five entries are stored as raw integers in this order; no
                            // scaling is applied here to longitude or latitude.
                            canopyLocator.setLocateMode(gps.getInt(0));
                            canopyLocator.setEastOrWest(gps.getInt(1));
                            canopyLocator.setLongitude(gps.getInt(2));
                            canopyLocator.setSouthOrNorth(gps.getInt(3));
                            canopyLocator.setLatitude(gps.getInt(4));
                        }
                        //温度，负1000，除以10
                        if (!data.isNull("tem")) {
                            JSONArray tem = data.getJSONArray("tem");
                            // The float cast applies to the difference before the division, so
                            // tenths are kept: 1253 becomes 253 and then 25.3, and 900 becomes
                            // -100 and then -10.0.
                            thermohygrograph_1.setTemperature((float) (tem.getInt(0) - 1000) / 10);
                            hygrothermograph.setTemperature((float) (tem.getInt(0) - 1000) / 10);
                            thermohygrograph_2.setTemperature((float) (tem.getInt(1) - 1000) / 10);
                        }
                        //湿度
                        if (!data.isNull("hum")) {
                            JSONArray hum = data.getJSONArray("hum");
                            // Humidity is stored here as the raw integer, unlike the edge-computer
                            // and remote-control handlers, which divide by ten.
                            thermohygrograph_1.setHumidity(hum.getInt(0));
                            hygrothermograph.setHumidity(hum.getInt(0));
                            thermohygrograph_2.setHumidity(hum.getInt(1));
                        }
                        //风速
                        if (!data.isNull("wind")) {
                            int wind = data.getInt("wind");
                            // Dividing by 100.0 keeps two decimals, so a raw 356 becomes 3.56.
                            anemograph.setWindSpeed((float) (wind / 100.0));
                        }
                        // Acknowledge, let the component run its own onPost, then clear the
                        // watchdog counter. These steps run only when the whole message parsed
                        // without an exception.
                        mMqttManager.sendPostReply();
                        mCanopy.onPost();
                        timerReset();
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            //充电仓周期上传数据
            public void onChargePost(JSONObject result) {
                BaseProduct product = getProduct(connectedDeviceName);
                if (result == null || product == null) {
                    return;
                }
                // getCharger is available on BaseProduct, so no DNEST cast is needed here. The
                // same acceptance and abort-on-exception rules as the canopy handler apply.
                mCharger = product.getCharger();
                BatteryManager batteryManager = mCharger.getBatteryManager();
                DroneSwitch droneSwitch = mCharger.getDroneSwitch();
                try {
                    JSONObject data = null;
                    String direction = null;
                    String type = null;
                    if (!result.isNull("data"))
                        data = result.getJSONObject("data");
                    if (!result.isNull("direction"))
                        direction = result.getString("direction");
                    if (!result.isNull("type"))
                        type = result.getString("type");
                    if (data != null && direction != null && type != null && direction.equals("up") && type.equals("post")) {
                        //充电仓主控板状态
                        if (!data.isNull("status")) {
                            int connStatus = data.getInt("status");
                            if (mCharger.getConnectionStatus() != ConnStatus.convert(connStatus))
                                ThreadManager.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sdkManagerCallback.onComponentChanged(mCharger, ConnStatus.convert(connStatus));
                                    }
                                });
                            mCharger.setConnectionStatus(ConnStatus.convert(connStatus));
                        }
                        //依次为充电状态，电池识别状态，无人机开关状态
                        if (!data.isNull("cdstatus")) {
                            JSONArray cdstatus = data.getJSONArray("cdstatus");
                            // cdstatus needs three entries in fixed order: charging state, battery
                            // detection and drone switch. A shorter array throws, and everything
                            // after it is skipped, including the reply.
                            mCharger.setChargingStatus(ChargeState.convert(cdstatus.getInt(0)));
                            batteryManager.setBatteryDetectStatus(BatteryDetectState.convert(cdstatus.getInt(1)));
                            droneSwitch.setDroneStatus(DroneSwitchState.convert(cdstatus.getInt(2)));
                        }
                        //充电电压
                        if (!data.isNull("cdvoltage")) {
                            int cdvoltage = data.getInt("cdvoltage");
                            // Voltage and current arrive in tenths, so 252 becomes 25.2.
                            mCharger.setChargingVoltage((float) (cdvoltage / 10.0));
                        }
                        //充电电流
                        if (!data.isNull("cdcurrent")) {
                            int cdcurrent = data.getInt("cdcurrent");
                            mCharger.setChargingCurrent((float) (cdcurrent / 10.0));
                        }
                        //电池温度
                        if (!data.isNull("cdtem")) {
                            int cdtem = data.getInt("cdtem");
                            // Battery temperature uses the same offset-1000 tenths encoding as the
                            // canopy sensors, so 1180 becomes 18.0.
                            batteryManager.setBatteryTemperature((float) (cdtem - 1000) / 10);
                        }
                        //电池剩余电量百分比
                        if (!data.isNull("cdpercent")) {
                            int cdpercent = data.getInt("cdpercent");
                            // Percentage, total time and remaining time are stored unscaled;
                            // cdremain is written through setChargingDuration.
                            batteryManager.setPercentRemaining(cdpercent);
                        }
                        if (!data.isNull("cdtim")) {
                            int cdtim = data.getInt("cdtim");
                            mCharger.setChargingTotalTime(cdtim);
                        }
                        if(!data.isNull("cdremain")) {
                            int cdremain = data.getInt("cdremain");
                            mCharger.setChargingDuration(cdremain);
                        }
                        mMqttManager.sendPostReply();
                        mCharger.onPost();
                        timerReset();
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            //机臂周期上传数据
            public void onPositionBarPost(JSONObject result) {
                BaseProduct product = getProduct(connectedDeviceName);
                if (result == null || product == null) {
                    return;
                }
                // Same acceptance and abort-on-exception rules as the other post handlers.
                mPositionBar = product.getPositionBar();
                try {
                    JSONObject data = null;
                    String direction = null;
                    String type = null;
                    if (!result.isNull("data"))
                        data = result.getJSONObject("data");
                    if (!result.isNull("direction"))
                        direction = result.getString("direction");
                    if (!result.isNull("type"))
                        type = result.getString("type");
                    if (data != null && direction != null && type != null && direction.equals("up") && type.equals("post")) {
                        //机臂主控板状态
                        if (!data.isNull("status")) {
                            final int connStatus = data.getInt("status");
                            if (mPositionBar.getConnectionState() != ConnStatus.convert(connStatus))
                                ThreadManager.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sdkManagerCallback.onComponentChanged(mPositionBar, ConnStatus.convert(connStatus));
                                    }
                                });
                            mPositionBar.setConnectionState(ConnStatus.convert(connStatus));
                        }
                        if (!data.isNull("barstatus")) {
                            int barstatus = data.getInt("barstatus");
                            // The bar state goes through PositionBarState.convert; the switch and
                            // fault arrays below are mapped entry by entry.
                            mPositionBar.setPositionBarState(PositionBarState.convert(barstatus));
                        }
                        //行程开关状态
                        if (!data.isNull("switchstatus")) {
                            JSONArray switchstatus = data.getJSONArray("switchstatus");
                            // switchstatus and switchfault each need eight entries and motorfault
                            // needs four, read by index in fixed order. An array that is too short
                            // throws and cancels the reply for the whole message.
                            mPositionBar.setBarLimitSwitch1State(BarLimitSwitchState.convert(switchstatus.getInt(0)));
                            mPositionBar.setBarLimitSwitch2State(BarLimitSwitchState.convert(switchstatus.getInt(1)));
                            mPositionBar.setBarLimitSwitch3State(BarLimitSwitchState.convert(switchstatus.getInt(2)));
                            mPositionBar.setBarLimitSwitch4State(BarLimitSwitchState.convert(switchstatus.getInt(3)));
                            mPositionBar.setBarLimitSwitch5State(BarLimitSwitchState.convert(switchstatus.getInt(4)));
                            mPositionBar.setBarLimitSwitch6State(BarLimitSwitchState.convert(switchstatus.getInt(5)));
                            mPositionBar.setBarLimitSwitch7State(BarLimitSwitchState.convert(switchstatus.getInt(6)));
                            mPositionBar.setBarLimitSwitch8State(BarLimitSwitchState.convert(switchstatus.getInt(7)));
                        }
                        //行程开关故障状态
                        if (!data.isNull("switchfault")) {
                            JSONArray switchfault = data.getJSONArray("switchfault");
                            mPositionBar.setBarLimitSwitch1FaultState(FaultState.convert(switchfault.getInt(0)));
                            mPositionBar.setBarLimitSwitch2FaultState(FaultState.convert(switchfault.getInt(1)));
                            mPositionBar.setBarLimitSwitch3FaultState(FaultState.convert(switchfault.getInt(2)));
                            mPositionBar.setBarLimitSwitch4FaultState(FaultState.convert(switchfault.getInt(3)));
                            mPositionBar.setBarLimitSwitch5FaultState(FaultState.convert(switchfault.getInt(4)));
                            mPositionBar.setBarLimitSwitch6FaultState(FaultState.convert(switchfault.getInt(5)));
                            mPositionBar.setBarLimitSwitch7FaultState(FaultState.convert(switchfault.getInt(6)));
                            mPositionBar.setBarLimitSwitch8FaultState(FaultState.convert(switchfault.getInt(7)));
                        }
                        //电机故障状态，0-正常，1-异常
                        if (!data.isNull("motorfault")) {
                            JSONArray motorfault = data.getJSONArray("motorfault");
                            mPositionBar.setMotor1FaultState(FaultState.convert(motorfault.getInt(0)));
                            mPositionBar.setMotor2FaultState(FaultState.convert(motorfault.getInt(1)));
                            mPositionBar.setMotor3FaultState(FaultState.convert(motorfault.getInt(2)));
                            mPositionBar.setMotor4FaultState(FaultState.convert(motorfault.getInt(3)));
                        }
                        //振动
                        if (!data.isNull("vibration")) {
                            int vibration = data.getInt("vibration");
                            mPositionBar.setVibration(vibration);
                        }
                        if(!data.isNull("tilt")) {
                            int tilt = data.getInt("tilt");
                            // Tilt arrives in tenths, so 125 becomes 12.5; vibration is stored as
                            // received.
                            mPositionBar.setTilt((float) (tilt/10.0));
                        }
                        mMqttManager.sendPostReply();
                        mPositionBar.onPost();
                        timerReset();
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            //边缘计算机周期上传数据
            public void onEdgeComputingPost(JSONObject result) {
                BaseProduct product = getProduct(connectedDeviceName);
                if (result == null || product == null) {
                    return;
                }
                // Here the nested objects let each sub-field be absent on its own, unlike the
                // fixed arrays in the other handlers. Only the power array and the relay array
                // still require two entries each.
                mEdgeComputing = product.getEdgeComputing();
                GPSLocator gpsLocator = mEdgeComputing.getGPSLocator();
                Hygrothermograph hygrothermograph = mEdgeComputing.getHygrothermograph();
                SolarPanel solarPanel = mEdgeComputing.getSolarPanel();
                PowerSupplyController powerSupplyController = mEdgeComputing.getPowerSupplyController();
                MeteorologicalStation meteorologicalStation = mEdgeComputing.getMeteorologicalStation();
                try {
                    JSONObject data = null;
                    String direction = null;
                    String type = null;
                    if (!result.isNull("data"))
                        data = result.getJSONObject("data");
                    if (!result.isNull("direction"))
                        direction = result.getString("direction");
                    if (!result.isNull("type"))
                        type = result.getString("type");
                    if (data != null && direction != null && type != null && direction.equals("up") && type.equals("post")) {
                        //[0]-安卓主板电源；[1]-NVIDIA主板电源
                        if (!data.isNull("power")) {
                            JSONArray power = data.getJSONArray("power");
                            // These are the edge computer's own power states. The relay module
                            // further down reports the same two boards separately, into
                            // powerSupplyController.
                            mEdgeComputing.setAndroidPowerState(PowerState.convert(power.getInt(0)));
                            mEdgeComputing.setNVIDIAPowerState(PowerState.convert(power.getInt(1)));
                        }
                        if (!data.isNull("gpsdata")) {
                            JSONObject gpsdata = data.getJSONObject("gpsdata");
                            if (!gpsdata.isNull("gps_online"))
                                gpsLocator.setConnStatus(ConnStatus.convert(gpsdata.getInt("gps_online")));
                            //1：单北斗，2：单GPS，3：GPS/北斗双模
                            if (!gpsdata.isNull("gps_location"))
                                gpsLocator.setLocateMode(gpsdata.getInt("gps_location"));
                            //东西经
                            if (!gpsdata.isNull("gps_longitude_flag"))
                                gpsLocator.setEastOrWest(gpsdata.getInt("gps_longitude_flag"));
                            //经度
                            if (!gpsdata.isNull("gps_longitude"))
                                gpsLocator.setLongitude(gpsdata.getInt("gps_longitude"));
                            //南北纬
                            if (!gpsdata.isNull("gps_latitude_flag"))
                                gpsLocator.setSouthOrNorth(gpsdata.getInt("gps_latitude_flag"));
                            //纬度
                            if (!gpsdata.isNull("gps_latitude"))
                                gpsLocator.setLatitude(gpsdata.getInt("gps_latitude"));
                        }
                        // Humidity here arrives in tenths, so 655 becomes 65.5. Temperature uses
                        // the offset-1000 form, so 1080 becomes 8.0.
                        if (!data.isNull("humandtemdata")) {
                            JSONObject humAndTemData = data.getJSONObject("humandtemdata");
                            if (!humAndTemData.isNull("humandtem_online"))
                                hygrothermograph.setConnStatus(ConnStatus.convert(humAndTemData.getInt("humandtem_online")));
                            //温度，负1000
                            if (!humAndTemData.isNull("humandtem_tem"))
                                hygrothermograph.setTemperature((float) (humAndTemData.getInt("humandtem_tem") - 1000) / 10);
                            //湿度
                            if (!humAndTemData.isNull("humandtem_hum"))
                                hygrothermograph.setHumidity((float) humAndTemData.getInt("humandtem_hum") / 10);
                        }
                        // Voltages, currents and powers arrive in hundredths, so 1234 becomes
                        // 12.34. Battery capacity, battery state and charge state are stored as
                        // received.
                        if (!data.isNull("sundata")) {
                            JSONObject sundata = data.getJSONObject("sundata");
                            //太阳能控制器模块联网状态
                            if (!sundata.isNull("sun_online"))
                                solarPanel.setConnStatus(ConnStatus.convert(sundata.getInt("sun_online")));
                            //光伏输出电压
                            if (!sundata.isNull("sun_outvoltage"))
                                solarPanel.setOutVoltage((float) (sundata.getInt("sun_outvoltage") / 100.0));
                            //太阳能输出功率
                            if (!sundata.isNull("sun_sunpower"))
                                solarPanel.setPower((float) (sundata.getInt("sun_sunpower") / 100.0));
                            //负载电压
                            if (!sundata.isNull("sun_loadvoltage"))
                                solarPanel.setLoadVoltage((float) (sundata.getInt("sun_loadvoltage") / 100.0));
                            //负载电流
                            if (!sundata.isNull("sun_loadcurrent"))
                                solarPanel.setLoadCurrent((float) (sundata.getInt("sun_loadcurrent") / 100.0));
                            //负载输出功率
                            if (!sundata.isNull("sun_loadpower"))
                                solarPanel.setLoadPower((float) (sundata.getInt("sun_loadpower") / 100.0));
                            //电池容量
                            if (!sundata.isNull("sun_batteryCapacity"))
                                solarPanel.setBatteryCapacity(sundata.getInt("sun_batteryCapacity"));
                            //电池电压
                            if (!sundata.isNull("sun_batteryvoltage"))
                                solarPanel.setBatteryVoltage((float) (sundata.getInt("sun_batteryvoltage") / 100.0));
                            //电池状态
                            if (!sundata.isNull("sun_batterystate"))
                                solarPanel.setBatteryState(sundata.getInt("sun_batterystate"));
                            //充电状态
                            if (!sundata.isNull("sun_chargestate"))
                                solarPanel.setChargeState(sundata.getInt("sun_chargestate"));
                        }
                        if (!data.isNull("aliyun")) {
                            JSONObject aliyun = data.getJSONObject("aliyun");
                            if (!aliyun.isNull("aliyun_online"))
                                mEdgeComputing.setAliCloudConnStatus(ConnStatus.convert(aliyun.getInt("aliyun_online")));
                        }
                        //供电继电器控制模块
                        if (!data.isNull("rs485_IO_mode")) {
                            // The online flag goes to powerSupplyController. rs485_IO_relay needs
                            // two entries, Android first, and each goes through
                            // PowerState.convert.
                            JSONObject rs485IoMode = data.getJSONObject("rs485_IO_mode");
                            //rs485_IO模块在线状态
                            if (!rs485IoMode.isNull("rs485_IO_online"))
                                powerSupplyController.setConnStatus(ConnStatus.convert(rs485IoMode.getInt("rs485_IO_online")));
                            //数组表示，依次为安卓，NVidia
                            if (!rs485IoMode.isNull("rs485_IO_relay")) {
                                JSONArray relay = rs485IoMode.getJSONArray("rs485_IO_relay");
                                powerSupplyController.setAndroidPowerState(PowerState.convert(relay.getInt(0)));
                                powerSupplyController.setNVIDIAPowerState(PowerState.convert(relay.getInt(1)));
                            }
                        }
                        if (!data.isNull("rs485_yl_mode")) {
                            JSONObject rs485_ylmode = data.getJSONObject("rs485_yl_mode");
                            //温雨风在线状态，每位代表一个模块
                            if (!rs485_ylmode.isNull("yl_online")) {
                                // yl_online is a bit mask. Bit 0 is the station's
                                // hygrothermograph, bit 1 the rain gauge and bit 2 the anemograph,
                                // and each bit (0 or 1) goes through ConnStatus.convert. The
                                // station counts as CONNECTED when any of the three bits is set.
                                // For example, 5 (binary 101) gives bits 1, 0, 1 and a connected
                                // station, while 0 gives DISCONNECTED. The byte cast keeps the low
                                // eight bits, and only bits 0 to 2 are read.
                                byte yl_online = (byte) rs485_ylmode.getInt("yl_online");
                                meteorologicalStation.getHygrothermograph().setConnStatus(ConnStatus.convert(yl_online & 1));
                                meteorologicalStation.getRainGauge().setConnStatus(ConnStatus.convert((yl_online >> 1) & 1));
                                meteorologicalStation.getAnemograph().setConnStatus(ConnStatus.convert((yl_online >> 2) & 1));
                                meteorologicalStation.setConnStatus(((yl_online & 1) + ((yl_online >> 1) & 1) + ((yl_online >> 2) & 1)) > 0 ? ConnStatus.CONNECTED : ConnStatus.DISCONNECTED);
                            }
                            //温度，负1000，除以10，比如1265即为26.5℃
                            if (!rs485_ylmode.isNull("yl_tem")) {
                                // A second example of the encoding: 950 becomes -50 and then -5.0.
                                meteorologicalStation.getHygrothermograph().setTemperature((float) (rs485_ylmode.getInt("yl_tem") - 1000) / 10);
                            }
                            //湿度，除以10
                            if (!rs485_ylmode.isNull("yl_hum")) {
                                meteorologicalStation.getHygrothermograph().setHumidity((float) (rs485_ylmode.getInt("yl_hum")) / 10);
                            }
                            //雨量
                            if (!rs485_ylmode.isNull("yl_rainfall")) {
                                // Rainfall and wind direction are stored raw. Wind speed is in
                                // hundredths, so 275 becomes 2.75.
                                meteorologicalStation.getRainGauge().setRainfall(rs485_ylmode.getInt("yl_rainfall"));
                            }
                            //风速，除以100
                            if (!rs485_ylmode.isNull("yl_windspeed")) {
                                meteorologicalStation.getAnemograph().setWindSpeed((float) (rs485_ylmode.getInt("yl_windspeed") / 100.0));
                            }
                            if (!rs485_ylmode.isNull("yl_winddirection")) {
                                meteorologicalStation.setWindDirection(rs485_ylmode.getInt("yl_winddirection"));
                            }
                        }
                        mMqttManager.sendPostReply();
                        mEdgeComputing.onPost();
                        timerReset();
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            //空调周期上传数据
            public void onAirConditionerPost(JSONObject result) {
                BaseProduct product = getProduct(connectedDeviceName);
                if (result == null || product == null) {
                    return;
                }
                // getAirConditioner, like getCanopy, is reached only through the DNEST cast.
                mAirConditioner = ((DNEST) product).getAirConditioner();
                try {
                    JSONObject data = null;
                    String direction = null;
                    String type = null;
                    if (!result.isNull("data"))
                        data = result.getJSONObject("data");
                    if (!result.isNull("direction"))
                        direction = result.getString("direction");
                    if (!result.isNull("type"))
                        type = result.getString("type");
                    if (data != null && direction != null && type != null && direction.equals("up") && type.equals("post")) {
                        //空调主控板状态
                        if (!data.isNull("status")) {
                            final int connStatus = data.getInt("status");
                            if (mAirConditioner.getConnectionState() != ConnStatus.convert(connStatus))
                                ThreadManager.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sdkManagerCallback.onComponentChanged(mAirConditioner, ConnStatus.convert(connStatus));
                                    }
                                });
                            mAirConditioner.setConnectionState(ConnStatus.convert(connStatus));
                        }
                        //舱温、风温、漏水开关、烟感信号  值，舱温、风温负1000，再除10
                        if (!data.isNull("advalue")) {
                            JSONArray advalue = data.getJSONArray("advalue");
                            // Cabin and vent temperatures use the offset-1000 tenths form, so 1215
                            // becomes 21.5. The waterlogging and smoke values are stored raw, and
                            // all four entries must be present.
                            mAirConditioner.setCabinTemperature((float) (advalue.getInt(0) - 1000) / 10);
                            mAirConditioner.setVentTemperature((float) (advalue.getInt(1) - 1000) / 10);
                            mAirConditioner.setWaterloggingValue(advalue.getInt(2));
                            mAirConditioner.setSmokeValue(advalue.getInt(3));
                        }
                        //三路风扇pwm占空比
                        if (!data.isNull("pwmvalue")) {
                            JSONArray pwmvalue = data.getJSONArray("pwmvalue");
                            // The three fans' PWM duty values are stored as received and need
                            // three entries.
                            mAirConditioner.setFan1SpeedPWM(pwmvalue.getInt(0));
                            mAirConditioner.setFan2SpeedPWM(pwmvalue.getInt(1));
                            mAirConditioner.setFan3SpeedPWM(pwmvalue.getInt(2));
                        }
                        //空调工作模式
                        if (!data.isNull("cmd")) {
                            int cmd = data.getInt("cmd");
                            mAirConditioner.setAirConditionerWorkingMode(AirConditionerWorkingMode.convert(cmd));
                        }
                        //继电器状态,每位表示一路继电器,1表示打开，0表示关闭
                        if (!data.isNull("relay")) {
                            JSONArray relay = data.getJSONArray("relay");
                            // Only entries 4 to 7 are read, each shifted to its own bit, so bits 0
                            // to 3 of the stored byte are always zero. For example, entries 4 to 7
                            // of 1, 0, 1, 0 give 0x10 | 0x40 = 0x50 (80). When entry 7 is 1, the
                            // byte cast makes the value negative: 0xF0 becomes -16. The array
                            // needs at least eight entries.
                            mAirConditioner.setRelaysStatus((byte) (relay.getInt(4) << 4 | relay.getInt(5) << 5 | relay.getInt(6) << 6 | relay.getInt(7) << 7));
                        }
                        mMqttManager.sendPostReply();
                        mAirConditioner.onPost();
                        timerReset();
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            //遥控设备周期上传数据
            public void onRemoteControlPost(JSONObject result) {
                BaseProduct product = getProduct(connectedDeviceName);
                if (result == null || product == null) {
                    return;
                }
                // The status field updates both the remote control and its internal
                // hygrothermograph, so the sensor's connection state follows the board's.
                mRemoteControl = product.getRemoteControl();
                Hygrothermograph hygrothermograph = mRemoteControl.getHygrothermograph();
                try {
                    JSONObject data = null;
                    String direction = null;
                    String type = null;
                    if (!result.isNull("data"))
                        data = result.getJSONObject("data");
                    if (!result.isNull("direction"))
                        direction = result.getString("direction");
                    if (!result.isNull("type"))
                        type = result.getString("type");
                    if (data != null && direction != null && type != null && direction.equals("up") && type.equals("post")) {
                        //遥控设备主控板状态
                        if (!data.isNull("status")) {
                            final int connStatus = data.getInt("status");
                            if (mRemoteControl.getConnectionStatus() != ConnStatus.convert(connStatus))
                                ThreadManager.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sdkManagerCallback.onComponentChanged(mRemoteControl, ConnStatus.convert(connStatus));
                                    }
                                });
                            mRemoteControl.setConnectionStatus(ConnStatus.convert(connStatus));
                            hygrothermograph.setConnStatus(ConnStatus.convert(connStatus));
                        }
                        //遥控器内部温湿度，温度负1000，除以10
                        if (!data.isNull("tem")) {
                            // 1320 becomes 32.0. Humidity below is in tenths, so 480 becomes 48.0.
                            hygrothermograph.setTemperature((float) (data.getInt("tem") - 1000) / 10);
                        }
                        //湿度，除以10
                        if (!data.isNull("hum")) {
                            hygrothermograph.setHumidity((float) ((data.getInt("hum")) / 10.0));
                        }
                        //遥控器电源状态
                        if (!data.isNull("remote_state")) {
                            // remote_state is mapped through PowerState.convert, while relay_state
                            // is stored raw as the USB cable status.
                            int remote_state = data.getInt("remote_state");
                            mRemoteControl.setRCPowerState(PowerState.convert(remote_state));
                        }
                        //手机线连接状态
                        if (!data.isNull("relay_state")) {
                            int relay_state = data.getInt("relay_state");
                            mRemoteControl.setRCUSBCableStatus(relay_state);
                        }
                        mMqttManager.sendPostReply();
                        mRemoteControl.onPost();
                        timerReset();
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onHeartbeat(JSONObject result) {
                // Answers a heartbeat that has direction up and type heartbeat. Unlike the other
                // handlers it does not look up the product, so it replies and clears the watchdog
                // counter even before any login.
                if (result == null) {
                    return;
                }
                try {
                    int mode = 0;
                    String direction = null;
                    String type = null;
                    if (!result.isNull("mode")) mode = result.getInt("mode");
                    if (!result.isNull("direction")) direction = result.getString("direction");
                    if (!result.isNull("type")) type = result.getString("type");
                    if (direction != null && type != null && direction.equals("up") && type.equals("heartbeat")) {
                        mMqttManager.sendHeartbeatReply();
                        timerReset();
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onServiceReply(JSONObject result) {
                // Routes a service reply to the component that started the operation. Both code
                // and result must convert to non-null values. That check matters because a switch
                // on a null enum throws NullPointerException, which the JSONException catch does
                // not handle.
                BaseProduct product = getProduct(connectedDeviceName);
                if (result == null || product == null) {
                    return;
                }
                // The control center is fetched up front because both the control-system codes and
                // the parameter get and set replies report to it.
                mControlCenter = product.getControlCenter();
                try {
                    String direction = null;
                    String type = null;
                    if (!result.isNull("direction"))
                        direction = result.getString("direction");
                    if (!result.isNull("type"))
                        type = result.getString("type");
                    if (direction != null && type != null && direction.equals("up") && type.equals("service")) {
                        ServiceCode serviceCode = null;
                        ServiceResult serviceResult = null;
                        if (!result.isNull("code"))
                            serviceCode = ServiceCode.convert(result.getInt("code"));
                        if (!result.isNull("result"))
                            serviceResult = ServiceResult.convert(result.getInt("result"));
                        if (serviceCode != null && serviceResult != null) {
                            // Each group takes its component fresh from the product, forwards the
                            // code and result, and clears the watchdog counter. A code not listed
                            // in any case passes through the switch with no forwarding and no
                            // reset.
                            switch (serviceCode) {
                                //-------舱盖服务码-----------
                                case CANOPY_RESET:
                                case CANOPY_OPEN:
                                case CANOPY_CLOSE:
                                    mCanopy = ((DNEST) product).getCanopy();
                                    mCanopy.onOperateReply(serviceCode, serviceResult);
                                    timerReset();
                                    break;
                                //-------边缘计算机服务码-----------
                                case ANDROID_POWER_ON:
                                case ANDROID_POWER_OFF:
                                case NVIDIA_POWER_ON:
                                case NVIDIA_POWER_OFF:
                                    mEdgeComputing = product.getEdgeComputing();
                                    mEdgeComputing.onOperateReply(serviceCode, serviceResult);
                                    timerReset();
                                    break;
                                //-------空调服务码-----------
                                case AIR_CONDITION_MODE_IDLE:
                                case AIR_CONDITION_MODE_STRONGCOLD:
                                case AIR_CONDITION_MODE_AUTOCOLD:
                                case AIR_CONDITION_MODE_STRONGHEAT:
                                case AIR_CONDITION_MODE_AUTOHEAT:
                                case AIR_CONDITION_MODE_VENTILATE:
                                    mAirConditioner = ((DNEST) product).getAirConditioner();
                                    mAirConditioner.onOperateReply(serviceCode, serviceResult);
                                    timerReset();
                                    break;
                                //-------机臂服务码-----------
                                case POSITION_BAR_RESET:
                                case POSITION_BAR_LOCK:
                                case POSITION_BAR_UNLOCK:
                                    mPositionBar = product.getPositionBar();
                                    mPositionBar.onOperateReply(serviceCode, serviceResult);
                                    timerReset();
                                    break;
                                //-------充电舱服务码-----------
                                case CHARGE_START:
                                case CHARGE_STOP:
                                case BATTERY_TURN_ON:
                                case BATTERY_TURN_OFF:
                                    mCharger = product.getCharger();
                                    mCharger.onOperateReply(serviceCode, serviceResult);
                                    timerReset();
                                    break;
                                //-------控制系统服务码-----------
                                case ONE_CLICK_FLIGHT_PREPARATION:
                                case ONE_CLICK_CHARGING:
                                case ONE_CLICK_FLIGHT_PREPARATION_STOP:
                                case ONE_CLICK_CHARGING_STOP:
                                case ONE_CLICK_CHARGING_ENFORCEDLY:
                                case SYSTEM_RESET:
                                case ALARM_UVA_TAKE_OFF_READY:
                                case ALARM_UVA_TAKE_OFF:
                                case ALARM_UVA_HOMEWARD_VOYAGE:
                                case ALARM_CANOPY_ERR_OPEN:
                                    mControlCenter.onOperateReply(serviceCode, serviceResult);
                                    timerReset();
                                    break;
                                //-------遥控器服务码-----------
                                case RC_TURN_ON:
                                case RC_TURN_OFF:
                                case RC_PLUG_IN:
                                case RC_PLUG_OUT:
                                    mRemoteControl = product.getRemoteControl();
                                    mRemoteControl.onOperateReply(serviceCode, serviceResult);
                                    timerReset();
                                    break;
                                case PARAMETER_GET:
                                    // A parameter read reply carries params.index, naming the
                                    // parameter, and params.value. Without a convertible index
                                    // nothing is reported and the counter is not cleared.
                                    JSONObject paramsGetReplyObject = null;
                                    ConfigParameter parameterGet = null;
                                    if (!result.isNull("params"))
                                        paramsGetReplyObject = result.getJSONObject("params");
                                    if (paramsGetReplyObject != null && !paramsGetReplyObject.isNull("index"))
                                        parameterGet = ConfigParameter.convert(paramsGetReplyObject.getInt("index"));
                                    if (parameterGet != null) {
                                        switch (parameterGet) {
                                            case SERVICE_PARAM_VERSION:
                                                // The version is forwarded with a fixed second
                                                // argument of 10. The counter is cleared here even
                                                // when value is missing.
                                                if (!paramsGetReplyObject.isNull("value"))
                                                    mControlCenter.onGetConfigVersionInfoReply(paramsGetReplyObject.getInt("value"), 10);
                                                timerReset();
                                                break;
                                            case SERVICE_PARAM_POST_RATE_CANOPY:
                                            case SERVICE_PARAM_POST_RATE_POSBAR:
                                            case SERVICE_PARAM_POST_RATE_CD:
                                            case SERVICE_PARAM_POST_RATE_EDGE:
                                            case SERVICE_PARAM_BATTERY_TYPE:
                                            case SERVICE_PARAM_FORCE_POWER_ON_CHARGE:
                                            case SERVICE_PARAM_COOL_SETPOINT:
                                            case SERVICE_PARAM_HEAT_SETPOINT:
                                            case SERVICE_PARAM_AIR_ROOM_MAXTEM:
                                            case SERVICE_PARAM_AIR_ROOM_MINTEM:
                                            case SERVICE_PARAM_POST_RATE_AC:
                                            case SERVICE_PARAM_POST_RATE_RC:
                                            case SERVICE_PARAM_STRIP_LIGHT_BRIGHTNESS:
                                            case SERVICE_PARAM_CANOPY_DELAY_TIME:
                                                // The cool and heat setpoints are reported under the
                                                // room maximum and minimum temperature parameters,
                                                // so a reply for SERVICE_PARAM_HEAT_SETPOINT reaches
                                                // onGetConfigReply as SERVICE_PARAM_AIR_ROOM_MINTEM.
                                                // For this group the counter is cleared only when
                                                // value is present.
                                                if (parameterGet == ConfigParameter.SERVICE_PARAM_COOL_SETPOINT)
                                                    parameterGet = ConfigParameter.SERVICE_PARAM_AIR_ROOM_MAXTEM;
                                                if (parameterGet == ConfigParameter.SERVICE_PARAM_HEAT_SETPOINT)
                                                    parameterGet = ConfigParameter.SERVICE_PARAM_AIR_ROOM_MINTEM;
                                                if (!paramsGetReplyObject.isNull("value")) {
                                                    mControlCenter.onGetConfigReply(serviceResult, parameterGet, paramsGetReplyObject.getInt("value"));
                                                    timerReset();
                                                }
                                                break;
                                        }
                                    }
                                    break;
                                case PARAMETER_SET:
                                    // A parameter write reply needs params.index. When the device
                                    // sends no reason, onSetConfigReply gets REASON_UNKNOWN, and
                                    // it receives serviceResult unchanged.
                                    if (!result.isNull("params")) {
                                        JSONObject paramsSetReplyObject = result.getJSONObject("params");
                                        if (!paramsSetReplyObject.isNull("index")) {
                                            ConfigParameter parameterSet = ConfigParameter.convert(paramsSetReplyObject.getInt("index"));
                                            ConfigFailReason reasonCode = ConfigFailReason.REASON_UNKNOWN;
                                            if (!paramsSetReplyObject.isNull("reason")) {
                                                reasonCode = ConfigFailReason.convert(paramsSetReplyObject.getInt("reason"));
                                            }
                                            if (parameterSet != null) {
                                                mControlCenter.onSetConfigReply(serviceResult, parameterSet, reasonCode);
                                                timerReset();
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onThing(JSONObject result) {
                // Handles events raised by the device. A missing code ends the message without a
                // reply. level controls both the reply and the forwarding, so a level that is
                // missing, or that ThingLevel.convert maps to null, leaves the event unanswered
                // and the counter untouched. alarmCode stays -1 when params or params.alarm is
                // absent.
                BaseProduct product = getProduct(connectedDeviceName);
                if (result == null || product == null) {
                    return;
                }
                mControlCenter = product.getControlCenter();
                try {
                    String direction = null;
                    String type = null;
                    if (!result.isNull("direction"))
                        direction = result.getString("direction");
                    if (!result.isNull("type"))
                        type = result.getString("type");
                    if (direction != null && type != null && direction.equals("up") && type.equals("thing")) {
                        if (result.isNull("code"))
                            return;
                        int code = result.getInt("code");
                        ThingLevel level = null;
                        if (!result.isNull("level"))
                            level = ThingLevel.convert(result.getInt("level"));
                        JSONObject params = null;
                        int alarmCode = -1;
                        if (!result.isNull("params"))
                            params = result.getJSONObject("params");
                        if (params != null && !params.isNull("alarm"))//不定长度中的可选字段
                            alarmCode = params.getInt("alarm");
                        if (level != null) {
                            //回复平台,按照等级回复
                            mMqttManager.sendThingReply(level.getValue(), code);
                            //将需要的信息同时回复给控制中心
                            mControlCenter.onThingPost(level, code, alarmCode);
                            timerReset();
                        }
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        };
        // The MqttManager is built last, after the callback exists, so it receives a complete
        // handler.
        mMqttManager = new MqttManager(mMessageHandleCallback);
    }

    /**
     * Holds every protocol handler. It is assigned in the constructor and given to MqttManager
     * there.
     */
    private MessageHandleCallback mMessageHandleCallback;

    public static HSSDKManager getInstance() {
        // This is double-checked locking. The unlocked check avoids taking the class lock once the
        // instance exists. The check inside the lock stops two callers racing on the first call
        // from each building a manager.
        if (instance == null) {
            synchronized (HSSDKManager.class) {
                if (instance == null) {
                    instance = new HSSDKManager();
                }
            }
        }
        return instance;
    }

    public synchronized BaseProduct getProduct(String deviceName) {
        // Returns the product stored under deviceName, or null when there is no entry, including
        // for a null name that was never stored. It is synchronized so it cannot interleave with
        // the watchdog removing that entry.
        BaseProduct ret = null;
        if (mProductMap.containsKey(deviceName)) {
            ret = mProductMap.get(deviceName);
        }
        return ret;
    }

    synchronized void putProduct(String deviceName, String deviceSerial) {
        // An existing entry wins, so a repeated login never replaces a product or its gathered
        // state.
        if (!mProductMap.containsKey(deviceName)) {
            mProductMap.put(deviceName, new DNEST(deviceName, deviceSerial));
        }
    }

    synchronized void removeProduct(String deviceName) {
        // Deletes through the iterator, which is the supported way to remove entries while
        // iterating a HashMap's keys. Since keys are unique, at most one entry is removed.
        for (Iterator<String> it = mProductMap.keySet().iterator(); it.hasNext(); ) {
            if (it.next().equals(deviceName)) it.remove();
        }
    }

    synchronized void clearProducts() {
        // Empties the map one entry at a time through the key iterator, keeping the same map
        // object.
        for (Iterator<String> it = mProductMap.keySet().iterator(); it.hasNext(); ) {
            it.next();
            it.remove();
        }
    }

    private void connectToServer(String url, ConnectServerCallback callback) {
        // Sets the server callback on MqttManager before calling connect, so it is already in
        // place when connect runs.
        mMqttManager.setConnectServerCallback(callback);
        mMqttManager.connect(url, true, true, 10, 30);
    }

    private void connectToServer(String url) {
        // Connects without touching the server callback; registAPP's retry task calls this
        // repeatedly.
        mMqttManager.connect(url, true, true, 10, 30);
    }

    private void registAPP(String deviceSerial, SDKManagerCallback sdkManagerCallback) {
        // Records the serial and listener and queues onRegister, without opening any server
        // connection.
        responseDeviceSerial = deviceSerial;
        this.sdkManagerCallback = sdkManagerCallback;
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                HSSDKManager.this.sdkManagerCallback.onRegister();
            }
        });
    }

    public void registAPP(String deviceSerial, String url, SDKManagerCallback sdkManagerCallback) {
        // The serial stored here becomes the DNEST serial at the next login, and the listener
        // receives all notices. Both must be set before the device logs in.
        responseDeviceSerial = deviceSerial;
        this.sdkManagerCallback = sdkManagerCallback;
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                HSSDKManager.this.sdkManagerCallback.onRegister();
            }
        });
        connectToServer(url);
        // The retry task first runs 1 s after start and then every 5 s. A run that finds
        // isServerConnected false calls connectToServer again, and the first run that finds it
        // true cancels the task and the Timer's thread. The connect call above comes before the
        // first run, so a connection already up by then needs no retry.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                if (isServerConnected) {
                    this.cancel();//任务结束
                    timer.cancel();//整个定时器结束
                } else {
                    connectToServer(url);
                }
            }
        };
        timer.schedule(task, 1000, 5000);
    }

    public MqttManager getMqttManager() {
        return mMqttManager;
    }

    /**
     * Each access to the counter takes the instance lock, so changes made on the Timer thread and
     * on the message thread are visible to each other.
     */
    private synchronized void timerIncrement() {
        timerOffline++;
    }

    private synchronized void timerReset() {
        timerOffline = 0;
    }

    private synchronized int getTimer() {
        return timerOffline;
    }

    public ConnStatus getMQTTServerConnectionStatus() {
        // Reports only the isServerConnected flag and does not ask MqttManager.
        return isServerConnected ? ConnStatus.CONNECTED : ConnStatus.DISCONNECTED;
    }

    public ConnStatus getDeviceConnectionStatus() {
        // CONNECTED from the first accepted login until the watchdog times out.
        return isProductConnected ? ConnStatus.CONNECTED : ConnStatus.DISCONNECTED;
    }

    public String getSDKVersion() {return "1.0.0";}

}

/*
 * Wraps one Paho asynchronous client for the whole SDK. connect creates the client on the first
 * call and starts an asynchronous connect. connectComplete then subscribes to the up topics, and
 * only a successful subscription calls setServerConnected(true); a failed connect or a lost
 * connection calls it with false. setServerConnected writes HSSDKManager.isServerConnected and
 * notifies the ConnectServerCallback. messageArrived parses each payload as JSON and dispatches it
 * by the last topic segment. Every reply and service command goes through publish, which adds the
 * direction and type fields. The topic prefix is read from HSSDKManager.responseDeviceSerial at
 * each subscribe and publish.
 */
package com.eldetix.eldetix_sdk.Manager;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the nest over MQTT. The nest publishes to "serial/up/kind", and each message is handed
 * to the MessageHandleCallback method of its kind; the SDK publishes to "serial/down/type".
 */
public class MqttManager implements MqttCallbackExtended {
    /**
     * Set only in the constructor; messageArrived calls it for every known topic kind without a
     * null check.
     */
    private MessageHandleCallback mMessageHandleCallback;
    private ConnectServerCallback mConnectServerCallback = null;
    /**
     * Created by the first connect and reused afterwards, so the url given to later connect calls
     * is ignored.
     */
    private MqttAsyncClient mClient = null;
    /**
     * Volatile because the Paho action listeners clear it on Paho's threads, while connect reads
     * it under the object lock.
     */
    private volatile boolean isConnecting = false;

    public MqttManager(MessageHandleCallback callback) {
        mMessageHandleCallback = callback;
    }

    public void setConnectServerCallback(ConnectServerCallback callback) {
        mConnectServerCallback = callback;
    }

    /**
     * Starts connecting and returns at once; a call while connected or connecting does nothing.
     * The server counts as connected once the up topics are subscribed.
     */
    public synchronized void connect(String url, boolean cleanSession, boolean automaticReconnect, int connectionTimeout, int keepAliveInterval) {
        try {
            if (mClient == null) {
                // A fresh random client id and memory persistence, so no session state outlives
                // this client object.
                mClient = new MqttAsyncClient(url, MqttAsyncClient.generateClientId(), new MemoryPersistence());
                // Routes connectComplete, connectionLost, messageArrived and deliveryComplete to
                // this object.
                mClient.setCallback(this);
            }
            // A call made while an attempt is pending or after one succeeded returns here, and its
            // options are not applied.
            if (isConnecting || mClient.isConnected()) {
                return;
            }
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(cleanSession);
            options.setAutomaticReconnect(automaticReconnect);
            options.setConnectionTimeout(connectionTimeout);
            options.setKeepAliveInterval(keepAliveInterval);
            // Set before mClient.connect because the listener can run on another thread before
            // connect returns; setting it afterwards could leave it true after a failure and block
            // every later connect.
            isConnecting = true;
            mClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Only clears the flag: the connection counts as up once connectComplete has
                    // subscribed.
                    isConnecting = false;
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    isConnecting = false;
                    setServerConnected(false);
                }
            });
        } catch (MqttException exception) {
            // A construction or connect error clears the flag so a later call can retry, but the
            // callback is not told.
            isConnecting = false;
            exception.printStackTrace();
        }
    }

    /**
     * Runs on whichever Paho thread triggered it, not on the UI thread.
     */
    private void setServerConnected(boolean connected) {
        HSSDKManager.getInstance().isServerConnected = connected;
        if (mConnectServerCallback != null) {
            mConnectServerCallback.onConnectResult(connected);
        }
    }

    /**
     * Runs after every connect and automatic reconnect: the session is clean, so it subscribes
     * again each time.
     */
    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        try {
            // Subscribes at QoS 1 to every kind under the up prefix, using the serial held at this
            // moment.
            mClient.subscribe(HSSDKManager.responseDeviceSerial + "/up/#", 1, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    setServerConnected(true);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // A failed subscription is only printed, so the server is never reported as
                    // connected.
                    exception.printStackTrace();
                }
            });
        } catch (MqttException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Reports false even when automatic reconnect is on; a later connectComplete reports true
        // again after resubscribing.
        setServerConnected(false);
    }

    /**
     * A payload that is no JSON object, or a handler that throws, is printed and dropped, so the
     * connection stays up.
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) {
        try {
            // The payload is decoded as UTF-8, and anything that is not a JSON object throws a
            // JSONException.
            JSONObject result = new JSONObject(new String(message.getPayload(), "UTF-8"));
            // Takes the text after the last slash: "SERIAL/up/canopy" gives "canopy". A topic with
            // no slash gives lastIndexOf -1 and so the whole topic. Unknown kinds match no case
            // and call nothing.
            switch (topic.substring(topic.lastIndexOf('/') + 1)) {
                case "login":
                    mMessageHandleCallback.onLogin(result);
                    break;
                case "canopy":
                    mMessageHandleCallback.onCanopyPost(result);
                    break;
                case "charge":
                    mMessageHandleCallback.onChargePost(result);
                    break;
                case "positionbar":
                    mMessageHandleCallback.onPositionBarPost(result);
                    break;
                case "edge":
                    mMessageHandleCallback.onEdgeComputingPost(result);
                    break;
                case "aircondition":
                    mMessageHandleCallback.onAirConditionerPost(result);
                    break;
                case "remotecontrol":
                    mMessageHandleCallback.onRemoteControlPost(result);
                    break;
                case "heartbeat":
                    mMessageHandleCallback.onHeartbeat(result);
                    break;
                case "service":
                    mMessageHandleCallback.onServiceReply(result);
                    break;
                case "thing":
                    mMessageHandleCallback.onThing(result);
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Published messages need no follow-up, so delivery is ignored.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /**
     * Sends an empty object that publish turns into {"direction":"down","type":"login"} on
     * "serial/down/login".
     */
    public void sendLoginReply() {
        publish("login", new JSONObject());
    }

    public void sendPostReply() {
        publish("post", new JSONObject());
    }

    public void sendHeartbeatReply() {
        publish("heartbeat", new JSONObject());
    }

    /**
     * Echoes the level and code of the message being answered; the test expects level 2 and code
     * 101 back for an up thing with those values.
     */
    public void sendThingReply(int level, int code) {
        try {
            publish("thing", new JSONObject().put("level", level).put("code", code));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends a service command whose single argument goes in params as "arg".
     */
    public void sendControlService(int code, int arg) {
        // For example, sendControlService(2, 0) publishes code 2, params {"arg":0}, direction
        // "down" and type "service".
        try {
            sendService(code, new JSONObject().put("arg", arg));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The service code goes in "code" and the caller's object is nested unchanged under "params".
     */
    public void sendService(int code, JSONObject params) {
        try {
            publish("service", new JSONObject().put("code", code).put("params", params));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Publishes to "serial/down/type"; while disconnected the message is dropped with a stack trace.
     */
    private void publish(String type, JSONObject message) {
        try {
            // Adds the fields to the caller's object itself, overwriting any "direction" or "type"
            // it already had.
            message.put("direction", "down").put("type", type);
            if (mClient == null) {
                // Thrown so that the case of no client ends in the same catch as a failed publish.
                throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
            }
            // Uses MqttMessage's default QoS of 1, unretained; Paho throws here if the client is
            // not connected, and the catch below prints that.
            mClient.publish(HSSDKManager.responseDeviceSerial + "/down/" + type, new MqttMessage(message.toString().getBytes("UTF-8")));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

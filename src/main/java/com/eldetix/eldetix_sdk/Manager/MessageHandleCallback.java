package com.eldetix.eldetix_sdk.Manager;

import org.json.JSONObject;

/**
 * Receives each message the nest publishes, one method per kind of up topic.
 */
public interface MessageHandleCallback {
    /**
     * Called on the MQTT client's thread in arrival order. If a method throws, the message is
     * printed and dropped.
     */
    void onLogin(JSONObject result);

    void onCanopyPost(JSONObject result);

    void onChargePost(JSONObject result);

    void onPositionBarPost(JSONObject result);

    void onEdgeComputingPost(JSONObject result);

    void onAirConditionerPost(JSONObject result);

    void onRemoteControlPost(JSONObject result);

    void onHeartbeat(JSONObject result);

    void onServiceReply(JSONObject result);

    void onThing(JSONObject result);
}

package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * Stand-in for UMeng push's message. It is read from a flat JSON object: msg_id, display_type
 * ("custom" goes to UmengMessageHandler.dealWithCustomMessage, anything else is shown as a
 * notification), title, text and custom (the app's own payload, a JSON string); getRaw gives
 * the object it was read from.
 */
public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String custom;
    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type");
        title = json.optString("title");
        text = json.optString("text");
        custom = json.optString("custom");
    }

    public JSONObject getRaw() {
        return raw;
    }
}

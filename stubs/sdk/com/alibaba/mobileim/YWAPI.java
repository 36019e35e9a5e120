package com.alibaba.mobileim;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OpenIM SDK's entry point. No chat server is reached: init records the app key,
 * and getIMKitInstance gives one in-memory kit per user and app key, which getKit finds again by
 * the key its chatting intents carry.
 */
public class YWAPI {
    private static final Map<String, YWIMKit> kits = new HashMap<String, YWIMKit>();
    public static String appKey;

    public static void init(Application application, String appKey) {
        YWAPI.appKey = appKey;
        Log.d("YWAPI", "init " + appKey + " (no chat server is reached)");
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = userId + "|" + appKey;
        YWIMKit kit = kits.get(key);
        if (kit == null) {
            kit = new YWIMKit(key);
            kits.put(key, kit);
        }
        return kit;
    }

    public static synchronized YWIMKit getKit(String key) {
        return kits.get(key);
    }
}

package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for UMeng's AnalyticsConfig. The channel is kept here and logged; nothing is sent.
 */
public class AnalyticsConfig {
    public static String channel;

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
        Log.d("AnalyticsConfig", "channel " + channel);
    }
}

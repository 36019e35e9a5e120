package com.umeng.a;

import android.util.Log;

/**
 * Stand-in for UMeng's AnalyticsConfig under its obfuscated name: a(String) is setChannel. The
 * channel is kept here and logged; nothing is sent.
 */
public class a_2 {
    public static String channel;

    public static void a(String channel) {
        a_2.channel = channel;
        Log.d("AnalyticsConfig", "channel " + channel);
    }
}

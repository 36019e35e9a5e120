package com.brinelia.app;

import android.content.Context;

/**
 * 登录计时: times the session from the last sign-in. Debug builds tag request URLs with it as
 * loginTimer=&lt;milliseconds since sign-in&gt; (frozen once stopped); with no sign-in timed the URL
 * is left as it is.
 */
public class LoginTimerHelper {

    /**
     * 0 while no sign-in is timed.
     */
    private static long startTime;
    /**
     * 0 while the timer runs.
     */
    private static long stopTime;

    public static void init(Context context) {
        clearLoginState(context);
    }

    public static void start() {
        startTime = System.currentTimeMillis();
        stopTime = 0;
    }

    public static void start(Context context) {
        init(context);
        start();
    }

    public static void stop() {
        if (startTime != 0) {
            stopTime = System.currentTimeMillis();
        }
    }

    public static void clearLoginState(Context context) {
        startTime = 0;
        stopTime = 0;
    }

    public static String addLoginTimer(String url) {
        if (startTime == 0) {
            return url;
        }
        long end = stopTime != 0 ? stopTime : System.currentTimeMillis();
        return url + (url.contains("?") ? "&" : "?") + "loginTimer=" + (end - startTime);
    }
}

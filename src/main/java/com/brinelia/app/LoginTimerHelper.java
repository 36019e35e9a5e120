package com.brinelia.app;

import android.content.Context;

/**
 * 登录计时: times the session from the last sign-in. Debug builds tag request URLs with it as
 * loginTimer=&lt;milliseconds since the sign-in ended (since it began while it runs)&gt;; with no
 * sign-in timed the URL is left as it is.
 */
public class LoginTimerHelper {

    /**
     * 0 while no sign-in is timed.
     */
    private static long startTime;
    /**
     * 0 while the sign-in runs; then the moment it ended, from which the session is timed.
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
        long since = stopTime != 0 ? stopTime : startTime;
        return url + (url.contains("?") ? "&" : "?") + "loginTimer=" + (System.currentTimeMillis() - since);
    }
}

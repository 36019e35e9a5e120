package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the UMeng analytics agent. Nothing is sent anywhere: each report is logged and kept
 * in {@link #EVENTS}, one line per call, in the order the app made them.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /** What the app reported, e.g. "onEvent tab_click 首页". */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String line) {
        EVENTS.add(line);
        Log.d(TAG, line);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent " + eventId + " " + label);
    }

    public static void onPageStart(String page) {
        record("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd " + page);
    }

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getSimpleName());
    }

    public static void reportError(Context context, String error) {
        record("reportError " + error);
    }

    public static void reportError(Context context, Throwable error) {
        record("reportError " + Log.getStackTraceString(error));
    }

    public static void setDebugMode(boolean debug) {
        record("setDebugMode " + debug);
    }

    public static void openActivityDurationTrack(boolean track) {
        record("openActivityDurationTrack " + track);
    }

    /**
     * Only records the flag: no uncaught-exception handler is installed, whereas UMeng's agent
     * collects crashes when this is on.
     */
    public static void setCatchUncaughtExceptions(boolean catchExceptions) {
        record("setCatchUncaughtExceptions " + catchExceptions);
    }

    /**
     * Fetches no online parameters, unlike UMeng, which downloads them from its server.
     */
    public static void updateOnlineConfig(Context context) {
        record("updateOnlineConfig");
    }
}

package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Stand-in for the UMeng analytics agent under its obfuscated name com.umeng.a.b. Each static hands
 * over to {@link MobclickAgent}; the real name each one stands for was read from its call sites
 * (onPause/onResume pairs, the twin code in HuichiFragment and MineFragment, Hgj.initPush).
 */
public class b {

    /** onPageStart */
    public static void a(String page) {
        MobclickAgent.onPageStart(page);
    }

    /** onPageEnd */
    public static void b(String page) {
        MobclickAgent.onPageEnd(page);
    }

    /** onPause */
    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    /** onResume */
    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }

    /** onEvent(context, eventId, label) */
    public static void a(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /** onEvent(context, eventId) */
    public static void b(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /** reportError(context, String) */
    public static void a(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }

    /** reportError(context, Throwable) */
    public static void a(Context context, Throwable error) {
        MobclickAgent.reportError(context, error);
    }

    /** setDebugMode */
    public static void c(boolean debug) {
        MobclickAgent.setDebugMode(debug);
    }

    /** openActivityDurationTrack */
    public static void b(boolean track) {
        MobclickAgent.openActivityDurationTrack(track);
    }

    /** setCatchUncaughtExceptions */
    public static void a(boolean catchExceptions) {
        MobclickAgent.setCatchUncaughtExceptions(catchExceptions);
    }

    /** updateOnlineConfig */
    public static void c(Context context) {
        MobclickAgent.updateOnlineConfig(context);
    }
}

/*
 * Thin wrappers over android.util.Log that pass each message through String.valueOf, so a null
 * message is logged as the text "null" instead of reaching Log as null. log and e only forward to
 * debug and error. getMemoryTrimMessage turns an onTrimMemory level into its constant's name for
 * log lines.
 */
package com.brinelia.utils;

import android.content.ComponentCallbacks2;
import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg, Throwable tr) {
		Log.d(tag, String.valueOf(msg), tr);
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}

	public static void e(String tag, String msg) {
		error(tag, msg);
	}

	/**
	 * Names the onTrimMemory level, e.g. 80 gives "TRIM_MEMORY_COMPLETE". Unknown levels give the
	 * number.
	 */
	public static String getMemoryTrimMessage(int level) {
		// A level that matches no case, such as 0, falls to default and comes back as its decimal
		// text, here "0".
		switch (level) {
		case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
			return "TRIM_MEMORY_COMPLETE";
		case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
			return "TRIM_MEMORY_MODERATE";
		case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
			return "TRIM_MEMORY_BACKGROUND";
		case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
			return "TRIM_MEMORY_UI_HIDDEN";
		case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
			return "TRIM_MEMORY_RUNNING_CRITICAL";
		case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
			return "TRIM_MEMORY_RUNNING_LOW";
		case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
			return "TRIM_MEMORY_RUNNING_MODERATE";
		default:
			return String.valueOf(level);
		}
	}
}

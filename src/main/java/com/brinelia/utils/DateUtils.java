/*
 * Static helpers for millisecond time constants, whole-minute differences between dates and
 * pattern-based date formatting.
 */
package com.brinelia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static long ONE_DAY_MS = 24 * 60 * 60 * 1000;
    public static long ONE_HOUR_MS = 60 * 60 * 1000;
    public static long ONE_MINUTE_MS = 60 * 1000;

    /**
     * 获取分钟之差
     */
    public static long getMinutesBetween(Date date1, Date date2) {
        // Integer division truncates toward zero: dates 90 seconds apart give 1, and date2 before
        // date1 gives a negative count.
        return (date2.getTime()-date1.getTime()) / ONE_MINUTE_MS;
    }

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time));
    }
}

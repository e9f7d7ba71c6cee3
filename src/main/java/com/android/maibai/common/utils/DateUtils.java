/*
 * Reads the current time in milliseconds, derives shorter timestamps by cutting its decimal
 * string, and formats a millisecond time with a given pattern.
 */
package com.android.maibai.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间
 */

public class DateUtils {
    /**
     * unix时间戳
     */
    public static long getTimestamp_10() {
        // For a 13-digit millisecond value, the first ten digits are the whole seconds.
        return Long.parseLong(String.valueOf(getTimestamp_13()).substring(0, 10));
    }

    public static long getTimestamp_11() {
        return Long.parseLong(String.valueOf(getTimestamp_13()).substring(0, 11));
    }

    public static long getTimestamp_13() {
        return System.currentTimeMillis();
    }

    public static String parseDateFrom13(long time, String format) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }
}

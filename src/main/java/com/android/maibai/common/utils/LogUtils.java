package com.android.maibai.common.utils;

import android.util.Log;

import com.android.maibai.BuildConfig;

/**
 * Log wrapper, silent in release builds.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}

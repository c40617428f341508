package com.rennoria.enzo.utils;

import android.util.Log;

import com.rennoria.enzo.BuildConfig;

/**
 * Debug logging under one tag, silent in release builds.
 */
public class LogUtil {

    private static final String TAG = "enzo";

    /** True in debug builds, where logging is on. */
    public static final boolean isDebug = BuildConfig.DEBUG;

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void error(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}

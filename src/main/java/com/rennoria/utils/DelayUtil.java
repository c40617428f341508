package com.rennoria.utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * Pauses the calling thread; meant for a worker thread, never the main one.
 */
public class DelayUtil {

    public static void delay(Context context, long millis) {
        SystemClock.sleep(millis);
    }
}

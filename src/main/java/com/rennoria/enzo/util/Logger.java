package com.rennoria.enzo.util;

import com.rennoria.enzo.utils.LogUtil;

/**
 * The newer screens' name for the app log: each call hands on to LogUtil.
 */
public class Logger {

    public static void log(String msg) {
        LogUtil.d(msg);
    }

    public static void debug(String msg) {
        LogUtil.debug(msg);
    }

    public static void error(String msg) {
        LogUtil.error(msg);
    }
}

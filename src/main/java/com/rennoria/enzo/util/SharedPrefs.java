/*
 * Offers two ways in: static methods that take the caller's context, and instance methods on the
 * object from getInstance that use the stored application context. getString(key) passes null as
 * the default.
 */
package com.rennoria.enzo.util;

import android.content.Context;

import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.utils.SharedPreferencesUtil;

/**
 * The newer screens' name for the app preferences: every call hands on to SharedPreferencesUtil,
 * so both names read and write the same file. The instance works on the application context.
 */
public class SharedPrefs {

    private static SharedPrefs instance;

    private final Context context;

    private SharedPrefs(Context context) {
        this.context = context;
    }

    public static synchronized SharedPrefs getInstance() {
        // The instance is replaced whenever the current application object differs from the one it
        // holds. Because the method is synchronized, the check and the replacement happen as one
        // step across threads.
        if (instance == null || instance.context != MyApplication.getApplicationInstance()) {
            instance = new SharedPrefs(MyApplication.getApplicationInstance());
        }
        return instance;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferencesUtil.saveData(context, key, value);
    }

    public static Object get(Context context, String key, Object defValue) {
        return SharedPreferencesUtil.getData(context, key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return SharedPreferencesUtil.getString(context, key, defValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return SharedPreferencesUtil.getString(context, key, defValue);
    }

    public float getFloat(String key, float defValue) {
        // Unboxing the result throws NullPointerException on null and ClassCastException on a
        // value that is not a Float.
        return (Float) SharedPreferencesUtil.getData(context, key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferencesUtil.saveData(context, key, value);
    }

    public void putFloat(String key, float value) {
        SharedPreferencesUtil.saveData(context, key, value);
    }

    public void remove(String key) {
        SharedPreferencesUtil.clearData(context, key);
    }
}

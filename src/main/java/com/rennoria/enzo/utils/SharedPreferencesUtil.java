/*
 * Wraps one private SharedPreferences file. saveData picks the typed put from the runtime class of
 * the value, and getData picks the typed get from the runtime class of the default, so a value
 * must be read back with a default of the same class it was saved with.
 */
package com.rennoria.enzo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences in one file: values are stored by their own type and read back with a
 * default of the same type.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "enzo_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            // Anything that is not an Integer, Boolean, Long or Float is stored as its toString
            // text: a Double 1.5 is saved as "1.5" and can only be read back as a string.
            editor.putString(key, data == null ? null : data.toString());
        }
        // apply writes in the background and returns nothing, so a failed write is not reported to
        // the caller.
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = prefs(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A default of any other class falls through to getString with its text, and a null
        // default gives null when the key is absent.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void clearData(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}

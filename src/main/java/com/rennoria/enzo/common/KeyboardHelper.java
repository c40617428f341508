package com.rennoria.enzo.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rennoria.enzo.application.MyApplication;

import java.io.File;

/**
 * Hides the soft keyboard, and gives the folder where pictures handed to the share channels are
 * written (the app's external cache, or its internal cache when there is no external storage).
 */
public class KeyboardHelper {

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getStorageDir() {
        Context context = MyApplication.getApplicationInstance();
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}

package com.rennoria.enzo.util;

import android.widget.Toast;

import com.rennoria.enzo.application.MyApplication;

/**
 * Shows a short toast from anywhere, through the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getApplicationInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}

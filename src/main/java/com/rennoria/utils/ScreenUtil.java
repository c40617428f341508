package com.rennoria.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The display metrics of the screen an activity is shown on.
 */
public class ScreenUtil {

    private final DisplayMetrics metrics = new DisplayMetrics();

    public ScreenUtil(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public float getDensity() {
        return metrics.density;
    }
}

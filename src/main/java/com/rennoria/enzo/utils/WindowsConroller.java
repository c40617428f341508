package com.rennoria.enzo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.WindowManager;

/**
 * Makes a screen's status bar translucent, so the content is drawn up under it, and gives the
 * status bar's height for padding that content back down.
 */
public class WindowsConroller {

    /**
     * From KitKat up the status bar becomes translucent; below that the window is left as it is.
     */
    public static void setTranslucentWindows(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The status bar height in pixels, from the platform's dimension; 0 if it has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

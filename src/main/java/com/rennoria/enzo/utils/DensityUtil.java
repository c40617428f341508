package com.rennoria.enzo.utils;

import android.content.Context;

/**
 * Converts dp to pixels with the display's density.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

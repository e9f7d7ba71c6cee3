package com.android.maibai.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp / pixel conversions and the screen size.
 */
public class DensityUtils {

    public static int dipTopx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

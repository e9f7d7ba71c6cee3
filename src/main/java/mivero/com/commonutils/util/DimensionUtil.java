/*
 * Converts between pixels and density-independent pixels using a cached display density, and
 * measures straight-line distance between two points.
 */
package mivero.com.commonutils.util;

import android.content.Context;

public class DimensionUtil {
    /**
     * -1 marks the density as unread; the first conversion stores it from whichever context it
     * gets, e.g. density 2.0 turns 30 px into 15 dp.
     */
    private static float SCREEN_DENSITY = -1.0f;

    public static float convertPixelsToDp(float pixels, Context context) {
        if (SCREEN_DENSITY < 0.0f) {
            SCREEN_DENSITY = context.getResources().getDisplayMetrics().density;
        }
        return pixels / SCREEN_DENSITY;
    }

    public static float convertDpToPixels(float dpi, Context context) {
        if (SCREEN_DENSITY < 0.0f) {
            SCREEN_DENSITY = context.getResources().getDisplayMetrics().density;
        }
        return SCREEN_DENSITY * dpi;
    }

    public static float measurePointDistance(float x0, float y0, float x1, float y1) {
        return (float) Math.sqrt(((x1 - x0) * (x1 - x0)) + ((y1 - y0) * (y1 - y0)));
    }
}

package com.garveno.hotel.common.util;

import android.content.Context;

/**
 * Converts between dp, sp and pixels with the display's density.
 */
public class DensityUtil {

    public static float dp2pxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp2pxFloat(context, dp) + 0.5f);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * A length in dp as whole pixels (callers pass plain dp values such as 8).
     */
    public static int toPixels(Context context, int dp) {
        return dp2px(context, dp);
    }
}

/*
 * Shows short or caller-timed Android toasts, all suppressed while the public static enabled flag
 * is false.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * 控制开关
     */
    public static boolean enabled = true;

    /**
     * strId is a string resource id that Toast.makeText resolves.
     */
    public static void show(Context context, int strId) {
        if (enabled)
            Toast.makeText(context, strId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text,
                             int duration) {
        if (enabled)
            Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, CharSequence text) {
        if (enabled)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}

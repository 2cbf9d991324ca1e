/*
 * Writes debug, info and error logs only in a development build and never for a null message.
 */
package com.garveno.hotel.common.util;

import android.util.Log;

/**
 * 日志工具类
 */

public class LogUtil {

    /**
     * Read once when the class loads, so AppUtil.init must have run before LogUtil is first used,
     * or logging stays off.
     */
    private static boolean enabled = AppUtil.isDevEnv();

    public static void logDebug(String tag, String msg) {
        if (enabled && msg != null)
            Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (enabled && msg != null)
            Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        if (enabled && msg != null)
            Log.e(tag, msg);
    }

}

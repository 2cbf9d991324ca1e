/*
 * Reads and writes plain strings in the private preferences file "appVersionSession". It has no
 * in-memory cache, so every call goes to SharedPreferences through the application context.
 */
package com.garveno.hotel.common.data;

import android.content.Context;
import android.content.SharedPreferences;

public class AppVersionSession {

    private static SharedPreferences getSessionPrefs(Context appContext) {
        return appContext.getApplicationContext().getSharedPreferences(
                "appVersionSession", appContext.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key that has never been written.
     */
    public static String getString(Context context, String key) {
        SharedPreferences prefs = getSessionPrefs(context);
        return prefs.getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = getSessionPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

}

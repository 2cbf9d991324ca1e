/*
 * Stores string flags for app start in the private preferences file "appStartSession". Each call
 * opens the file again from the given context, so no init is needed and no state is held in
 * memory.
 */
package com.garveno.hotel.common.data;

import android.content.Context;
import android.content.SharedPreferences;

public class AppStartSession {

    private static SharedPreferences getSessionPrefs(Context appContext) {
        return appContext.getApplicationContext().getSharedPreferences("appStartSession", appContext.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = getSessionPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A key that was never written also counts as empty, because getString falls back to "" when
     * the key is missing.
     */
    public static boolean isEmpty(Context context, String key) {
        String value = AppStartSession.getString(context, key);
        return "".equals(value);
    }

    /**
     * Missing keys read as "", never null. isEmpty depends on that default.
     */
    protected static String getString(Context context, String key) {
        SharedPreferences prefs = getSessionPrefs(context);
        return prefs.getString(key, "");
    }
}

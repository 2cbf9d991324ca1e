/*
 * Reads and writes single int, string and boolean values in a named SharedPreferences file, opened
 * in private mode through the application context. Each put opens an editor, stores one value and
 * calls apply, so later reads see the value at once while the disk write happens in the
 * background. Each get returns the given default when the key is absent.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */
public class SpUtil {

    /**
     * 保存键值对
     *
     * @param filePath sp文件的名字
     * @param key      key
     * @param value    value
     */
    public static void putInt(Context context, String filePath, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context, filePath);
        editor.putInt(key, value);
        // apply returns without waiting for the file write and reports no result.
        editor.apply();
    }

    /**
     * 保存键值对
     *
     * @param filePath sp文件的名字
     * @param key      key
     * @param value    value
     */
    public static void putString(Context context, String filePath, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context, filePath);
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(Context context, String filePath, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context, filePath);
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String filePath, String key, int defValue) {
        SharedPreferences sp = getPrefs(context, filePath);
        // A key stored with a different type makes the getter throw ClassCastException rather than
        // return the default.
        return sp.getInt(key, defValue);
    }

    private static SharedPreferences.Editor getEditor(Context context, String filePath) {
        SharedPreferences sp = getPrefs(context, filePath);
        return sp.edit();
    }

    private static SharedPreferences getPrefs(Context context, String filePath) {
        Context appContext = context.getApplicationContext();
        // MODE_PRIVATE limits the file to this app's own user id.
        return appContext.getSharedPreferences(filePath, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String filePath, String key, String defaultValue) {
        SharedPreferences sp = getPrefs(context, filePath);
        return sp.getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String filePath, String key,
                                     boolean defaultValue) {
        SharedPreferences sp = getPrefs(context, filePath);
        return sp.getBoolean(key, defaultValue);
    }
}

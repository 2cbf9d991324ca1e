/*
 * Keeps login state (access token, user id and user info) in the preferences file "userSession".
 * The token and id are also cached in static fields. Getters use the cache only when it is
 * non-empty and otherwise read from disk; a null context skips the disk read. clearSession writes
 * empty values, which makes isLoggedIn false.
 */
package com.garveno.hotel.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garveno.hotel.common.util.GsonUtil;
import com.garveno.hotel.user.model.entity.UserInfoEntity;

public class UserSession {

    /**
     * An empty or null value is treated as not cached, so the next getAccessToken reads from disk
     * again.
     */
    private static String accessToken;
    private static String userId;

    private static SharedPreferences getSessionPrefs(Context appContext) {
        return appContext.getApplicationContext().getSharedPreferences(
                "userSession", appContext.MODE_PRIVATE);
    }

    /**
     * The cache is set even when context is null, so the token lasts only in memory for that case.
     */
    public static void saveAccessToken(Context context, String token) {
        accessToken = token;
        if (context != null) {
            putString(context, "access_token", token);
        }
    }

    protected static void putString(Context context, String key, String value) {
        SharedPreferences prefs = getSessionPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Login depends only on the token. With a null context and nothing cached, getAccessToken
     * returns null, and the result is false.
     */
    public static boolean isLoggedIn(Context context) {

        final String token = getAccessToken(context);

        // 判断是否登录只要看access token
        return TextUtils.isEmpty(token) ? false : true;
    }

    protected static String getString(Context context, String key) {
        SharedPreferences prefs = getSessionPrefs(context);
        return prefs.getString(key, "");
    }

    /**
     * After this, the caches hold "", and getters go back to disk and also find "".
     */
    public static void clearSession(Context context) {

        saveAccessToken(context, "");
        saveUserId(context, "");
        saveUserInfo(context, null);

    }

    public static String getAccessToken(Context context) {

        if (!TextUtils.isEmpty(accessToken)) {
            return accessToken;
        }

        if (context == null) {
            return null;
        }

        accessToken = getString(context, "access_token");

        return accessToken;

    }

    public static void saveUserId(Context context, String userId) {
        UserSession.userId = userId;
        if (context != null) {
            putString(context, "userId", userId);
        }
    }

    public static String getUserId(Context context) {

        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }

        if (context == null) {
            return null;
        }

        userId = getString(context, "userId");

        return userId;

    }

    /**
     * Unlike saveAccessToken and saveUserId, there is no null check on context, so context must be
     * non-null. If serializing fails, "" is stored.
     */
    public static void saveUserInfo(Context context, UserInfoEntity userInfo) {

        String userInfoJson = "";
        try {
            userInfoJson = GsonUtil.getGson().toJson(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        putString(context, "user_info", userInfoJson);

    }

    /**
     * Not cached: the stored JSON is parsed again on every call. Parse errors are printed, and
     * null is returned.
     */
    public static UserInfoEntity getUserInfo(Context context) {

        final String userInfoJson = getString(context, "user_info");
        UserInfoEntity userInfo = null;
        try {
            userInfo = GsonUtil.getGson().fromJson(userInfoJson, UserInfoEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userInfo;

    }

}

/*
 * Keeps the login token, user id and user profile in the "userSession" preferences file, and also
 * caches the token and id in static fields. Getters return the cache when it is non-empty and
 * otherwise reload from storage, while setters write to both. clearSession writes empty values, so
 * isLoggedIn turns false.
 */
package com.garveno.hotel.common.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garveno.hotel.common.util.GsonSingle;
import com.garveno.hotel.usercenter.user.data.entity.UserInfoEntity;

public class UserSession {
	private static String accessToken;
	private static String userId;

	public static void saveUserInfo(Context context, UserInfoEntity userInfoEntity) {
		// If serialization throws, json stays "" and an empty profile is stored.
		String json = "";
		try {
			json = GsonSingle.getInstance().toJson(userInfoEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		putPreference(context, "user_info", json);
	}

	public static UserInfoEntity getUserInfo(Context context) {
		UserInfoEntity result = null;
		String json = "";
		json = getPreference(context, "user_info");
		try {
			// Gson returns null for an empty string, so a missing profile yields null, and so does
			// a parse failure.
			result = GsonSingle.getInstance().fromJson(json, UserInfoEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void saveAccessToken(Context context, String accessToken) {
		UserSession.accessToken = accessToken;
		// A null context only updates the in-memory value, and nothing is written.
		if (null != context) {
			putPreference(context, "access_token", accessToken);
		}
	}

	public static String getAccessToken(Context context) {
		// An empty cached token counts as absent, so after clearSession each call rereads storage
		// and finds "".
		if (!TextUtils.isEmpty(accessToken)) {
			return accessToken;
		}

		if (null == context) {
			return null;
		}

		// A missing key reads as "", never null.
		accessToken = getPreference(context.getApplicationContext(), "access_token");
		return accessToken;
	}

	public static void saveUserId(Context context, String userId) {
		UserSession.userId = userId;
		if (null != context) {
			putPreference(context, "userId", userId);
		}
	}

	public static String getUserId(Context context) {
		if (!TextUtils.isEmpty(userId)) {
			return userId;
		}

		if (null == context) {
			return null;
		}

		userId = getPreference(context, "userId");
		return userId;
	}

	/**
	 * True only when a non-empty token is found in memory or in storage.
	 */
	public static boolean isLoggedIn(Context context) {
		final String token = getAccessToken(context);
		return !TextUtils.isEmpty(token);
	}

	public static void clearSession(Context context) {
		saveAccessToken(context, "");
		saveUserId(context, "");
		saveUserInfo(context, null);
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getApplicationContext().getSharedPreferences("userSession", Context.MODE_PRIVATE);
	}

	protected static void putPreference(Context context, String key, String value) {
		SharedPreferences preferences = getPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	protected static String getPreference(Context context, String key) {
		SharedPreferences preferences = getPreferences(context);
		return preferences.getString(key, "");
	}
}

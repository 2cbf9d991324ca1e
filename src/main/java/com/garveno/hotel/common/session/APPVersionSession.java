/*
 * Stores and reads strings in the private "appVersionSession" preferences file. A missing key
 * reads as "", and commit writes synchronously.
 */
package com.garveno.hotel.common.session;

import android.content.Context;
import android.content.SharedPreferences;

public class APPVersionSession {

	private static SharedPreferences getPrefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(
				"appVersionSession", Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return getPrefs(context).getString(key, "");
	}

	public static void saveString(Context context, String key, String value) {
		SharedPreferences settings = getPrefs(context);

		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}


}

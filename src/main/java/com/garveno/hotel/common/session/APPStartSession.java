/*
 * Stores and reads strings in the private "appStartSession" preferences file through the
 * application context. A missing key reads as "".
 */
package com.garveno.hotel.common.session;

import android.content.Context;
import android.content.SharedPreferences;

public class APPStartSession {

	private static SharedPreferences getPrefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(
				"appStartSession", Context.MODE_PRIVATE);
	}

	protected static String getString(Context context, String key) {
		return getPrefs(context).getString(key, "");
	}

	public static void saveString(Context context, String key,
                                  String value) {
		SharedPreferences settings = getPrefs(context);

		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is on disk when this returns.
		editor.commit();
	}

	/**
	 * Returns true both when the key was never saved and when an empty string was saved; the two
	 * cases cannot be told apart.
	 */
	public static boolean isEmpty(Context context, String key) {
		String s = getString(context, key);
	    if (("".equals(s))) {
	    	return true;
	    }
	    return false;
	}
}

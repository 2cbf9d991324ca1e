/*
 * Persists two app-wide values in a private preferences file through a shared static editor: the
 * server-to-device clock offset and the search history string. init must run before any other
 * method, because every getter and setter dereferences the preferences or editor it sets. init
 * also pushes the stored offset into TimeToken.
 */
package com.garveno.hotel.common.session;

import android.content.Context;
import android.content.SharedPreferences;

public class Session {
	private static Context appContext;
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;
    private static long timeGap;
    private static String searchHistory;

    public static long getTimeGap() {
        // Always rereads storage and falls back to 0 when nothing was saved, so the static field
        // only holds the last value read.
        timeGap = preferences.getLong("SP_KEY_TIME_GAP", 0);
        return timeGap;
    }

    public static void setTimeGap(long tg) {
        timeGap = tg;
        editor.putLong("SP_KEY_TIME_GAP", timeGap);
        editor.commit();
    }


	
	public static void init(Context context) {
		appContext = context;
		preferences = context.getApplicationContext().getSharedPreferences("dfb365", Context.MODE_PRIVATE);
		editor = preferences.edit();
        TimeToken.setTimeGap(getTimeGap());
	}

    /**
     * 保存搜索历史
     */
    public static void setSearchHistory(String searchSession) {
        // Null becomes "", so the cache is non-null afterwards and later reads skip storage.
        if (searchSession == null) {
            searchSession = "";
        }
        searchHistory = searchSession;
        editor.putString("SP_KEY_SEARCH_HISTORY", searchHistory);
        editor.commit();

    }


    /**
     * 获取搜索历史
     */
	public static String getSearchHistory() {
        // Once a value has been set or read, it is served from memory without touching storage.
        if (searchHistory != null) {
            return searchHistory;
        } else {
            searchHistory = preferences.getString("SP_KEY_SEARCH_HISTORY", "");
            return searchHistory;
        }

	}


}

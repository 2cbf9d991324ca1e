/*
 * Keeps app-wide settings in the private preferences file "dfb365", with static in-memory copies.
 * init must run first: it opens the file, creates the one shared editor, and passes the stored
 * server time gap to ServerTime. Every getter and setter uses prefs or prefsEditor, so they fail
 * with a NullPointerException before init. Setters write through commit, which saves to disk
 * synchronously.
 */
package com.garveno.hotel.common.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.garveno.hotel.common.net.ServerTime;

public class AppPreferences {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;
    private static String searchHistory;
    private static Context appContext;
    /**
     * Mirror of the stored gap. getTimeGap refreshes it from disk on each call, so the file is the
     * source of truth.
     */
    private static long timeGap;

    public static long getTimeGap() {
        timeGap = prefs.getLong("SP_KEY_TIME_GAP", 0);
        return timeGap;
    }

    public static void setTimeGap(long timeGap) {
        AppPreferences.timeGap = timeGap;
        prefsEditor.putLong("SP_KEY_TIME_GAP", timeGap);
        prefsEditor.commit();
    }

    /**
     * Passing the stored gap on here means ServerTime starts with the last saved offset, or 0 if
     * none was ever saved.
     */
    public static void init(Context context) {
        appContext = context;
        prefs = appContext.getApplicationContext().getSharedPreferences("dfb365", appContext.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        ServerTime.setTimeGap(getTimeGap());
    }

    /**
     * A null is stored as an empty string, so getSearchHistory never returns null after a set.
     */
    public static void setSearchHistory(String searchHistory) {
        if (searchHistory == null) {
            searchHistory = "";
        }
        AppPreferences.searchHistory = searchHistory;
        prefsEditor.putString("SP_KEY_SEARCH_HISTORY", searchHistory);
        prefsEditor.commit();
    }

    /**
     * Reads the file only while the cached copy is null. After that, the cache is served until the
     * next setSearchHistory.
     */
    public static String getSearchHistory() {
        if (searchHistory != null) {
            return searchHistory;
        }

        searchHistory = prefs.getString("SP_KEY_SEARCH_HISTORY", "");
        return searchHistory;
    }

}

/*
 * Remembers the user's chosen city as a JSON string in the same "userSession" preferences file
 * that UserSession uses, with a static in-memory cache in front of it. saveSelectedCity caches and
 * stores the entity's copy(). getSelectedCity serves the cache or parses storage on first use, and
 * the per-field getters and isLocationCity all read through it.
 */
package com.garveno.hotel.common.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.garveno.hotel.city.data.entity.CityEntity;
import com.google.gson.Gson;

public class WFCitySelectedSession {
	private static CityEntity selectedCity;
	private static Gson gson;

	public static CityEntity getSelectedCity(Context context) {
		// Until a parse succeeds the cache stays null, so each call repeats the storage read.
		if (selectedCity != null) {
			return selectedCity;
		} else {
			String selectCityStr = getPreference(context, "SP_KEY_WF_SELECT_CITY_ENTITY");
			try {
				// A missing key reads as "", which Gson turns into null.
				selectedCity = getGson().fromJson(selectCityStr, CityEntity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return selectedCity;
		}

	}

	private static Gson getGson() {
		// Created on first use and reused afterwards.
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

    public static String cityName;
    public static String cityId;

    protected static String getPreference(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(key, "");
    }

    public static void saveSelectedCity(Context context, CityEntity _selectedCity) {
        // A null city is ignored, and the previous selection stays cached and stored.
        if (_selectedCity != null) {
            final CityEntity copiedSelectedCity = _selectedCity.copy();
            // The cache is set before the write, so it holds the new city even if serialization
            // throws.
            selectedCity = copiedSelectedCity;
            try {
                putPreference(context, "SP_KEY_WF_SELECT_CITY_ENTITY", getGson().toJson(copiedSelectedCity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    protected static void putPreference(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getCityName(Context context) {
        final CityEntity selectCity = getSelectedCity(context);
        if (selectCity != null) {
            return selectCity.getCityCode();
        }

        return null;
    }

    public static String getCityCode(Context context) {
        final CityEntity selectCity = getSelectedCity(context);
        if (selectCity != null) {
            return selectCity.getCityName();
        }

        return null;
    }

    public static String getCityId(Context context) {
        final CityEntity selectCity = getSelectedCity(context);
        if (selectCity != null) {
            return selectCity.getLatLon();
        }

        return null;
    }

    public static boolean isLocationCity(Context context) {
        String currentCityCode = getCityCode(context);
        String locationCityName = LocationSession.getCityName();
        // False when no city is selected, because getCityCode then returns null.
        return currentCityCode != null && currentCityCode.equals(locationCityName);
    }

	private static SharedPreferences getPreferences(Context context) {
		return context.getApplicationContext().getSharedPreferences("userSession", Context.MODE_PRIVATE);
	}
}

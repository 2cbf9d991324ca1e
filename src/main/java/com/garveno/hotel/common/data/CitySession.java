/*
 * Keeps the user's selected city as Gson JSON under one key, with a static copy in memory. Every
 * getter goes through getSelectedCity, which loads and caches the entity on first use. The
 * preferences file "userSession" is also used by UserSession; the two classes use different keys.
 */
package com.garveno.hotel.common.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.garveno.hotel.city.model.entity.CityEntity;
import com.google.gson.Gson;

public class CitySession {

    /**
     * Stays null until a save or a successful load. While null, each getter tries to read and
     * parse again.
     */
    private static CityEntity selectedCity;
    private static Gson gson;

    private static SharedPreferences getSessionPrefs(Context appContext) {
        return appContext.getApplicationContext().getSharedPreferences("userSession", appContext.MODE_PRIVATE);
    }

    public static CityEntity getSelectedCity(Context context) {

        if (selectedCity != null) {
            return selectedCity;
        }

        // If nothing is stored, this is "", and selectedCity is not set to a usable entity.
        final String entityJson = getString(context, "SP_KEY_SELECT_CITY_ENTITY");

        try {
            // A parse failure is only printed. The method then returns the previous value, which
            // is null on this path.
            selectedCity = getGson().fromJson(entityJson, CityEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return selectedCity;

    }

    private static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    protected static String getString(Context context, String key) {
        SharedPreferences prefs = getSessionPrefs(context);
        return prefs.getString(key, "");
    }

    /**
     * A null city is ignored, so this method cannot clear the selection. The cache is updated
     * before the write, so readers see the new city even if serializing fails.
     */
    public static void saveSelectedCity(Context context, CityEntity city) {
        if (city != null) {
            selectedCity = city;
            try {
                putString(context, "SP_KEY_SELECT_CITY_ENTITY", getGson().toJson(city));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected static void putString(Context context, String key, String value) {
        SharedPreferences prefs = getSessionPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getCityName(Context context) {

        CityEntity city = getSelectedCity(context);

        return city == null ? null : city.getCityName();
    }

    public static boolean isSameAsUserCity(Context context) {

        final String selectCityName = getCityName(context);
        final String userCityName = UserLocation.getUserCityName();
        // False when no city is selected. Also false when the located name is null, because
        // equals(null) is false.
        return selectCityName != null && selectCityName.equals(userCityName);

    }

    public static String getCityCode(Context context) {

        CityEntity city = getSelectedCity(context);

        return city == null ? null : city.getCityCode();
    }

    public static String getRecommendCityCode(Context context) {

        CityEntity city = getSelectedCity(context);

        return city == null ? null : city.getRecommendCityCode();
    }

    public static String getCityLatLng(Context context) {

        CityEntity city = getSelectedCity(context);

        return city == null ? null : city.getLatLng();
    }

}

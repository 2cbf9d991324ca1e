/*
 * Keeps one selected CityEntity in a static in-memory field and persists it as JSON under a single
 * key in the "userSession" preferences file. getSelectedCity loads it from preferences on first
 * use, and setSelectedCity updates memory and then disk. The getters read entity fields that
 * differ from their own names: getCityId returns getCityName, getCityCode returns
 * getRecommendCityCode, getCityName returns getCityCode, and getCityPinyin returns getLatLon. Each
 * getter returns null while no city is stored.
 */
package com.garveno.hotel.common.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.garveno.hotel.city.data.entity.CityEntity;
import com.google.gson.Gson;

public class HFCitySelectedSession {

	/**
	 * Created lazily on first use and then reused.
	 */
	private static Gson gson;
	
	private static CityEntity selectedCity;

	private static Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}
	
	public static String getCityId(Context context) {
		CityEntity entity = getSelectedCity(context);
		return entity != null ? entity.getCityName() : null;
	}
	
	public static String getCityCode(Context context) {
		CityEntity entity = getSelectedCity(context);
		return entity != null ? entity.getRecommendCityCode() : null;
	}
	
	public static String getCityName(Context context) {
		CityEntity entity = getSelectedCity(context);
		return entity != null ? entity.getCityCode() : null;
	}
	
	public static String getCityPinyin(Context context) {
		CityEntity entity = getSelectedCity(context);
		return entity != null ? entity.getLatLon() : null;
	}
	
	/**
	 * Compares the entity's getCityName value with the located city name. It is false when either
	 * value is missing.
	 */
	public static boolean isCurrentCity(Context context) {
		String cityid = getCityId(context);
		String locationCityName = LocationSession.getCityName();
		return cityid != null && cityid.equals(locationCityName);
	}

	/**
	 * Once a city is loaded, the cached object is returned without reading preferences again. A
	 * missing key reads as "", for which Gson returns null. A parse exception is printed and
	 * leaves the field null. In both cases a later call tries preferences again.
	 */
	public static CityEntity getSelectedCity(Context context) {
		if (selectedCity != null) {
			return selectedCity;
		}
		String json = getString(context, "SP_KEY_HF_SELECT_CITY_ENTITY");
		try {
			selectedCity = getGson().fromJson(json, CityEntity.class);
		} catch (Exception e) { e.printStackTrace(); }
		return selectedCity;
	}

	/**
	 * A null argument is ignored. The field is set before serialization, so a failed write still
	 * leaves the in-memory selection changed.
	 */
	public static void setSelectedCity(Context context, CityEntity cityEntity) {
		if (cityEntity != null) {
			// Stores the result of copy() rather than the caller's object.
			selectedCity = cityEntity.copy();
			try {
				putString(context, "SP_KEY_HF_SELECT_CITY_ENTITY", getGson().toJson(selectedCity));
			} catch (Exception e) { e.printStackTrace(); }
		}
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("userSession", Context.MODE_PRIVATE);
	}

	protected static String getString(Context context, String key) {
		return getPrefs(context).getString(key, "");
	}

	protected static void putString(Context context, String key, String value) {
		SharedPreferences settings = getPrefs(context);

		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}
}

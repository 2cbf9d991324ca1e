/*
 * Holds the user's current location entity in memory only. Each getter returns null until
 * setCurrentUser is called with a non-null entity.
 */
package com.garveno.hotel.common.data;

import com.garveno.hotel.common.model.entity.LocationEntity;

public class UserLocation {

    private static LocationEntity currentUser;

    public static String getUserLatLng() {
        return currentUser != null ? currentUser.getLatLng() : null;
    }

    /**
     * Passing null clears the location. CityResolver then falls back to the selected city.
     */
    public static void setCurrentUser(LocationEntity user) {
        currentUser = user;
    }

    public static String getUserAddress() {
        return currentUser != null ? currentUser.getAddress() : null;
    }

    public static String getUserCityName() {
        return currentUser != null ? currentUser.getCityName() : null;
    }
}

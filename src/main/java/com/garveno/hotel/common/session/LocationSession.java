/*
 * Holds the last LocationEntity passed to setLocation in a static field, in memory only. Each
 * getter returns null until a location is set, or after null is set.
 */
package com.garveno.hotel.common.session;

import com.garveno.hotel.common.model.entity.LocationEntity;

public class LocationSession {

    private static LocationEntity location;

    public static void setLocation(LocationEntity locationEntity) {
        location = locationEntity;
    }

    public static String getLatLng() {
        return location != null ? location.getLatLng() : null;
    }

    public static String getAddress() {
        return location != null ? location.getAddress() : null;
    }

    public static String getCityName() {
        return location != null ? location.getCityName() : null;
    }
}

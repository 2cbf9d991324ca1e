package com.garveno.hotel.common.session;

import com.garveno.hotel.common.model.entity.LocationEntity;

public class LocationSession {

    /**
     * Null until setLocation is called; setLocation(null) clears it, and all getters then return
     * null.
     */
    private static LocationEntity location;

    public static void setLocation(LocationEntity locationEntity) {
        location = locationEntity;
    }

    public static String getCity() {
        return location != null ? location.getCity() : null;
    }

    public static String getDistrict() {
        return location != null ? location.getDistrict() : null;
    }

    public static String getAddress() {
        return location != null ? location.getAddress() : null;
    }
}

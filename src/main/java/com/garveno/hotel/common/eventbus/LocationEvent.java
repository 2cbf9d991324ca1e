/*
 * Event holding an integer code and an optional LocationEntity; both fields are set only by the
 * constructors, since there are no setters.
 */
package com.garveno.hotel.common.eventbus;

import com.garveno.hotel.common.model.entity.LocationEntity;

public class LocationEvent {
    private int code;
    private LocationEntity locationEntity;


    /**
     * Leaves locationEntity null, so getLocationEntity returns null for events built this way.
     */
    public LocationEvent(int code) {
        this.code = code;
    }

    public LocationEvent(int code, LocationEntity locationEntity) {
        this.code = code;
        this.locationEntity = locationEntity;
    }

    public LocationEntity getLocationEntity() {
        return locationEntity;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Renders the entity through its own toString, or as "null" when it is absent.
        return "LocationEvent{" +
                "code=" + code +
                ", locationEntity=" + locationEntity +
                '}';
    }
}

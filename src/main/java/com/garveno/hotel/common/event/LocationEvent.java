/*
 * Event pairing an int code with an optional LocationEntity; the one-argument constructor leaves
 * the entity null, so readers of getLocationEntity must allow for null.
 */
package com.garveno.hotel.common.event;

import com.garveno.hotel.common.model.entity.LocationEntity;

public class LocationEvent {

    public LocationEvent(int code){
        this.code = code;
    }
    public LocationEvent(int code, LocationEntity locationEntity){
        this.code = code;
        this.locationEntity = locationEntity;
    }

    private LocationEntity locationEntity;

    private int code;

    public LocationEntity getLocationEntity() {
        return locationEntity;
    }

    public int getCode() {
        return code;
    }

    /**
     * Prints both fields for logging; a null entity shows as the text null.
     */
    @Override
    public String toString() {
        return "LocationEvent{" +
                "code=" + code +
                ", locationEntity=" + locationEntity +
                '}';
    }
}

/*
 * Holds one airport or station entry of the hotel filter data, filled by Gson from the serialized
 * JSON keys; each value stays null when its key is absent.
 */
package com.garveno.hotel.main.model.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class AirportStationEntity extends BaseEntity {
    @SerializedName("airportName")
    private String airportName;
    @SerializedName("latLon")
    private String latLon;

    public String getAirportName() {
        return airportName;
    }

    public String getLatLon() {
        return latLon;
    }
}

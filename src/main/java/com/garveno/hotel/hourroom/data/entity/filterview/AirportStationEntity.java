/*
 * One airport or station option for the hotel filter: a display name and a coordinate string, both
 * filled by Gson and read through getters.
 */
package com.garveno.hotel.hourroom.data.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class AirportStationEntity extends BaseEntity {

    @SerializedName("airportName")
    private String airportName;
    /**
     * The coordinates stay one unparsed string, like the latLon fields of the other filter
     * entities.
     */
    @SerializedName("latLon")
    private String latLon;

    public String getAirportName() {
        return airportName;
    }

    public String getLatLon() {
        return latLon;
    }
}

package com.garveno.hotel.main.model.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A station holds only a name and latLon; its line is known only from the list that contains it.
 */
public class SubwayEntity$Station extends BaseEntity {
    @SerializedName("subwayStationName")
    protected String subwayStationName;
    @SerializedName("latLon")
    protected String latLon;

    public String getSubwayStationName() {
        return subwayStationName;
    }

    public String getLatLon() {
        return latLon;
    }
}

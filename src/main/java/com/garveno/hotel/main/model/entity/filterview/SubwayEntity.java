/*
 * Models one subway line by name and id together with its list of stations, each holding a station
 * name and a latLon string, all read by Gson from the JSON keys.
 */
package com.garveno.hotel.main.model.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubwayEntity extends BaseEntity {
    @SerializedName("subwayLineName")
    protected String subwayLineName;
    @SerializedName("subwayLineId")
    protected String subwayLineId;
    @SerializedName("stations")
    protected List<SubwayEntity.Station> stations;

    public String getSubwayLineName() {
        return subwayLineName;
    }

    public String getSubwayLineId() {
        return subwayLineId;
    }

    public List<SubwayEntity.Station> getStations() {
        return stations;
    }

    /**
     * Static nested type for each stations entry; its protected fields have no setters, so they
     * change only through deserialization or code with protected access.
     */
    public static class Station extends BaseEntity {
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
}

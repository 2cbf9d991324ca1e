/*
 * A subway line in the filter, with a name, an id and its stations. Gson fills it from annotated
 * keys, including the nested Station list.
 */
package com.garveno.hotel.hourroom.data.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubwayEntity extends BaseEntity {

    /**
     * The fields are protected rather than private, so subclasses can read or set them without the
     * getters.
     */
    @SerializedName("subwayLineName")
    protected String subwayLineName;
    @SerializedName("subwayLineId")
    protected String subwayLineId;
    /**
     * The line's stations, or null when the JSON has no stations key.
     */
    @SerializedName("stations")
    protected List<Station> stations;

    public String getSubwayLineName() {
        return subwayLineName;
    }

    public String getSubwayLineId() {
        return subwayLineId;
    }

    public List<Station> getStations() {
        return stations;
    }

    /**
     * A static nested station entry with a name and a coordinate string, mirroring
     * RegionEntity.District.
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

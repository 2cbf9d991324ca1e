package com.garveno.hotel.main.model.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One subway line. subwayLineId is a String, not a number, and stations is null when the JSON
 * omits the key.
 */
public class SubwayEntity extends BaseEntity {
    @SerializedName("subwayLineName")
    protected String subwayLineName;
    @SerializedName("subwayLineId")
    protected String subwayLineId;
    @SerializedName("stations")
    protected List<SubwayEntity$Station> stations;

    public String getSubwayLineName() {
        return subwayLineName;
    }

    public String getSubwayLineId() {
        return subwayLineId;
    }

    public List<SubwayEntity$Station> getStations() {
        return stations;
    }
}

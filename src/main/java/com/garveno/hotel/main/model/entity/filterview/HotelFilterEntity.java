/*
 * Groups every hotel filter option list from one JSON response, each mapped by Gson from its
 * serialized key. Region and subway lists nest their own districts and stations, airport entries
 * are flat, and five lists reuse CommonEntity for plain text-and-value choices. Getters return the
 * stored list itself, so a caller's changes are seen by every later reader.
 */
package com.garveno.hotel.main.model.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 酒店筛选条件
 */

public class HotelFilterEntity extends BaseEntity {

    /**
     * A list whose key is missing from the JSON stays null, so callers need a null check before
     * iterating.
     */
    @SerializedName("region")
    private List<RegionEntity> region;
    @SerializedName("distance")
    private List<CommonEntity> distance;
    @SerializedName("priceRange")
    private List<CommonEntity> priceRange;
    @SerializedName("sort")
    private List<CommonEntity> sort;
    @SerializedName("subway")
    private List<SubwayEntity> subway;
    @SerializedName("hotelBrand")
    private List<CommonEntity> hotelBrand;
    @SerializedName("hotelType")
    private List<CommonEntity> hotelType;
    @SerializedName("airportStation")
    private List<AirportStationEntity> airportStation;

    public List<RegionEntity> getRegion() {
        return region;
    }

    public List<CommonEntity> getDistance() {
        return distance;
    }

    public List<CommonEntity> getPriceRange() {
        return priceRange;
    }

    public List<CommonEntity> getSort() {
        return sort;
    }

    public List<SubwayEntity> getSubway() {
        return subway;
    }

    public List<CommonEntity> getHotelBrand() {
        return hotelBrand;
    }

    public List<CommonEntity> getHotelType() {
        return hotelType;
    }

    public List<AirportStationEntity> getAirportStation() {
        return airportStation;
    }
}

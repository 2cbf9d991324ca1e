/*
 * Aggregates every option list the hotel filter view needs, parsed by Gson from one JSON object.
 * Five lists share the flat CommonEntity label and value pair. Region and subway are two-level: a
 * RegionEntity holds Districts, and a SubwayEntity holds Stations. Airports use
 * AirportStationEntity.
 */
package com.garveno.hotel.hourroom.data.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelFilterEntity extends BaseEntity {

    /**
     * Each region carries its own list of districts, giving a two-level picker.
     */
    @SerializedName("region")
    private List<RegionEntity> region;
    /**
     * Distance, priceRange, sort, hotelBrand and hotelType all use CommonEntity, so one adapter
     * for showText and passByValue can render any of them.
     */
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

    /**
     * All getters return the lists as parsed, with no copying, so changes made through them alter
     * this object. A list is null when its key is missing.
     */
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

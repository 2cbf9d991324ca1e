package com.garveno.hotel.main.model.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are protected, unlike the private ones in RegionEntity, so subclasses read them directly.
 */
public class RegionEntity$District extends BaseEntity {
    @SerializedName("districtName")
    protected String districtName;
    @SerializedName("latLon")
    protected String latLon;

    public String getDistrictName() {
        return districtName;
    }

    public String getLatLon() {
        return latLon;
    }
}

/*
 * Models one region by name and code with a nested list of districts, each holding a name and a
 * latLon string; Gson fills both levels from the JSON keys.
 */
package com.garveno.hotel.main.model.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionEntity extends BaseEntity {
    @SerializedName("regionName")
    private String regionName;
    @SerializedName("regionCode")
    private String regionCode;
    @SerializedName("districts")
    private List<RegionEntity.District> districts;

    public String getRegionName() {
        return regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public List<RegionEntity.District> getDistricts() {
        return districts;
    }

    /**
     * Declared static, so instances exist without an enclosing RegionEntity; Gson builds one for
     * each entry of the districts list.
     */
    public static class District extends BaseEntity {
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
}

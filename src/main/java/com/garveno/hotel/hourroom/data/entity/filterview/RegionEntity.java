/*
 * A region in the filter, identified by name and code, with the districts inside it. Gson fills it
 * from annotated keys, including the nested District list.
 */
package com.garveno.hotel.hourroom.data.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionEntity extends BaseEntity {

    @SerializedName("regionName")
    private String regionName;
    @SerializedName("regionCode")
    private String regionCode;
    /**
     * Null when the JSON omits districts, so callers must check before iterating.
     */
    @SerializedName("districts")
    private List<District> districts;

    public String getRegionName() {
        return regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public List<District> getDistricts() {
        return districts;
    }

    /**
     * A static nested district entry with a name and a coordinate string. Its fields are
     * protected, so subclasses can reach them directly.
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

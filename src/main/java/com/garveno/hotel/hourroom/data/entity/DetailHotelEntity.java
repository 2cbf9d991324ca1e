/*
 * Holds the hotel-description part of a hotel detail response, filled by Gson: name, phone and
 * phone prefix, address, a coordinate string, images, feature and tip texts, type, introduction
 * and a list of service facility codes. Getters return fields as parsed, except
 * getFilteredServiceFacilities, which builds a new list from the facility codes and drops a free
 * variant when its charged counterpart is also present. commentNum, hotelCode, favorableRate and
 * collectNum are parsed but have no getter, so they are reachable only through toString.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.util.ListUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店详情的酒店介绍实体
 */

public class DetailHotelEntity extends BaseEntity {

    @SerializedName("commentNum")
    private String commentNum;
    @SerializedName("address")
    private String address;
    @SerializedName("hotelPhone")
    private String hotelPhone;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("favorableRate")
    private String favorableRate;
    @SerializedName("phonePrefix")
    private String phonePrefix;
    /**
     * Returned as parsed by getServiceFacilities, so it can be null. getFilteredServiceFacilities
     * compares its entries against the literal codes "gratis_park", "charge_park",
     * "gratis_broadband" and "charge_broadband".
     */
    @SerializedName("serviceFacilities")
    private List<String> serviceFacilities;
    @SerializedName("images")
    private List<HotelImageEntity> images;
    @SerializedName("feature")
    private String feature;
    @SerializedName("tips")
    private String tips;
    @SerializedName("latLon")
    private String latLon;
    @SerializedName("hotelType")
    private String hotelType;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("collectNum")
    private String collectNum;

    public String getHotelPhone() {
        return hotelPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getHotelName() {
        return hotelName;
    }

    public List<String> getServiceFacilities() {
        return serviceFacilities;
    }

    // 同时有免费和收费项时只保留收费项
    public List<String> getFilteredServiceFacilities() {
        // Copying into a new list keeps the removals below from touching serviceFacilities. A null
        // source yields an empty list, so this method never returns null.
        List<String> list = new ArrayList<>();
        if (serviceFacilities != null)
            list.addAll(serviceFacilities);
        if (!ListUtil.isEmpty(list)) {
            // Example: ["gratis_park", "charge_park", "wifi"] becomes ["charge_park", "wifi"],
            // while ["gratis_park"] alone is kept. remove(Object) drops only the first match, so a
            // second "gratis_park" in the list would remain. The broadband pair below follows the
            // same rule.
            if (list.contains("gratis_park") && list.contains("charge_park")) {
                list.remove("gratis_park");
            }
            if (list.contains("gratis_broadband") && list.contains("charge_broadband")) {
                list.remove("gratis_broadband");
            }
        }
        return list;
    }

    public List<HotelImageEntity> getImages() {
        return images;
    }

    public String getFeature() {
        return feature;
    }

    public String getTips() {
        return tips;
    }

    /**
     * Returns the coordinate text exactly as sent; no splitting into latitude and longitude
     * happens here.
     */
    public String getLatLon() {
        return latLon;
    }

    public String getHotelType() {
        return hotelType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    @Override
    public String toString() {
        // The coordinate is printed under the label "latlng" even though the field and JSON key
        // are latLon.
        return "DetailHotelEntity{" +
                "commentNum='" + commentNum + '\'' +
                ", address='" + address + '\'' +
                ", hotelPhone='" + hotelPhone + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", hotelCode='" + hotelCode + '\'' +
                ", favorableRate='" + favorableRate + '\'' +
                ", phonePrefix='" + phonePrefix + '\'' +
                ", serviceFacilities=" + serviceFacilities +
                ", images=" + images +
                ", feature='" + feature + '\'' +
                ", tips='" + tips + '\'' +
                ", latlng='" + latLon + '\'' +
                ", hotelType='" + hotelType + '\'' +
                ", introduction='" + introduction + '\'' +
                ", collectNum='" + collectNum + '\'' +
                '}';
    }
}

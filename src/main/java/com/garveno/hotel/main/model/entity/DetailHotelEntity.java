/*
 * Hotel record nested inside a detail response, mapped by Gson from keys that match the field
 * names. Besides text fields such as name, address, phone, prefix, feature, tips, type and
 * introduction, it holds a list of facility strings and a list of HotelImageEntity images. Getters
 * return the stored values unchanged, so any of them may be null when the payload omits the key.
 */
package com.garveno.hotel.main.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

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
    @SerializedName("feature")
    private String feature;
    @SerializedName("tips")
    private String tips;
    /**
     * Held as a single string; this class does not split or parse it into coordinates.
     */
    @SerializedName("latLon")
    private String latLon;
    @SerializedName("hotelType")
    private String hotelType;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("collectNum")
    private String collectNum;
    @SerializedName("serviceFacilities")
    private List<String> serviceFacilities;
    /**
     * Each element has the same HotelImageEntity shape that HotelImageModel serves, a name and a
     * path.
     */
    @SerializedName("images")
    private List<HotelImageEntity> images;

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

    public List<HotelImageEntity> getImages() {
        return images;
    }

    public String getFeature() {
        return feature;
    }

    public String getTips() {
        return tips;
    }

    public String getLatLon() {
        return latLon;
    }

    public String getHotelType() {
        return hotelType;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * The prefix is stored apart from hotelPhone, and this class never joins the two.
     */
    public String getPhonePrefix() {
        return phonePrefix;
    }

    @Override
    public String toString() {
        // toString prints latLon under the label latlng, which matters when searching logs.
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

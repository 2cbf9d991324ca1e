/*
 * Represents one recommended hotel: identity, region and city codes, images, rating figures,
 * favorite flag, coordinates, type, lowest price and collection count, all read by Gson from
 * annotated keys. Two getters substitute defaults for missing values. All the others return raw
 * stored strings.
 */
package com.garveno.hotel.hourroom.data.entity;

import android.text.TextUtils;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendHotelEntity extends BaseEntity {

    @SerializedName("commentNum")
    private String commentNum;
    @SerializedName("regionCode")
    private String regionCode;
    /**
     * Image addresses arrive as a list of strings, and the list is null if the key is missing.
     */
    @SerializedName("hotelImages")
    private List<String> hotelImages;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("favorableRate")
    private String favorableRate;
    /**
     * The favorite flag stays a string and is never converted to a boolean here.
     */
    @SerializedName("isFavorite")
    private String isFavorite;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("regionName")
    private String regionName;
    @SerializedName("latLon")
    private String latLon;
    @SerializedName("hotelType")
    private String hotelType;
    @SerializedName("lowestPrice")
    private String lowestPrice;
    @SerializedName("collectNum")
    private String collectNum;

    public String getCommentNum() {
        return commentNum;
    }

    public List<String> getHotelImages() {
        return hotelImages;
    }

    /**
     * Never returns null: a missing hotelName becomes an empty string, so text views can show it
     * without a null check.
     */
    public String getHotelName() {
        return hotelName != null ? hotelName : "";
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getLatLon() {
        return latLon;
    }

    public String getHotelType() {
        return hotelType;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    /**
     * Null and empty both map to "0". For example, a response without collectNum yields "0", while
     * "12" is returned as is. No numeric parsing happens.
     */
    public String getCollectNum() {
        if (TextUtils.isEmpty(collectNum)) {
            return "0";
        } else {
            return collectNum;
        }
    }

    /**
     * Prints the raw fields, so hotelName and collectNum can show null here even though their
     * getters substitute defaults.
     */
    @Override
    public String toString() {
        return "RecommendHotelEntity{" +
                "commentNum='" + commentNum + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", hotelImages=" + hotelImages +
                ", hotelName='" + hotelName + '\'' +
                ", hotelCode='" + hotelCode + '\'' +
                ", favorableRate='" + favorableRate + '\'' +
                ", isFavorite='" + isFavorite + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", latlng='" + latLon + '\'' +
                ", hotelType='" + hotelType + '\'' +
                ", lowestPrice='" + lowestPrice + '\'' +
                ", collectNum='" + collectNum + '\'' +
                '}';
    }
}

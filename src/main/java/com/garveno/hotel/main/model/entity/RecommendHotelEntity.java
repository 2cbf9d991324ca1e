/*
 * Recommended-hotel card payload mapped by Gson. It holds a list of image strings plus name, code,
 * region, coordinates, type, price and count fields. Two getters supply defaults and the rest
 * return raw values, so only the name and the collect count are always non-null.
 */
package com.garveno.hotel.main.model.entity;

import android.text.TextUtils;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendHotelEntity extends BaseEntity {

    @SerializedName("commentNum")
    private String commentNum;
    @SerializedName("regionCode")
    private String regionCode;
    @SerializedName("hotelImages")
    private List<String> hotelImages;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("favorableRate")
    private String favorableRate;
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

    /**
     * May be null or empty; no default list is supplied.
     */
    public List<String> getHotelImages() {
        return hotelImages;
    }

    /**
     * A null name becomes an empty string; an empty name is returned as is.
     */
    public String getHotelName() {
        return hotelName==null?"":hotelName;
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

    /**
     * No integer-part variant exists here, unlike HotelItemEntity, so the string comes back with
     * any decimals.
     */
    public String getLowestPrice() {
        return lowestPrice;
    }

    /**
     * TextUtils.isEmpty covers both null and empty, so either reads as "0", while a value such as
     * "12" passes through unchanged.
     */
    public String getCollectNum() {
        return TextUtils.isEmpty(collectNum) ? "0" : collectNum;
    }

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

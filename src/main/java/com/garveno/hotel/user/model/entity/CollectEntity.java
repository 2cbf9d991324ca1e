/*
 * Gson-mapped record for one collected hotel entry, filled from JSON keys named in SerializedName.
 * It exposes read-only getters for the display fields plus a toString that dumps every field. No
 * setters exist, so values come only from deserialization and are never changed afterwards.
 */
package com.garveno.hotel.user.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.main.model.entity.TagEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectEntity extends BaseEntity {

    /**
     * Counts, rates and prices are declared as String, so Gson keeps them as received and callers
     * must parse them before doing any arithmetic or comparison.
     */
    @SerializedName("commentNum")
    private String commentNum;
    @SerializedName("regionCode")
    private String regionCode;

    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("favorableRate")
    private String favorableRate;
    @SerializedName("regionName")
    private String regionName;
    @SerializedName("collectId")
    private String collectId;
    @SerializedName("hotelType")
    private String hotelType;
    /**
     * Returned as-is by getLowestPrice, with no currency or number formatting applied here.
     */
    @SerializedName("lowestPrice")
    private String lowestPrice;
    @SerializedName("collectNum")
    private String collectNum;
    @SerializedName("hotelLogo")
    private String hotelLogo;
    /**
     * Each JSON array element becomes a TagEntity; if the key is absent Gson leaves the field
     * null, so getTags can return null rather than an empty list.
     */
    @SerializedName("tags")
    private List<TagEntity> tags;

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getHotelType() {
        return hotelType;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public String getHotelLogo() {
        return hotelLogo;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        // String concatenation writes a null field as the text null, and tags is printed through
        // the list's own toString, which uses each TagEntity's toString.
        return "CollectEntity{" +
                "commentNum='" + commentNum + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", hotelCode='" + hotelCode + '\'' +
                ", favorableRate='" + favorableRate + '\'' +
                ", regionName='" + regionName + '\'' +
                ", collectId='" + collectId + '\'' +
                ", hotelType='" + hotelType + '\'' +
                ", lowestPrice='" + lowestPrice + '\'' +
                ", collectNum='" + collectNum + '\'' +
                ", hotelLogo='" + hotelLogo + '\'' +
                ", tags=" + tags +
                '}';
    }
}

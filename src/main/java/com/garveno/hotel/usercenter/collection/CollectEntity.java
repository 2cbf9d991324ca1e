/*
 * Gson model for one favorited hotel in a collection list response; each field maps to a JSON key
 * of the same name. Every field except tags is kept as a String, so prices and counts reach
 * callers as text. Only some fields have getters; commentNum, regionCode, favorableRate and
 * collectId are read only by toString.
 */
package com.garveno.hotel.usercenter.collection;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.hourroom.data.entity.TagEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectEntity extends BaseEntity {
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
     * Kept as text exactly as sent; callers must parse it if they need a number.
     */
    @SerializedName("lowestPrice")
    private String lowestPrice;
    @SerializedName("collectNum")
    private String collectNum;
    @SerializedName("hotelLogo")
    private String hotelLogo;
    @SerializedName("address")
    private String address;
    /**
     * Left null by Gson when the key is absent, so callers cannot assume a list.
     */
    @SerializedName("tags")
    private List<TagEntity> tags;
    @SerializedName("star")
    private String star;

    /**
     * Gives Gson a no-argument constructor to create instances before it fills the fields from
     * JSON.
     */
    public CollectEntity() {
    }

    public String getAddress() {
        return address;
    }

    public String getStar() {
        return star;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public String getHotelCode() {
        return this.hotelCode;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public String getHotelType() {
        return this.hotelType;
    }

    public String getLowestPrice() {
        return this.lowestPrice;
    }

    public String getCollectNum() {
        return this.collectNum;
    }

    public String getHotelLogo() {
        return this.hotelLogo;
    }

    public List<TagEntity> getTags() {
        return this.tags;
    }

    @Override
    public String toString() {
        // Prints the fields declared before star; tags prints through the list's and TagEntity's
        // own toString.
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
                ", address='" + address + '\'' +
                ", tags=" + tags +
                '}';
    }
}

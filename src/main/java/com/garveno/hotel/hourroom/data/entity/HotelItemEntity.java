/*
 * Represents one hotel in a list response, filled by Gson: code, name, lowest price, type, logo,
 * coordinate string, comment and collect counts, and tags. Most getters return the raw strings.
 * isSoldOut and isClosed turn status codes into booleans, and setLowestPrice and setLatLon let
 * code overwrite the price and coordinate after parsing. favorableRate and regionCode are parsed
 * but appear only in toString.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 酒店列表数据单元
 */

public class HotelItemEntity extends BaseEntity {

    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("lowestPrice")
    private String lowestPrice;
    @SerializedName("hotelType")
    private String hotelType;
    @SerializedName("hotelLogo")
    private String hotelLogo;
    @SerializedName("favorableRate")
    private String favorableRate;
    @SerializedName("soldOut")
    private String soldOut;
    @SerializedName("latLon")
    private String latLon;
    @SerializedName("commentNum")
    private String commentNum;
    @SerializedName("regionCode")
    private String regionCode;
    @SerializedName("collectNum")
    private String collectNum;
    @SerializedName("isClose")
    private String isClose;
    @SerializedName("tags")
    private List<TagEntity> tags;

    public List<TagEntity> getTags() {
        return tags;
    }

    /**
     * Stores the string as given, with no formatting, and getLowestPrice later returns it the same
     * way.
     */
    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setLatLon(String latLon) {
        this.latLon = latLon;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getHotelType() {
        return hotelType;
    }

    public String getHotelLogo() {
        return hotelLogo;
    }

    /**
     * Null or empty gives false; otherwise the check is a case-insensitive match on "SQ". For
     * example, "sq" gives true and "SX" gives false.
     */
    public boolean isSoldOut() {
        return soldOut != null && !"".equals(soldOut) ? "SQ".equals(soldOut.toUpperCase()) : false;
    }

    public String getLatLon() {
        return latLon;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCollectNum() {
        return collectNum;
    }

    /**
     * Uses the same pattern with "DY": "dy" gives true, while null or "" gives false.
     */
    public boolean isClosed() {
        return isClose != null && !"".equals(isClose) ? "DY".equals(isClose.toUpperCase()) : false;
    }


    @Override
    public String toString() {
        return "HotelItemEntity{" +
                "hotelCode='" + hotelCode + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", lowestPrice='" + lowestPrice + '\'' +
                ", hotelType='" + hotelType + '\'' +
                ", hotelLogo='" + hotelLogo + '\'' +
                ", favorableRate='" + favorableRate + '\'' +
                ", soldOut='" + soldOut + '\'' +
                ", latlng='" + latLon + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", collcetNum='" + collectNum + '\'' +
                ", isClose='" + isClose + '\'' +
                ", tags=" + tags +
                '}';
    }
}

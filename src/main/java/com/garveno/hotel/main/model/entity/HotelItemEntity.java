/*
 * One hotel row of a list response, mapped by Gson. Besides plain getters it derives three values:
 * a price string cut to its integer part and two flags computed from short status codes. Only
 * lowestPrice and latLon have setters, so those two can be replaced after parsing.
 */
package com.garveno.hotel.main.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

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
    private String soldOut;//"SQ" 售罄
    @SerializedName("latLon")
    private String latLon;
    @SerializedName("commentNum")
    private String commentNum;
    @SerializedName("regionCode")
    private String regionCode;
    @SerializedName("collectNum")
    private String collectNum;
    @SerializedName("isClose")
    private String isClose;//DY 打烊
    @SerializedName("tags")
    private List<TagEntity> tags;

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    /**
     * Lets a caller overwrite the parsed coordinate string.
     */
    public void setLatLon(String latLon) {
        this.latLon = latLon;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    /**
     * Splits on a literal dot and keeps the first piece: "128.50" gives "128", "99" gives "99",
     * and ".5" gives an empty string. A null price throws inside the try, the trace is printed,
     * and the null value falls through to the final return.
     */
    public String getLowestPriceInteger() {
        try {
            return lowestPrice.split("\\.")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lowestPrice;
    }

    public String getHotelType() {
        return hotelType;
    }

    public String getHotelLogo() {
        return hotelLogo;
    }

    /**
     * Null or empty gives false; otherwise the code is upper-cased before the comparison, so "sq"
     * also counts.
     */
    public boolean isSoldOut() {
        return ((soldOut == null || "".equals(soldOut)) ? false : "SQ".equals(soldOut.toUpperCase()));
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
     * Uses the same rule as isSoldOut for the other code: null or empty is false and the match
     * ignores case.
     */
    public boolean isClose(){
        return  ((isClose == null || "".equals(isClose) ? false : "DY".equals(isClose.toUpperCase())));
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

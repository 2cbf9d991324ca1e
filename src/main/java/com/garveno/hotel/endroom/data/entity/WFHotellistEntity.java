/*
 * Gson fills these fields from one hotel object of the list reply through their SerializedName
 * keys; callers can only read them, and a field is null when its key is absent. Every value,
 * prices and hours included, arrives as a string, so callers parse what they need. The nested
 * sellInfo object holds the sale state.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 尾房酒店列表中的一个酒店（列表页和地图页共用）
 */
public class WFHotellistEntity extends BaseEntity {
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("pictureUrl")
    private String pictureUrl;
    @SerializedName("star")
    private String star;
    @SerializedName("bedTypes")
    private String bedTypes;
    @SerializedName("latLng")
    private String latLng;
    /**
     * price, hourPrice and sellInfo.priceValue are three separate keys; nothing here chooses which
     * one to show.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("hours")
    private String hours;
    @SerializedName("hourPrice")
    private String hourPrice;
    /**
     * Null when the reply has no sellInfo object, so check it before reading its fields.
     */
    @SerializedName("sellInfo")
    private SellInfoEntity sellInfo;

    public String getHotelCode() {
        return hotelCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getStar() {
        return star;
    }

    public String getBedTypes() {
        return bedTypes;
    }

    public String getLatLng() {
        return latLng;
    }

    public String getPrice() {
        return price;
    }

    public String getHours() {
        return hours;
    }

    public String getHourPrice() {
        return hourPrice;
    }

    public SellInfoEntity getSellInfo() {
        return sellInfo;
    }

    @Override
    public String toString() {
        // Leaves out pictureUrl, bedTypes, hours and hourPrice, so two entries that print the same
        // may still differ.
        return "WFHotellistEntity{" +
                "hotelCode='" + hotelCode + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", star='" + star + '\'' +
                ", latLng='" + latLng + '\'' +
                ", price='" + price + '\'' +
                ", sellInfo=" + sellInfo +
                '}';
    }

    /**
     * 售卖信息：sellStatus 为 WAITING / SELLING / 其它，priceType 为 LP / RP / 其它
     */
    public static class SellInfoEntity extends BaseEntity {
        /**
         * Filled by Gson in the same way from the nested object, with absent keys left null.
         */
        @SerializedName("sellStatus")
        private String sellStatus;
        @SerializedName("priceType")
        private String priceType;
        @SerializedName("priceValue")
        private String priceValue;
        @SerializedName("statusDesc")
        private String statusDesc;
        @SerializedName("referenceDesc")
        private String referenceDesc;
        @SerializedName("minHour")
        private String minHour;

        public String getSellStatus() {
            return sellStatus;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getPriceValue() {
            return priceValue;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getReferenceDesc() {
            return referenceDesc;
        }

        public String getMinHour() {
            return minHour;
        }

        @Override
        public String toString() {
            // Leaves out referenceDesc and minHour.
            return "SellInfoEntity{" +
                    "sellStatus='" + sellStatus + '\'' +
                    ", priceType='" + priceType + '\'' +
                    ", priceValue='" + priceValue + '\'' +
                    ", statusDesc='" + statusDesc + '\'' +
                    '}';
        }
    }
}

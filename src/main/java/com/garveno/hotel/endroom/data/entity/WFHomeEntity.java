/*
 * Models the home page response that WFHotelApi.fetchHomePage returns and WFHomeCacheImpl stores
 * per city. It holds a hotel count, the city, a list of category entries and a list of hotels.
 * Three nested static classes hold those parts, and each is filled from the JSON keys in its
 * @SerializedName annotations.
 */
package com.garveno.hotel.endroom.data.entity;

import android.text.TextUtils;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WFHomeEntity extends BaseEntity {

    /**
     * No getter exposes this count; only toString prints it.
     */
    @SerializedName("hotelCount")
    private int hotelCount;
    @SerializedName("city")
    private CityEntity city;
    @SerializedName("category")
    private List<CategoryEntity> category;
    @SerializedName("hotels")
    private List<HotelsEntity> hotels;

    public CityEntity getCity() {
        return city;
    }

    public List<CategoryEntity> getCategory() {
        return category;
    }

    public List<HotelsEntity> getHotels() {
        return hotels;
    }

    @Override
    public String toString() {
        return "WFHomeEntity{" +
                "hotelCount=" + hotelCount +
                ", city=" + city +
                ", category=" + category +
                ", hotels=" + hotels +
                '}';
    }

    /**
     * One home category entry whose icon, title, value, group and type are all kept as Strings
     * with plain getters.
     */
    public static class CategoryEntity extends BaseEntity {
        @SerializedName("icon")
        private String icon;
        @SerializedName("title")
        private String title;
        @SerializedName("value")
        private String value;
        @SerializedName("group")
        private String group;
        @SerializedName("type")
        private String type;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getGroup() {
            return group;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return "CategoryEntity{" +
                    "icon='" + icon + '\'' +
                    ", title='" + title + '\'' +
                    ", value='" + value + '\'' +
                    ", group='" + group + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    /**
     * City block of the home page; code is parsed but has no getter and shows only in toString.
     */
    public static class CityEntity extends BaseEntity {
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("code")
        private String code;
        @SerializedName("pinyin")
        private String pinyin;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        /**
         * Upper-cases a non-empty pinyin, so "shanghai" becomes "SHANGHAI". A null or "" pinyin is
         * returned unchanged, so callers still need a null check. toUpperCase() without an
         * argument uses the default locale, so the result can differ on devices set to other
         * locales.
         */
        public String getUpperPinyin() {
            return !TextUtils.isEmpty(pinyin) ? pinyin.toUpperCase() : pinyin;
        }

        @Override
        public String toString() {
            return "CityEntity{" +
                    "name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", code='" + code + '\'' +
                    ", pinyin='" + pinyin + '\'' +
                    '}';
        }
    }

    /**
     * One hotel card in the home list. star is an int here, while WFHotelDetailEntity.HotelEntity
     * keeps star as a String, so code moving values between the two must convert them.
     */
    public static class HotelsEntity extends BaseEntity {

        /**
         * status, star and comment are parsed but have no getters; they appear only in toString.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("name")
        private String name;
        @SerializedName("star")
        private int star;
        @SerializedName("statusLabel")
        private String statusLabel;
        @SerializedName("code")
        private String code;
        @SerializedName("comment")
        private String comment;
        @SerializedName("hotelType")
        private String hotelType;
        @SerializedName("lowestHour")
        private String lowestHour;
        /**
         * lowestHour and lowestPrice are Strings as received; compare them after parsing, since
         * text order puts "10" before "9".
         */
        @SerializedName("lowestPrice")
        private String lowestPrice;
        @SerializedName("replacePriceText")
        private String replacePriceText;
        @SerializedName("priceType")
        private String priceType;
        /**
         * getImages returns this list itself rather than a copy.
         */
        @SerializedName("images")
        private List<String> images;
        /**
         * The location is kept as a single String; this class does not split it into coordinates.
         */
        @SerializedName("latlng")
        private String latlng;
        @SerializedName("bedTypes")
        private String bedTypes;
        @SerializedName("extraPrice")
        private String extraPrice;

        public String getHotelType() {
            return hotelType;
        }

        public String getReplacePriceText() {
            return replacePriceText;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getExtraPrice() {
            return extraPrice;
        }

        public String getBedTypes() {
            return bedTypes;
        }

        public String getLatlng() {
            return latlng;
        }

        public String getName() {
            return name;
        }

        public String getStatusLabel() {
            return statusLabel;
        }

        public String getCode() {
            return code;
        }

        public String getLowestHour() {
            return lowestHour;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public List<String> getImages() {
            return images;
        }

        @Override
        public String toString() {
            // Omits hotelType, latlng, bedTypes, extraPrice, replacePriceText and priceType, so
            // log output does not show them.
            return "HotelsEntity{" +
                    "status='" + status + '\'' +
                    ", name='" + name + '\'' +
                    ", star=" + star +
                    ", statusLabel='" + statusLabel + '\'' +
                    ", code='" + code + '\'' +
                    ", comment=" + comment +
                    ", lowestHour='" + lowestHour + '\'' +
                    ", lowestPrice='" + lowestPrice + '\'' +
                    ", images=" + images +
                    '}';
        }
    }
}

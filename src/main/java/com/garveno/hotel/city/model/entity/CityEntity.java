/*
 * Gson-mapped record for one city, with every value kept as the raw JSON string. Most getters
 * return a field as stored. getFirstLetter and isHasHotel turn stored strings into an index letter
 * and a boolean, and setFirstLetters is the only way to change a field after parsing.
 */
package com.garveno.hotel.city.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 城市Model实体类.
 */
public class CityEntity extends BaseEntity {

    @SerializedName("cityCode")
    private String cityCode;        // （字符串，行政区编码）

    /**
     * Filled from the JSON key latLon, even though the field is named latLng.
     */
    @SerializedName("latLon")
    private String latLng;          // （字符串，纬度，经度）

    @SerializedName("isHot")
    private String isHot;           // （是否为热门城市）0:否 1:是

    @SerializedName("cityName")
    private String cityName;        // （字符串，城市名）

    @SerializedName("firstLetters")
    private String firstLetters;    // （字符串，首字母）

    @SerializedName("cityCenterName")
    private String cityCenterName;  // （字符串，商圈）

    @SerializedName("hasHotel")
    private String hasHotel;        // （是否存在酒店）0:否 1:是

    @SerializedName("nearCityName")
    private String nearCityName;    // （字符串，附近城市中文）

    @SerializedName("nearCityCode")
    private String nearCityCode;    // （字符串，附近城市code）

    @SerializedName("recommendCityCode")
    private String recommendCityCode;   // （字符串，商圈所属城市code）

    @SerializedName("recommendCityName")
    private String recommendCityName;   // （字符串，商圈所属城市）

    public String getCityCode() {
        return cityCode;
    }

    /**
     * CityListModel.getCitiesWithHot calls this to relabel hot cities with "热".
     */
    public void setFirstLetters(String firstLetters) {
        this.firstLetters = firstLetters;
    }

    public String getLatLng() {
        return latLng;
    }

    public String getCityName() {
        return cityName;
    }


    /**
     * Returns "#" for a null or empty value. Otherwise it returns the first char upper-cased, so
     * "shanghai" gives "S" and "热" stays "热". Only the first UTF-16 unit is kept.
     */
    public String getFirstLetter() {
        if (firstLetters == null || "".equals(firstLetters)) {
            return "#";
        }
        return firstLetters.substring(0, 1).toUpperCase();
    }

    /**
     * True only for the exact string "1". null, "0" and any other value give false.
     */
    public boolean isHasHotel() {
        if ("1".equals(hasHotel)) {
            return true;
        }
        return false;
    }

    public String getNearCityName() {
        return nearCityName;
    }

    public String getRecommendCityCode() {
        return recommendCityCode;
    }

    public String getRecommendCityName() {
        return recommendCityName;
    }

    @Override
    public String toString() {
        return "CityEntity{" +
                "cityCode='" + cityCode + '\'' +
                ", latlng='" + latLng + '\'' +
                ", isHot=" + isHot +
                ", cityName='" + cityName + '\'' +
                ", firstLetters='" + firstLetters + '\'' +
                ", cityCenterName='" + cityCenterName + '\'' +
                ", hasHotel=" + hasHotel +
                ", nearCityName='" + nearCityName + '\'' +
                ", nearCityCode='" + nearCityCode + '\'' +
                ", recommendCityCode='" + recommendCityCode + '\'' +
                ", recommendCityName='" + recommendCityName + '\'' +
                '}';
    }
}

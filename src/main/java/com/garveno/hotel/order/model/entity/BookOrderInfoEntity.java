/*
 * Holds the data a booking form is filled from, as Gson maps it from JSON: hotel and room names,
 * price, tips, the last contact and pay way used, and lists of arrival times and activities. Only
 * the price getter transforms its value. The others return fields as stored, including the lists
 * themselves.
 */
package com.garveno.hotel.order.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.util.PriceTextUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookOrderInfoEntity extends BaseEntity {
    @SerializedName("lastContactPhone")
    private String lastContactPhone;
    @SerializedName("lastPayWay")
    private String lastPayWay;
    /**
     * Raw price text from JSON. toString prints it unformatted, while getPrice passes it through
     * PriceTextUtil.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("payType")
    private String payType;
    @SerializedName("tips")
    private String tips;
    @SerializedName("lastHour")
    private String lastHour;
    @SerializedName("lastContactPeople")
    private String lastContactPeople;
    /**
     * Each entry pairs an hour with a date. The field stays null when the key is absent, since
     * Gson leaves missing fields at their default.
     */
    @SerializedName("comeTimes")
    private List<ComeTimesEntity> comeTimes;
    @SerializedName("activities")
    private List<ActivitiesEntity> activities;

    public BookOrderInfoEntity() {
    }

    public String getLastContactPhone() {
        return lastContactPhone;
    }

    public String getLastPayWay() {
        return lastPayWay;
    }

    /**
     * Returns the text after PriceTextUtil.formatMoneyString, not the raw field.
     */
    public String getPrice() {
        return PriceTextUtil.formatMoneyString(price);
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getPayType() {
        return payType;
    }

    public String getTips() {
        return tips;
    }

    public String getLastHour() {
        return lastHour;
    }

    public String getLastContactPeople() {
        return lastContactPeople;
    }

    /**
     * Returns the list held by this entity, so changes made through it alter this entity.
     */
    public List<ComeTimesEntity> getComeTimes() {
        return comeTimes;
    }

    public List<ActivitiesEntity> getActivities() {
        return activities;
    }

    @Override
    public String toString() {
        return "BookOrderInfoEntity{" +
                "lastContactPhone='" + lastContactPhone + '\'' +
                ", lastPayWay='" + lastPayWay + '\'' +
                ", price='" + price + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", roomName='" + roomName + '\'' +
                ", payType='" + payType + '\'' +
                ", tips='" + tips + '\'' +
                ", lastHour='" + lastHour + '\'' +
                ", lastContactPeople='" + lastContactPeople + '\'' +
                ", comeTimes=" + comeTimes +
                ", activities=" + activities +
                '}';
    }
}

/*
 * Carries the data parsed for order confirmation: hotel and room identifiers and names, last-used
 * contact and pay values, price and hour values as text, coupon activities and in/out time
 * options. WFOrderApi returns this type from both fetchConfirmOrder and fetchRepayInfo. roomId and
 * price have no getters and appear only in toString.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WFConfirmOrderEntity extends BaseEntity {
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("hotelPic")
    private String hotelPic;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("roomId")
    private String roomId;
    /**
     * getRoomPriceId is the room identifier exposed to callers; roomId is parsed but never
     * returned by a getter.
     */
    @SerializedName("roomPriceId")
    private String roomPriceId;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("breakfastType")
    private String breakfastType;
    @SerializedName("personCap")
    private String personCap;
    @SerializedName("lastContactPeople")
    private String lastContactPeople;
    @SerializedName("lastContactPhone")
    private String lastContactPhone;
    @SerializedName("lastPayWay")
    private String lastPayWay;
    /**
     * This field, like extraPrice, price and realAmount, is a String exactly as received. Any
     * arithmetic needs a parse first, and parsing fails on null or non-numeric text.
     */
    @SerializedName("lowestPrice")
    private String lowestPrice;
    @SerializedName("lowestSellHour")
    private String lowestSellHour;
    @SerializedName("extraPrice")
    private String extraPrice;
    /**
     * Hours are text as well, so compare them by parsed value; string comparison places "10"
     * before "9".
     */
    @SerializedName("hour")
    private String hour;
    @SerializedName("price")
    private String price;
    @SerializedName("orderComment")
    private String orderComment;
    /**
     * The getter returns this list without copying, so a caller that changes the list changes the
     * entity.
     */
    @SerializedName("activities")
    private ArrayList<CouponItemEntity> activities;
    /**
     * The same InOutTimeEntity type that WFHotelDetailEntity embeds under this same JSON key.
     */
    @SerializedName("inOutHourUnit")
    private InOutTimeEntity inOutHourUnit;
    @SerializedName("realAmount")
    private String realAmount;

    public String getHotelCode() {
        return hotelCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getRoomPriceId() {
        return roomPriceId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getBreakfastType() {
        return breakfastType;
    }

    public String getPersonCap() {
        return personCap;
    }

    public String getLastContactPeople() {
        return lastContactPeople;
    }

    public String getLastContactPhone() {
        return lastContactPhone;
    }

    public String getLastPayWay() {
        return lastPayWay;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getLowestSellHour() {
        return lowestSellHour;
    }

    public String getExtraPrice() {
        return extraPrice;
    }

    public String getHour() {
        return hour;
    }

    public String getOrderComment() {
        return orderComment;
    }

    public ArrayList<CouponItemEntity> getActivities() {
        return activities;
    }

    public InOutTimeEntity getInOutHourUnit() {
        return inOutHourUnit;
    }

    public String getHotelPic() {
        return hotelPic;
    }

    public String getRealAmount() {
        return realAmount;
    }

    @Override
    public String toString() {
        // Unlike the getters, this prints every field, including roomId and price.
        return "WFConfirmOrderEntity{" +
                "hotelCode='" + hotelCode + '\'' +
                ", hotelPic='" + hotelPic + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomPriceId='" + roomPriceId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", breakfastType='" + breakfastType + '\'' +
                ", personCap='" + personCap + '\'' +
                ", lastContactPeople='" + lastContactPeople + '\'' +
                ", lastContactPhone='" + lastContactPhone + '\'' +
                ", lastPayWay='" + lastPayWay + '\'' +
                ", lowestPrice='" + lowestPrice + '\'' +
                ", lowestSellHour='" + lowestSellHour + '\'' +
                ", extraPrice='" + extraPrice + '\'' +
                ", hour='" + hour + '\'' +
                ", price='" + price + '\'' +
                ", orderComment='" + orderComment + '\'' +
                ", activities=" + activities +
                ", inOutHourUnit=" + inOutHourUnit +
                ", realAmount='" + realAmount + '\'' +
                '}';
    }
}

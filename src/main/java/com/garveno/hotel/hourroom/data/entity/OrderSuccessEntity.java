/*
 * Holds the details of a completed hourly-room order, including hotel, room, contact numbers,
 * verification code, stay length, arrival time and tips. Gson fills each field from the JSON key
 * named in its @SerializedName annotation. Callers read most fields through getters. contactPhone,
 * hotelCode, latLon, hotelSubTel and address have no getter and show up only in toString.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class OrderSuccessEntity extends BaseEntity {

    /**
     * Every field is stored as the raw JSON string, so values such as lastHour and comeTime stay
     * unparsed text. Any key absent from the response leaves its field null.
     */
    @SerializedName("hotelTel")
    private String hotelTel;
    @SerializedName("contactPhone")
    private String contactPhone;
    @SerializedName("verifyCode")
    private String verifyCode;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("roomName")
    private String roomName;
    /**
     * Coordinates arrive as one string and are not split or validated here.
     */
    @SerializedName("latLon")
    private String latLon;
    @SerializedName("lastHour")
    private String lastHour;
    @SerializedName("comeTime")
    private String comeTime;
    @SerializedName("hotelSubTel")
    private String hotelSubTel;
    @SerializedName("phonePrefix")
    private String phonePrefix;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderTips")
    private String orderTips;
    @SerializedName("address")
    private String address;

    /**
     * Each getter returns the stored value unchanged, so a caller must handle null when the
     * response omitted that key.
     */
    public String getHotelTel() {
        return hotelTel;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getLastHour() {
        return lastHour;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getComeTime() {
        return comeTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTips() {
        return orderTips;
    }

    /**
     * Prints all fourteen fields in declaration order for logging, and a null field appears as the
     * text null.
     */
    @Override
    public String toString() {
        return "OrderSuccessEntity{" +
                "hotelTel='" + hotelTel + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", hotelCode='" + hotelCode + '\'' +
                ", roomName='" + roomName + '\'' +
                ", latlng='" + latLon + '\'' +
                ", lastHour='" + lastHour + '\'' +
                ", comeTime='" + comeTime + '\'' +
                ", hotelSubTel='" + hotelSubTel + '\'' +
                ", phonePrefix='" + phonePrefix + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderTips='" + orderTips + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}

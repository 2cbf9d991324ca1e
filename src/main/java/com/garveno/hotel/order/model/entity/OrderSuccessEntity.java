/*
 * Holds the data returned for a placed order, as Gson maps it from JSON: hotel phone and address,
 * room, arrival time, verification code, order id and tips. Values are strings returned as stored.
 */
package com.garveno.hotel.order.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Extends BaseEntity directly rather than BaseOrderEntity, so it carries no pay type or status and
 * offers no status-derived flags.
 */
public class OrderSuccessEntity extends BaseEntity {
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


    public OrderSuccessEntity() {

    }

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

    public String getAddress() {
        return address;
    }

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

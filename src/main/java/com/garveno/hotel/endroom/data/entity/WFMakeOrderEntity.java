/*
 * Holds the result of placing an order as Gson reads it from JSON, one String field per
 * @SerializedName key. Each field has a getter and none has a setter, and any key missing from the
 * response leaves its field null.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 下单成功返回的结果实体类
 */
public class WFMakeOrderEntity extends BaseEntity {

    /**
     * The order number is kept apart from orderId further down; each is read from its own key and
     * returned by its own getter.
     */
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("verifyCode")
    private String verifyCode;
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomPriceId")
    private String roomPriceId;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("breakfastType")
    private String breakfastType;
    /**
     * Times stay the exact strings the server sends; nothing here parses them or checks their
     * format.
     */
    @SerializedName("inTime")
    private String inTime;
    @SerializedName("outTime")
    private String outTime;
    @SerializedName("hotelPic")
    private String hotelPic;
    /**
     * Declared last, but toString prints it first, ahead of orderNo.
     */
    @SerializedName("orderId")
    private String orderId;// 订单id

    /**
     * Concatenation prints an absent field as the text "null" rather than throwing, so this can be
     * logged for any parsed response.
     */
    @Override
    public String toString() {
        return "WFMakeOrderEntity{" +
                "orderId='" + orderId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", hotelCode='" + hotelCode + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomPriceId='" + roomPriceId + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", roomName='" + roomName + '\'' +
                ", breakfastType='" + breakfastType + '\'' +
                ", inTime='" + inTime + '\'' +
                ", outTime='" + outTime + '\'' +
                ", hotelPic='" + hotelPic + '\'' +
                '}';
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomPriceId() {
        return roomPriceId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getBreakfastType() {
        return breakfastType;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getHotelPic() {
        return hotelPic;
    }

    public String getOrderId() {
        return orderId;
    }
}

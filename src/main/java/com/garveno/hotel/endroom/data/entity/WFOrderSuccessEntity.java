/*
 * Holds the result of a successful payment. Gson fills the string fields from the keys named in
 * @SerializedName, and each field also has a public setter, so callers can build or patch the
 * object by hand as well as parse it. Missing keys leave fields null until a setter assigns them.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 支付成功返回结果的实体类
 */
public class WFOrderSuccessEntity extends BaseEntity {

    @SerializedName("hotelPic")
    private String hotelPic;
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
    @SerializedName("inTime")
    private String inTime;
    @SerializedName("outTime")
    private String outTime;
    /**
     * Kept apart from orderNo; each comes from its own key and has its own getter and setter.
     */
    @SerializedName("orderId")
    private String orderId; // 订单id

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Gson assigns fields by reflection and bypasses these setters, so checks added to a setter
     * would not run during parsing. None of the setters validates or trims its argument, so null
     * or empty strings are stored as given.
     */
    public void setHotelPic(String hotelPic) {
        this.hotelPic = hotelPic;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getBreakfastType() {
        return breakfastType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getInTime() {
        return inTime;
    }

    public void setRoomPriceId(String roomPriceId) {
        this.roomPriceId = roomPriceId;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelPic() {
        return hotelPic;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setBreakfastType(String breakfastType) {
        this.breakfastType = breakfastType;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Prints orderId right after orderNo instead of in declaration order; absent fields appear as
     * the text "null".
     */
    @Override
    public String toString() {
        return "WFOrderSuccessEntity{" +
                "hotelPic='" + hotelPic + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderId='" + orderId + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", hotelCode='" + hotelCode + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomPriceId='" + roomPriceId + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", roomName='" + roomName + '\'' +
                ", breakfastType='" + breakfastType + '\'' +
                ", inTime='" + inTime + '\'' +
                ", outTime='" + outTime + '\'' +
                '}';
    }
}

/*
 * Holds one entry of an order list as Gson reads it, with string fields behind getters. Two
 * setters, for orderStatus and modifyTime, let callers update an entry in place after parsing.
 * isOrderStatusMatched parses orderStatus on each call and tests it against the codes 2, 7 and 8,
 * so a status set later is what it sees.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 查询订单列表的返回实体类
 */
public class WFOrderListEntity extends BaseEntity {

    @SerializedName("orderNo")
    private String orderNo;
    public String getOrderNo() {
        return orderNo;
    }

    //订单的验证码
    @SerializedName("verifyCode")
    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("hotelName")
    private String hotelName;
    //订单的状态
    @SerializedName("orderStatus")
    private String orderStatus;
    @SerializedName("photoUrl")
    private String photoUrl;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("inTime")
    private String inTime;
    @SerializedName("outTime")
    private String outTime;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("realAmount")
    private String realAmount;
    /**
     * price and realAmount come from separate keys; this class does not relate one to the other.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("modifyTime")
    private String modifyTime;
    @SerializedName("breakfastType")
    private String breakfastType;


    public String getHotelName() {
        return hotelName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
    //修改订单的状态
    public void setOrderStatus(String orderStatus) {
        // Gson fills fields by reflection, not through setters, so logic added here would run only
        // for callers' own updates, never during parsing.
        this.orderStatus = orderStatus;
    }

    @Override
    public String toString() {
        return "WFOrderListEntity{" +
                "orderNo='" + orderNo + '\'' +
                ", hotelCode='" + hotelCode + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", roomName='" + roomName + '\'' +
                ", inTime='" + inTime + '\'' +
                ", outTime='" + outTime + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", realAmount='" + realAmount + '\'' +
                ", price='" + price + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", breakfastType='" + breakfastType + '\'' +
                '}';
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getBreakfastType() {
        return breakfastType;
    }

    /**
     * Overwrites the parsed value, after which getModifyTime and toString return the new one.
     */
    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * 判断订单状态是否为 2、7 或 8
     */
    public boolean isOrderStatusMatched() {
        // Integer.parseInt throws NumberFormatException when the status is null, empty or not a
        // plain decimal integer, for example " 7" with a space, so the field must hold digits
        // before this is called.
        int currentStatus = Integer.parseInt(getOrderStatus());
        // For example, "7" parses to 7 and gives true, "3" gives false, and "07" also parses to 7
        // and gives true.
        return currentStatus == 2 || currentStatus == 7 || currentStatus == 8;
    }
}

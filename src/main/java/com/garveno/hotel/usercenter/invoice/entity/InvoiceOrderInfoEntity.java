/*
 * Data holder for one order listed for invoicing: order and charge times, hotel and room names,
 * price, breakfast, check-in time, order id and a chosen flag. Each field carries a Gson
 * SerializedName equal to its own name, so JSON keys map one-to-one onto fields. Times and price
 * are kept as raw strings, with no parsing or formatting here.
 */
package com.garveno.hotel.usercenter.invoice.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class InvoiceOrderInfoEntity extends BaseEntity {
    @SerializedName("orderTime")
    private String orderTime;//	订 单 时 间
    @SerializedName("hotelName")
    private String hotelName;//	酒店名称
    /**
     * orderId is a boxed Integer, so it stays null when the JSON omits it, unlike the primitive
     * isChoosed.
     */
    @SerializedName("orderId")
    private Integer orderId;
    @SerializedName("chargeSuccTime")
    private String chargeSuccTime;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("price")
    private String price;
    /**
     * The JSON key is isChoosed, while the accessors are setChoosed and isChoosed; the value is
     * false when the key is absent or the object comes from the empty constructor.
     */
    @SerializedName("isChoosed")
    private boolean isChoosed;
    @SerializedName("breakfast")
    private String breakfast;

    @SerializedName("checkInTime")
    private String checkInTime;

    public InvoiceOrderInfoEntity() {

    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setChargeSuccTime(String chargeSuccTime) {
        this.chargeSuccTime = chargeSuccTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setChoosed(boolean choosed) {
        this.isChoosed = choosed;
    }

    public boolean isChoosed() {
        return isChoosed;
    }
}

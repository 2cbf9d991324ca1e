/*
 * Holds one row of an order list as Gson maps it from JSON, adding hotel, room, timing and amount
 * fields to the pay type and status from BaseOrderEntity. Two derived flags serve the row: whether
 * it has been commented, from the commentStatus text, and whether it is actionable, from the
 * folded status code.
 */
package com.garveno.hotel.order.model.entity;

import com.google.gson.annotations.SerializedName;

public class OrderItemEntity extends BaseOrderEntity {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("photoUrl")
    private String photoUrl;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("lastHour")
    private String lastHour;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("verifyCode")
    private String verifyCode;
    @SerializedName("realAmount")
    private String realAmount;
    @SerializedName("commentStatus")
    private String commentStatus;
    @SerializedName("price")
    private String price;
    @SerializedName("comeTime")
    private String comeTime;

    public OrderItemEntity() {

    }

    public String getOrderId() {
        return orderId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getLastHour() {
        return lastHour;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getComeTime() {
        return comeTime;
    }

    /**
     * Only the exact text "1" counts. Null, "0" or any other value gives false.
     */
    public boolean isCommented() {
        return "1".equals(commentStatus);
    }

    /**
     * Status codes 2, 7 and 8 qualify whatever the pay type. This differs from
     * OrderDetailEntity.canCancel, which excludes 7 for offline orders. A folded 3, or -1 from bad
     * input, gives false.
     */
    public boolean isActionable() {
        final int code = getStatusCode();
        return code == 8 || code == 7 || code == 2;
    }

    @Override
    public String toString() {
        // Includes the inherited orderStatus and payType, which are reachable here because they
        // are protected in BaseOrderEntity.
        return "OrderItemEntity{" +
                "orderId=" + orderId +
                ", hotelCode='" + hotelCode + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", roomName='" + roomName + '\'' +
                ", lastHour=" + lastHour +
                ", payType=" + payType +
                ", orderTime='" + orderTime + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", realAmount=" + realAmount +
                ", commentStatus=" + commentStatus +
                ", price=" + price +
                '}';
    }
}

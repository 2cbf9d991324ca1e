/*
 * Represents one row of the order list response, filled by Gson from keys that overlap the detail
 * entity plus photoUrl. It adds two list-level checks: isCommented reads commentStatus, and
 * isCancellable reads the code from the inherited getStatusCode. Besides the inherited status
 * setter, only modifyTime can be replaced after parsing.
 */
package com.garveno.hotel.usercenter.order.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 订单列表查询Item实体类
 */
public class OrderItemEntity extends BaseOrderEntity {

    @SerializedName("orderId")
    private String orderId;     //订单ID

    @SerializedName("hotelCode")
    private String hotelCode;   //酒店编码

    @SerializedName("hotelName")
    private String hotelName;   //酒店名称

    @SerializedName("photoUrl")
    private String photoUrl;    //图片

    @SerializedName("roomName")
    private String roomName;    //房型名称

    @SerializedName("lastHour")
    private String lastHour;

    @SerializedName("orderTime")
    private String orderTime;   //订单时间

    @SerializedName("verifyCode")
    private String verifyCode;  //订单验证码

    @SerializedName("realAmount")
    private String realAmount;  //实际支付金额

    @SerializedName("commentStatus")
    private String commentStatus;   //是否已评论, 1:已评论

    @SerializedName("price")
    private String price;   //价格

    @SerializedName("comeTime")
    private String comeTime;    //入住时间

    @SerializedName("modifyTime")
    private String modifyTime; //订单修改时间

    /**
     * This is the only setter declared here, so modifyTime is the one field of this class a caller
     * can overwrite after Gson fills it.
     */
    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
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

    public String getOrderTime() {
        return orderTime;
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

    public String getModifyTime() {
        return modifyTime;
    }

    /**
     * 是否已评论
     */
    public boolean isCommented() {
        // Only exactly "1" counts; null, "0" or " 1" all give false.
        return "1".equals(commentStatus);
    }

    /**
     * 是否可取消
     */
    public boolean isCancellable() {

        int statusCode = getStatusCode();

        // Accepts codes 2, 7 and 8 whatever the pay type, the same set isRefundable uses for
        // online orders. An offline order with status "7" is therefore cancellable here but not
        // refundable. Status "4" maps to 3 and is not cancellable.
        return statusCode == 8
                || statusCode == 7
                || statusCode == 2;
    }

    @Override
    public String toString() {
        // Includes the inherited orderStatus and payType but leaves out comeTime and modifyTime.
        // Several values print without quotes, so a null realAmount shows as realAmount=null.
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

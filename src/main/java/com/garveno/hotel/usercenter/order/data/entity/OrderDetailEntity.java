/*
 * Carries the single-order detail response: Gson fills these fields by their SerializedName keys,
 * together with orderStatus and payType inherited from BaseOrderEntity, and the class adds only
 * getters and toString. Every value, including prices and amounts, is kept as a String, so callers
 * parse numbers and times themselves. A key missing from the JSON leaves its field null.
 */
package com.garveno.hotel.usercenter.order.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 订单详情
 */
public class OrderDetailEntity extends BaseOrderEntity {

    /**
     * This class has no getter for orderId, and it is read only in toString. OrderItemEntity, by
     * contrast, exposes its own orderId through getOrderId.
     */
    @SerializedName("orderId")
    private String orderId;             //订单ID

    @SerializedName("verifyCode")
    private String verifyCode;          //订单验证码

    @SerializedName("hotelCode")
    private String hotelCode;           //酒店编码

    @SerializedName("hotelName")
    private String hotelName;           //酒店名称

    @SerializedName("orderTime")
    private String orderTime;           //订单时间

    @SerializedName("roomName")
    private String roomName;            //房间名称

    @SerializedName("bedType")
    private String bedType;             //床型

    @SerializedName("lastHour")
    private String lastHour;

    /**
     * price, deductibleAmount and realAmount are separate keys. Nothing here computes one from the
     * others; each holds whatever text the response carries.
     */
    @SerializedName("price")
    private String price;               //房型价格

    @SerializedName("address")
    private String address;             //酒店地址

    /**
     * Held as a single String under the key latLon; nothing here splits it. toString prints it
     * under the label latlng.
     */
    @SerializedName("latLon")
    private String latLon;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("hotelTel")
    private String hotelTel;            //酒店电话

    /**
     * Kept apart from hotelTel and hotelSubTel, and nothing in this class joins the three into one
     * number.
     */
    @SerializedName("phonePrefix")
    private String phonePrefix;

    @SerializedName("hotelSubTel")
    private String hotelSubTel;         //酒店分机

    @SerializedName("contactPhone")
    private String contactPhone;        //联系人手机号

    @SerializedName("contactPeople")
    private String contactPeople;       //联系人

    @SerializedName("comeTime")
    private String comeTime;            //入住时间

    @SerializedName("activityName")
    private String activityName;        //活动名称

    @SerializedName("activityType")
    private String activityType;        //活动类型

    @SerializedName("deductibleAmount")
    private String deductibleAmount;    //抵扣金额

    @SerializedName("realAmount")
    private String realAmount;          //实际支付金额

    /**
     * Stored as raw text with no helper here. OrderItemEntity treats exactly "1" as commented for
     * its own copy of this key.
     */
    @SerializedName("commentStatus")
    private String commentStatus;       //评论状态

    @SerializedName("picPath")
    private String picPath;             //照片地址

    @SerializedName("modifyTime")
    private String modifyTime;          //修改时间

    @SerializedName("comeDate")
    private String comeDate;

    /**
     * payWay is a different key from the inherited payType. isOnline, isOffline and isRefundable
     * read payType, never this field.
     */
    @SerializedName("payWay")
    private String payWay;              //支付方式

    /**
     * Each getter returns the raw deserialized string, or null when the key was absent. This class
     * declares no setters, so after parsing only the status can be changed, through the inherited
     * setOrderStatus.
     */
    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getComeDate() {
        return comeDate;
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

    public String getHotelName() {
        return hotelName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getBedType() {
        return bedType;
    }

    public String getLastHour() {
        return lastHour;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getLatLon() {
        return latLon;
    }

    public String getHotelTel() {
        return hotelTel;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactPeople() {
        return contactPeople;
    }

    public String getComeTime() {
        return comeTime;
    }

    public String getActivityName() {
        return activityName;
    }

    @Override
    public String toString() {
        // Lists every field declared here except modifyTime, comeDate and payWay, and none of the
        // inherited orderStatus or payType. Null values print inside the quotes, so a missing
        // hotelName shows as hotelName='null'.
        return "OrderDetailEntity{" +
                "orderId='" + orderId + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", hotelCode='" + hotelCode + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", roomName='" + roomName + '\'' +
                ", bedType='" + bedType + '\'' +
                ", lastHour='" + lastHour + '\'' +
                ", price='" + price + '\'' +
                ", address='" + address + '\'' +
                ", latlng='" + latLon + '\'' +
                ", hotelTel='" + hotelTel + '\'' +
                ", phonePrefix='" + phonePrefix + '\'' +
                ", hotelSubTel='" + hotelSubTel + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", contactPelple='" + contactPeople + '\'' +
                ", comeTime='" + comeTime + '\'' +
                ", activityName='" + activityName + '\'' +
                ", activityType='" + activityType + '\'' +
                ", deductibleAmount='" + deductibleAmount + '\'' +
                ", realAmount='" + realAmount + '\'' +
                ", commentStatus='" + commentStatus + '\'' +
                ", picPath='" + picPath + '\'' +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}

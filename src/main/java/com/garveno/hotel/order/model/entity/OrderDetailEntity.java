/*
 * Holds one order's full detail as Gson maps it from JSON, adding hotel, room, contact, arrival,
 * price and activity fields to the pay type and status in BaseOrderEntity. All values are strings
 * returned as stored. canCancel combines the inherited pay-type flags with the folded status code
 * to decide whether cancellation is offered.
 */
package com.garveno.hotel.order.model.entity;

import com.google.gson.annotations.SerializedName;

public class OrderDetailEntity extends BaseOrderEntity {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("verifyCode")
    private String verifyCode;
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("bedType")
    private String bedType;
    @SerializedName("lastHour")
    private String lastHour;
    @SerializedName("price")
    private String price;
    @SerializedName("address")
    private String address;
    @SerializedName("latLon")
    private String latLon;
    @SerializedName("hotelTel")
    private String hotelTel;
    @SerializedName("phonePrefix")
    private String phonePrefix;
    @SerializedName("hotelSubTel")
    private String hotelSubTel;
    @SerializedName("contactPhone")
    private String contactPhone;
    @SerializedName("contactPeople")
    private String contactPeople;
    @SerializedName("comeTime")
    private String comeTime;
    @SerializedName("activityName")
    private String activityName;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("deductibleAmount")
    private String deductibleAmount;
    @SerializedName("realAmount")
    private String realAmount;
    @SerializedName("commentStatus")
    private String commentStatus;
    @SerializedName("picPath")
    private String picPath;
    /**
     * Read from its own JSON key, separate from orderId.
     */
    @SerializedName("orderNo")
    private String orderNo;

    public OrderDetailEntity() {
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

    /**
     * Returned raw, unlike BookOrderInfoEntity.getPrice, which formats through PriceTextUtil.
     */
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

    @Override
    public String toString() {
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

    public String getComeTime() {
        return comeTime;
    }

    public String getActivityName() {
        return activityName;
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

    /**
     * Which status codes allow cancelling depends on pay type: offline orders only at 2 or 8,
     * online orders also at 7. A payType that is neither "online" nor "offline" gives false. So
     * does a status that fails to parse. For example, online with status "7" gives true, while
     * offline with "7" gives false.
     */
    public boolean canCancel() {
        // Statuses 3 through 6 fold to 3 and never match below.
        final int statusCode = getStatusCode();
        if (isOffline()) {
            return statusCode == 2 || statusCode == 8;
        } else if (isOnline()) {
            return statusCode == 2 || statusCode == 7 || statusCode == 8;
        }
        return false;
    }
}

/*
 * Holds one order's full details as Gson reads them from JSON, with one String field per
 * @SerializedName key for order state, hotel, room, contact, time and amount data. Every value,
 * including amounts, times and the haveRed flag, stays a string, so callers convert what they
 * need. Keys missing from the response leave their fields null. There are no setters; callers read
 * through getters.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 查询订单详情的返回实体类
 */
public class WFOrderDetailEntity extends BaseEntity {

    @SerializedName("orderNo")
    private String orderNo;
    /**
     * Kept as text; this class defines no status codes and does no parsing of its own.
     */
    @SerializedName("orderStatus")
    private String orderStatus;
    /**
     * Time strings such as this one, modifyTime and orderTime are stored exactly as sent, with no
     * format check.
     */
    @SerializedName("latestPayTime")
    private String latestPayTime;
    @SerializedName("verifyCode")
    private String verifyCode;
    @SerializedName("lowestSellHour")
    private String lowestSellHour;
    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("address")
    private String address;
    /**
     * Both coordinates arrive in one string; splitting it is left to callers.
     */
    @SerializedName("latLon")
    private String latLon;
    /**
     * The phone number comes in three keys, hotelTel, hotelSubTel and phonePrefix; combining them
     * is left to callers.
     */
    @SerializedName("hotelTel")
    private String hotelTel;
    @SerializedName("hotelSubTel")
    private String hotelSubTel;
    @SerializedName("phonePrefix")
    private String phonePrefix;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("roomHour")
    private String roomHour;
    /**
     * Read from the key breakfast, while WFMakeOrderEntity and WFOrderSuccessEntity read
     * breakfastType for what their getters also call breakfast.
     */
    @SerializedName("breakfast")
    private String breakfast;
    @SerializedName("contactPhone")
    private String contactPhone;
    @SerializedName("contactPeople")
    private String contactPeople;
    @SerializedName("inTime")
    private String inTime;
    @SerializedName("outTime")
    private String outTime;
    @SerializedName("hour")
    private String hour;
    /**
     * The price fields lowestPrice, extraPrice, amount, deductibleAmount and realAmount each come
     * from their own key. None is computed from another here, so realAmount is taken as sent
     * rather than derived from amount minus deductibleAmount.
     */
    @SerializedName("lowestPrice")
    private String lowestPrice;
    @SerializedName("extraPrice")
    private String extraPrice;
    @SerializedName("amount")
    private String amount;
    @SerializedName("deductibleAmount")
    private String deductibleAmount;
    @SerializedName("realAmount")
    private String realAmount;
    /**
     * payType and payWay are read from two separate keys and kept apart.
     */
    @SerializedName("payType")
    private String payType;
    @SerializedName("modifyTime")
    private String modifyTime;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("roomPic")
    private String roomPic;
    @SerializedName("payWay")
    private String payWay;//  支付方式
    @SerializedName("orderId")
    private String orderId;// 订单id
    /**
     * A string flag, not a boolean, so callers compare its text.
     */
    @SerializedName("haveRed")
    private String haveRed;// 是否存在红包

    public String getHaveRed() {
        return haveRed;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    /**
     * Concatenation prints a missing field as the text "null" rather than throwing.
     */
    @Override
    public String toString() {
        return "WFOrderDetailEntity{" +
                "orderNo='" + orderNo + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", latestPayTime='" + latestPayTime + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", lowestSellHour='" + lowestSellHour + '\'' +
                ", hotelCode='" + hotelCode + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", address='" + address + '\'' +
                ", latLon='" + latLon + '\'' +
                ", hotelTel='" + hotelTel + '\'' +
                ", hotelSubTel='" + hotelSubTel + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomHour='" + roomHour + '\'' +
                ", breakfastType='" + breakfast + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", contactPeople='" + contactPeople + '\'' +
                ", inTime='" + inTime + '\'' +
                ", outTime='" + outTime + '\'' +
                ", hour='" + hour + '\'' +
                ", lowestPrice='" + lowestPrice + '\'' +
                ", extraPrice='" + extraPrice + '\'' +
                ", amount='" + amount + '\'' +
                ", deductibleAmount='" + deductibleAmount + '\'' +
                ", realAmount='" + realAmount + '\'' +
                ", payType='" + payType + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", roomPic='" + roomPic + '\'' +
                '}';
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getLatestPayTime() {
        return latestPayTime;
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

    public String getAddress() {
        return address;
    }

    public String getLatLon() {
        return latLon;
    }

    public String getHotelTel() {
        return hotelTel;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactPeople() {
        return contactPeople;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getHour() {
        return hour;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getExtraPrice() {
        return extraPrice;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public String getLowestSellHour() {
        return lowestSellHour;
    }
}

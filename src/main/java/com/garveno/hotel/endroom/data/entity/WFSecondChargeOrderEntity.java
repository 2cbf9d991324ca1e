/*
 * Holds a charge-order response as Gson reads it from JSON: 31 String fields, one per
 * @SerializedName key, covering hotel, room, contact, time, activity and amount data. Every value,
 * amounts and times included, stays a string, and a key missing from the response leaves its field
 * null. toString prints all fields in declaration order.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class WFSecondChargeOrderEntity extends BaseEntity {

    @SerializedName("hotelCode")
    private String hotelCode;
    @SerializedName("hotelPic")
    private String hotelPic;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("address")
    private String address;
    /**
     * The phone number is spread over hotelTel, phonePrefix and hotelSubTel; combining them is
     * left to callers.
     */
    @SerializedName("hotelTel")
    private String hotelTel;
    @SerializedName("phonePrefix")
    private String phonePrefix;
    @SerializedName("hotelSubTel")
    private String hotelSubTel;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomPriceId")
    private String roomPriceId;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("roomHour")
    private String roomHour;
    @SerializedName("breakfastType")
    private String breakfastType;
    /**
     * Kept as a string, so any capacity comparison needs parsing first.
     */
    @SerializedName("personCap")
    private String personCap;
    @SerializedName("hour")
    private String hour;
    @SerializedName("contactPeople")
    private String contactPeople;
    @SerializedName("contactPhone")
    private String contactPhone;
    @SerializedName("inTime")
    private String inTime;
    @SerializedName("outTime")
    private String outTime;
    /**
     * payWay and payType are read from separate keys and kept apart.
     */
    @SerializedName("payWay")
    private String payWay;
    /**
     * lowestPrice, extraPrice, amount, price, deductibleAmount and realAmount each come from their
     * own key. Nothing here computes one from another, so the amounts are taken exactly as sent.
     */
    @SerializedName("lowestPrice")
    private String lowestPrice;
    @SerializedName("lowestSellHour")
    private String lowestSellHour;
    @SerializedName("extraPrice")
    private String extraPrice;
    @SerializedName("amount")
    private String amount;
    @SerializedName("price")
    private String price;
    /**
     * Activity data arrives as codeId, activityType and activityName. WFMakeOrderParam names its
     * activity field activityCodeId, so carrying a value from one to the other is left to callers.
     */
    @SerializedName("codeId")
    private String codeId;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("activityName")
    private String activityName;
    @SerializedName("deductibleAmount")
    private String deductibleAmount;
    @SerializedName("dscpUrl")
    private String dscpUrl;
    @SerializedName("realAmount")
    private String realAmount;
    @SerializedName("payType")
    private String payType;

    /**
     * Concatenation prints a missing field as the text "null" rather than throwing, so this works
     * on partly filled responses.
     */
    @Override
    public String toString() {
        return "WFSecondChargeOrderEntity{" +
                "hotelCode='" + hotelCode + '\'' +
                ", hotelPic='" + hotelPic + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", address='" + address + '\'' +
                ", hotelTel='" + hotelTel + '\'' +
                ", phonePrefix='" + phonePrefix + '\'' +
                ", hotelSubTel='" + hotelSubTel + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomPriceId='" + roomPriceId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomHour='" + roomHour + '\'' +
                ", breakfastType='" + breakfastType + '\'' +
                ", personCap='" + personCap + '\'' +
                ", hour='" + hour + '\'' +
                ", contactPeople='" + contactPeople + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", inTime='" + inTime + '\'' +
                ", outTime='" + outTime + '\'' +
                ", payWay='" + payWay + '\'' +
                ", lowestPrice='" + lowestPrice + '\'' +
                ", lowestSellHour='" + lowestSellHour + '\'' +
                ", extraPrice='" + extraPrice + '\'' +
                ", amount='" + amount + '\'' +
                ", price='" + price + '\'' +
                ", codeId='" + codeId + '\'' +
                ", activityType='" + activityType + '\'' +
                ", activityName='" + activityName + '\'' +
                ", deductibleAmount='" + deductibleAmount + '\'' +
                ", dscpUrl='" + dscpUrl + '\'' +
                ", realAmount='" + realAmount + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}

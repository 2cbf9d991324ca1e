/*
 * Holds one invoice's full detail as Gson parses it from the getUserInvoiceDetail response. It
 * covers the recipient and address, the invoice title and content, billing and payment choices,
 * price totals, courier data and the orders the invoice covers. Each field is bound to the JSON
 * key of the same name. Callers only read values through getters, since no setters exist. Each
 * OrderListBean in orderList carries one order, and toString prints every field, the order list
 * included.
 */
package com.garveno.hotel.usercenter.invoice.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *用户 发票详情
 */

public class UserInvoiceDetailEntity extends BaseEntity{
    @SerializedName("phone")
    private String phone;
    @SerializedName("status")
    private String status;
    @SerializedName("consignee")
    private String consignee;
    @SerializedName("dfbExpressNo")
    private String dfbExpressNo;
    @SerializedName("invoiceTitle")
    private String invoiceTitle;
    /**
     * A primitive long, so when the key is missing Gson leaves 0 instead of null, and a caller
     * cannot tell an absent send time from a zero one by this value alone.
     */
    @SerializedName("expressSendTime")
    private long expressSendTime;
    @SerializedName("expressFee")
    private String expressFee;
    @SerializedName("content")
    private String content;
    @SerializedName("billMode")
    private String billMode;
    @SerializedName("address")
    private String address;
    /**
     * An int, so a missing userId key yields 0; unlike the string fields it can never be null.
     */
    @SerializedName("userId")
    private int userId;
    @SerializedName("eMail")
    private String eMail;
    @SerializedName("payType")
    private String payType;
    @SerializedName("sumOrderPrice")
    private String sumOrderPrice;
    @SerializedName("expressStatus")
    private String expressStatus;
    /**
     * Like expressSendTime, this is a primitive long that stays 0 when the response has no
     * invoiceIssueTime key.
     */
    @SerializedName("invoiceIssueTime")
    private long invoiceIssueTime;
    @SerializedName("sumAmount")
    private String sumAmount;
    @SerializedName("payWay")
    private String payWay;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    @SerializedName("expressNo")
    private String expressNo;
    @SerializedName("expressCom")
    private String expressCom;
    /**
     * Gson builds this list from the orderList JSON array, one OrderListBean per element; if the
     * key is absent the field stays null rather than becoming an empty list.
     */
    @SerializedName("orderList")
    private List<OrderListBean> orderList;

    public String getExpressNo() {
        return expressNo;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getExpressCom() {
        return expressCom;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDfbExpressNo() {
        return dfbExpressNo;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public long getExpressSendTime() {
        return expressSendTime;
    }

    public String getContent() {
        return content;
    }

    public String getBillMode() {
        return billMode;
    }

    public String getAddress() {
        return address;
    }

    public String getEMail() {
        return eMail;
    }

    public String getPayType() {
        return payType;
    }

    public String getSumOrderPrice() {
        return sumOrderPrice;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this entity;
     * check for null before iterating.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * String fields are wrapped in single quotes and numbers are not. orderList prints through
     * List.toString, and because OrderListBean defines no toString, each entry shows as its class
     * name and hash code.
     */
    @Override
    public String toString() {
        return "UserInvoiceDetailEntity{" +
                "phone='" + phone + '\'' +
                ", status='" + status + '\'' +
                ", consignee='" + consignee + '\'' +
                ", dfbExpressNo='" + dfbExpressNo + '\'' +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", expressSendTime=" + expressSendTime +
                ", expressFee='" + expressFee + '\'' +
                ", content='" + content + '\'' +
                ", billMode='" + billMode + '\'' +
                ", address='" + address + '\'' +
                ", userId=" + userId +
                ", eMail='" + eMail + '\'' +
                ", payType='" + payType + '\'' +
                ", sumOrderPrice='" + sumOrderPrice + '\'' +
                ", expressStatus='" + expressStatus + '\'' +
                ", invoiceIssueTime=" + invoiceIssueTime +
                ", sumAmount='" + sumAmount + '\'' +
                ", payWay='" + payWay + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", expressNo='" + expressNo + '\'' +
                ", expressCom='" + expressCom + '\'' +
                ", orderList=" + orderList +
                '}';
    }

    /**
     * One order inside the invoice, parsed from one element of orderList. It is a static nested
     * class, so it needs no outer instance and is Serializable on its own.
     */
    public static class OrderListBean  implements Serializable {
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("hotelName")
        private String hotelName;
        @SerializedName("roomName")
        private String roomName;
        @SerializedName("breakfast")
        private String breakfast;
        /**
         * checkInTime is a boxed Long that may be null, while chargeSuccTime is kept as a String,
         * so callers read the two differently.
         */
        @SerializedName("checkInTime")
        private Long checkInTime;
        @SerializedName("orderPrice")
        private String orderPrice;
        @SerializedName("chargeSuccTime")
        private String chargeSuccTime;

        public String getChargeSuccTime() {
            return chargeSuccTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public Long getCheckInTime() {
            return checkInTime;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getBreakfast() {
            return breakfast;
        }

        public String getOrderPrice() {
            return orderPrice;
        }


    }

}

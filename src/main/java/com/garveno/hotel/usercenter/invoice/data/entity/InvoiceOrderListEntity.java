/*
 * Holds one group of invoiceable orders as Gson reads it from JSON. Gson maps the orderTime key to
 * the group's time and each element of the orders array to an OrdersBean through the
 * SerializedName keys. Both levels expose getters only, so their values come only from
 * deserialization.
 */
package com.garveno.hotel.usercenter.invoice.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 可开发票的订单, 按下单时间分组
 */
public class InvoiceOrderListEntity extends BaseEntity {

    @SerializedName("orderTime")
    private String orderTime;

    /**
     * Gson leaves this null, not empty, when the JSON has no orders key.
     */
    @SerializedName("orders")
    private List<OrdersBean> orders;

    public String getOrderTime() {
        return orderTime;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * Because it is Serializable, a single order can be put whole into an Intent or a Bundle.
     */
    public static class OrdersBean implements Serializable {
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("hotelName")
        private String hotelName;
        @SerializedName("price")
        private String price;
        @SerializedName("breakfast")
        private String breakfast;
        @SerializedName("chargeSuccTime")
        private String chargeSuccTime;
        // 入住时间(毫秒)
        @SerializedName("checkInTime")
        private Long checkInTime;
        @SerializedName("roomName")
        private String roomName;

        public String getOrderId() {
            return orderId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getPrice() {
            return price;
        }

        public String getBreakfast() {
            return breakfast;
        }

        public String getChargeSuccTime() {
            return chargeSuccTime;
        }

        /**
         * This is a boxed Long, so a missing checkInTime stays null. Unboxing it to long without a
         * null check throws a NullPointerException.
         */
        public Long getCheckInTime() {
            return checkInTime;
        }

        public String getRoomName() {
            return roomName;
        }
    }
}

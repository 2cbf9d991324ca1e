/*
 * Holds summary text for an order: room name, lastHour, price, couponName, deductiblePrice and
 * finalPrice. Unlike the other entities it uses public fields with no SerializedName annotations,
 * so code sets them directly.
 */
package com.garveno.hotel.order.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;

public class OrderSummaryEntity extends BaseEntity {

    public String roomName;
    public String lastHour;
    public String price;
    public String couponName;
    public String deductiblePrice;
    /**
     * Stored as given. Nothing here checks that it equals price minus deductiblePrice.
     */
    public String finalPrice;

    public OrderSummaryEntity() {
    }

    @Override
    public String toString() {
        return "OrderSummaryEntity{" +
                "roomName='" + roomName + '\'' +
                ", lastHour='" + lastHour + '\'' +
                ", price='" + price + '\'' +
                ", couponName='" + couponName + '\'' +
                ", decuctiblePrice='" + deductiblePrice + '\'' +
                ", finalPrice='" + finalPrice + '\'' +
                '}';
    }
}

/*
 * Carries a short order summary: room name, stay length, base price, coupon name, deducted amount
 * and final price. All six are public String fields that any code can assign directly.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;

public class OrderSummaryEntity extends BaseEntity {
    /**
     * Prices are held as text, and nothing here computes finalPrice from price and
     * deductiblePrice, so whoever fills the object must keep them consistent.
     */
    public String roomName;
    public String lastHour;
    public String price;
    public String couponName;
    public String deductiblePrice;
    public String finalPrice;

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

/*
 * Carries the values a booking request is built from and derives two values from the chosen
 * activity: its code id, and whether a cash deduction brings the price down to zero. Callers set
 * the fields directly because they are public. The free check reads price together with
 * activityInfo, so set both before calling it.
 */
package com.garveno.hotel.order.model;

import com.garveno.hotel.coupon.CouponType;
import com.garveno.hotel.order.model.entity.ActivitiesEntity;

import java.io.Serializable;

public class BookOrderParams implements Serializable {

    public String roomPriceId;
    public double price;
    public String payWay;
    public ActivitiesEntity activityInfo;
    public String contactPeople;
    public String contactPhone;
    public String comeTime;
    public String comeDate;

    public BookOrderParams() {
    }

    /**
     * Returns 0 when no activity is set, so callers cannot tell that case apart from an activity
     * whose codeId is 0.
     */
    public int getCodeId() {
        return activityInfo == null ? 0 : activityInfo.getCodeId();
    }

    public boolean isFreeAfterDeduction() {
        boolean isFree = false;
        // With no activity the order never counts as free, even when price is 0.
        if (activityInfo != null) {
            double discount = 0d;
            // Only a cash-deduction activity lowers the price. Any other activity type, or a
            // deductible amount that fails to parse, leaves the discount at 0.
            if (CouponType.CASHDEDUCTION.code.equals(activityInfo.getActivityType())) {
                try {
                    discount = Double.parseDouble(activityInfo.getDeductibleAmount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The result is clamped at 0 so that an oversized deduction still counts as free. For
            // example, price 80 with deductibleAmount "100" gives -20, which clamps to 0, so the
            // method returns true.
            double finalPrice = price - discount;
            finalPrice = finalPrice > 0 ? finalPrice : 0;
            isFree = finalPrice == 0;
        }
        return isFree;
    }

    @Override
    public String toString() {
        return "BookOrderParams{" +
                "roomPriceId='" + roomPriceId + '\'' +
                ", price=" + price +
                ", payWay='" + payWay + '\'' +
                ", activityInfo=" + activityInfo +
                ", contactPeople='" + contactPeople + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", comeTime='" + comeTime + '\'' +
                ", comeDate='" + comeDate + '\'' +
                '}';
    }
}

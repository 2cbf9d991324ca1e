/*
 * Collects what the user picks when booking: a room price id, the base price as a double, the pay
 * way, the chosen activity, the contact details and the arrival time and day. It exposes these as
 * public fields and implements Serializable. getCodeId and isPaidInFull derive values from the
 * chosen activity.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.usercenter.coupon.CouponType;

import java.io.Serializable;

/**
 * 预定订单信息
 */

public class BookOrderParams implements Serializable {

    public String roomPriceId;
    public double price;        //本身价格
    public String payWay;       //支付方式
    public BookOrderInfoEntity.ActivitiesEntity activityInfo;   //使用的优惠券信息
    public String contactPeople;//联系人
    public String contactPhone; //手机号
    public String comeTime;     //选择的到店时间
    public String comeDate;     //选择的到店日



    /**
     * Returns 0 when no activity is chosen; otherwise it returns the activity's codeId.
     */
    public int getCodeId() {
        return activityInfo != null ? activityInfo.getCodeId() : 0;
    }

    /**
     * Only a cash-deduction activity lowers the amount; any other activity type leaves costPrice
     * at 0. Examples: price 88 with deductible "100" gives 88 - 100 < 0, so payPrice is clamped to
     * 0 and the method returns true. Price 88 with "50" leaves 38 and returns false. An
     * unparseable amount prints the stack trace and keeps costPrice 0, so the method returns true
     * only if price itself is 0 or below.
     */
    public boolean isPaidInFull() { //抵扣后应付金额是否为0
        double costPrice = 0;
        if (activityInfo != null && CouponType.CASHDEDUCTION.code.equals(activityInfo.getActivityType())) {//现金抵扣方式
            try {
                costPrice = Double.parseDouble(activityInfo.getDeductibleAmount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        double payPrice = price - costPrice > 0 ? price - costPrice : 0D;
        return payPrice == 0D;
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

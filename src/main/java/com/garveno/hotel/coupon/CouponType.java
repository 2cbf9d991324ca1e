/*
 * Coupon kinds, each pairing the code that is matched against a coupon's activity type with a
 * display label.
 */
package com.garveno.hotel.coupon;

public enum CouponType {
    PHONECALLS("1", "话费充值"), CASHDEDUCTION("2", "现金抵扣");
    public String code;
    public String description;

    CouponType(String code, String description) {
        this.code = code;
        this.description = description;
    }
}

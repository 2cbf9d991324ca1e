/*
 * Enumerates coupon kinds, each pairing a code string with a display label.
 */
package com.garveno.hotel.usercenter.coupon;

public enum CouponType {

    PHONECALLS("1","话费充值"),

    CASHDEDUCTION("2","现金抵扣");

    public String code;

    public String label;

    private CouponType(String code, String label) {
        this.code = code;
        this.label = label;
    }
}

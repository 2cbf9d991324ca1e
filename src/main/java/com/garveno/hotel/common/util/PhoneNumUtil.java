/*
 * Masks phone numbers and joins them with an area prefix, for display.
 */
package com.garveno.hotel.common.util;

import android.text.TextUtils;

/**
 * 电话号码工具
 */
public class PhoneNumUtil {

    /**
     * 将手机号码中间四位用*代替
     */
    public static String maskPhoneNumber(String phoneNumber) {
        String result = phoneNumber;
        // Only an 11-character value is masked, and the result starts with a space: "13812345678"
        // gives " 138****5678". Any other length, or null, comes back as given.
        if (phoneNumber != null && phoneNumber.length() == 11) {
            StringBuilder temp = new StringBuilder();
            temp.append(" ");
            temp.append(phoneNumber.substring(0, 3)).append("****").append(phoneNumber.substring(
                    7, 11));
            result = temp.toString();
        }
        return result;
    }

    public static String joinWithDash(String preCode, String phoneNumber) {
        // An empty or null prefix returns the number alone; "010" with "12345678" gives
        // "010-12345678".
        if (!TextUtils.isEmpty(preCode)) {
            return preCode + "-" + phoneNumber;
        } else {
            return phoneNumber;
        }
    }
}

/*
 * Joins prefix and str with a dash, as "A-b"; a null or empty prefix returns str unchanged.
 */
package com.garveno.hotel.common.util;

import android.text.TextUtils;

public class DashJoinUtil {

    public static String joinWithDash(String prefix, String str){
        if (!TextUtils.isEmpty(prefix))
            return prefix + "-" + str;
        return str;
    }

}

/*
 * Hands out the shared Gson created when GsonHolder loads.
 */
package com.garveno.hotel.common.util;

import com.google.gson.Gson;

/**
 * json 解析类
 */
public class GsonUtil {

    public static Gson getGson() {
        return GsonHolder.gson;
    }
}

/*
 * Static app settings: server base URL and API version from AppUtil, plus a timeout of 20 * 1000 =
 * 20000.
 */
package com.garveno.hotel.common.config;

import com.garveno.hotel.common.util.AppUtil;

public class AppConfig {

    public static String baseUrl = AppUtil.getEnv();

    public static int timeoutMillis = 20 * 1000;

    public static final String apiKey = AppUtil.getVersionName(); //接口版本

}

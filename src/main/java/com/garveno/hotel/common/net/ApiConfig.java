package com.garveno.hotel.common.net;

import com.garveno.hotel.common.config.AppConfig;

/**
 * Where RestApi sends its requests: the environment's base url from AppConfig.
 */
public class ApiConfig {

    public String getBaseUrl() {
        return AppConfig.baseUrl;
    }
}

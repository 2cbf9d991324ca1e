/*
 * String helpers for joining a host with a path and appending a map of params as a query string.
 */
package com.garveno.hotel.data.util;

import java.util.Map;

public class UrlUtil {
    public static String concat(String host, String path) {
        return host + path;
    }

    public static String buildUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(url + "?");
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entrys : params.entrySet()) {
                String key = entrys.getKey();
                String value = entrys.getValue();
                sb.append(key).append("=")
                        .append(value == null ? "" : value).append("&");
            }
        }
        // Removes the trailing "&" after the last pair, or the "?" itself when params are null or
        // empty. For example, {city=x} builds "url?city=x&" and then "url?city=x", while no params
        // give just "url".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}

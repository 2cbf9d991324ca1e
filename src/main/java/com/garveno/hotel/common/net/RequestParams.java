/*
 * HashMap of request parameters with string values. Numbers are stored through String.valueOf, so
 * putDouble("price", 1.5) stores "1.5". put is routed to putString, so put("name", null) stores
 * "".
 */
package com.garveno.hotel.common.net;

import java.util.HashMap;

public class RequestParams extends HashMap <String,String> {
    public String putInt(String key, int value) {
        return super.put(key, String.valueOf(value));
    }

    public String putDouble(String key, double value) {
        return super.put(key, String.valueOf(value));
    }

    public String putString(String key, String value) {
    	if(value ==null)
    		value = "";
        return super.put(key, value);
    }

    @Override
    public String put(String key, String value) {
        return putString(key, value);
    }
}

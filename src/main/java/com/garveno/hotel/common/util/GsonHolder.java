/*
 * Builds one default-configured Gson in a static initializer for shared use.
 */
package com.garveno.hotel.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class GsonHolder {
    public static Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
    }
}

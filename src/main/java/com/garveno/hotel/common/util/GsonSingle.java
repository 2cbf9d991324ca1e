/*
 * Supplies one shared default Gson, which class initialization of Single creates on the first
 * getInstance call.
 */
package com.garveno.hotel.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonSingle {

    public static Gson getInstance(){
        return Single.gson;
    }

    static class  Single {
        public static Gson gson = new GsonBuilder().create();
    }
}

/*
 * String-to-String map for request parameters. Its typed helpers turn numbers into text with
 * String.valueOf, and each one goes through putString, where a null value is stored as an empty
 * string.
 */
package com.garveno.hotel.data.model.request;

import java.util.HashMap;

public class RequestParams extends HashMap<String, String> {
    /**
     * The private constructor makes create() the only way to build an instance.
     */
    private RequestParams() {
        super();
    }

    public static RequestParams create() {
        return new RequestParams();
    }

    public String putDouble(String key, double value) {
        return this.putString(key, String.valueOf(value));
    }

    public String putInt(String key, int value) {
        return this.putString(key, String.valueOf(value));
    }

    public String putLong(String key, long value) {
        return this.putString(key, String.valueOf(value));
    }

    public String putString(String key, String value) {
        return super.put(key, value == null ? "" : value);
    }

    /**
     * Routes generic puts through putString.
     */
    @Override
    public String put(String key, String value) {
        // Overriding put makes plain Map callers get the same null handling.
        return this.putString(key, value);
    }

    public interface ParamKey {
    }
}

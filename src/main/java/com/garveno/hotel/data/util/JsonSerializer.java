/*
 * Converts JSON to and from ApiResponse with a single shared Gson instance built once with default
 * settings.
 */
package com.garveno.hotel.data.util;

import com.garveno.hotel.data.model.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonSerializer {
    private static final Gson gson = new GsonBuilder().create();

    /**
     * A hand-built ParameterizedType describing ApiResponse<dataType> at runtime, which Gson needs
     * because a plain Class cannot carry the generic argument. For example, passing BasicEntity
     * makes Gson read the response's generic contents as BasicEntity.
     */
    static class ApiResponseType<T> implements ParameterizedType {
        private Class<?> dataType;

        public ApiResponseType(Class<?> dataType) {
            this.dataType = dataType;
        }

        public Type[] getActualTypeArguments() {
            return new Type[]{dataType};
        }

        public Type getOwnerType() {
            // A null owner marks ApiResponse as a top-level type.
            return null;
        }

        public Type getRawType() {
            return ApiResponse.class;
        }
    }

    /**
     * 按 ApiResponse&lt;dataType&gt; 的泛型类型解析
     */
    public static <T> ApiResponse<T> fromJson(String json, Class<T> dataType) {
        ApiResponseType<T> type = new ApiResponseType<>(dataType);
        return gson.fromJson(json, type);
    }

    public static <T> String toJson(ApiResponse<T> data) {
        TypeToken<ApiResponse<T>> token = new TypeToken<ApiResponse<T>>() {
        };
        return gson.toJson(data, token.getType());
    }
}

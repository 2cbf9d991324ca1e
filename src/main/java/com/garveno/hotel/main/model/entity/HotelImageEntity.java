/*
 * Gson-mapped image descriptor with a name and a path, both read through plain getters that may
 * return null when the key is missing.
 */
package com.garveno.hotel.main.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class HotelImageEntity extends BaseEntity {


    @SerializedName("name")
    private String name;
    @SerializedName("path")
    private String path;

    public String getName() {
        return name;
    }
    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "HotelImageEntity{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}

/*
 * Describes one hotel image parsed by Gson, with a name and a path string returned as parsed;
 * DetailHotelEntity holds a list of these.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 酒店图片
 */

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

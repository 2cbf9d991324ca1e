/*
 * Holds a hotel list response as Gson reads it: hotelList becomes WFHotellistEntity items and
 * inOutHourUnit an InOutTimeEntity, each returned by a getter and null when its key is absent.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 列表返回结果
 * */
public class WFHotelResultEntity extends BaseEntity {

    /**
     * Declared as ArrayList, so Gson builds an ArrayList and getHotelList hands that concrete type
     * to callers.
     */
    @SerializedName("hotelList")
    private ArrayList<WFHotellistEntity> hotelList;
    @SerializedName("inOutHourUnit")
    private InOutTimeEntity inOutHourUnit;

    public ArrayList<WFHotellistEntity> getHotelList() {
        return hotelList;
    }

    @Override
    public String toString() {
        return "WFHotelResultEntity{" +
                "hotelList=" + hotelList +
                ", inOutHourUnit=" + inOutHourUnit +
                '}';
    }

    public InOutTimeEntity getInOutHourUnit() {
        return inOutHourUnit;
    }
}

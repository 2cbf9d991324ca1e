/*
 * Wraps a hotel detail response filled by Gson: a collect status string, a label list, the
 * DetailHotelEntity with the hotel description, and the room list. labels has no getter, so it is
 * reachable only through toString.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 酒店详情数据
 */

public class HotelDetailEntity extends BaseEntity {

    @SerializedName("collectStatus")
    private String collectStatus;
    @SerializedName("labels")
    private List<LabelEntity> labels;
    @SerializedName("hotel")
    private DetailHotelEntity hotel;
    @SerializedName("rooms")
    private List<RoomEntity> rooms;

    /**
     * Returned as the raw JSON string, with no mapping to a boolean.
     */
    public String getCollectStatus() {
        return collectStatus;
    }

    public DetailHotelEntity getHotel() {
        return hotel;
    }

    public List<RoomEntity> getRooms() {
        return rooms;
    }

    @Override
    public String toString() {
        return "HotelDetailEntity{" +
                "collectStatus='" + collectStatus + '\'' +
                ", labels=" + labels +
                ", hotel=" + hotel +
                ", rooms=" + rooms +
                '}';
    }
}

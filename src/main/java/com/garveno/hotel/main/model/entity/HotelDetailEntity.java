/*
 * Top-level detail response that ties together a collect status string, a list of LabelEntity
 * labels, one DetailHotelEntity and a list of RoomEntity rooms, all filled by Gson from same-named
 * keys.
 */
package com.garveno.hotel.main.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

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
     * Returned as the raw string, with no comparison or boolean conversion here.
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

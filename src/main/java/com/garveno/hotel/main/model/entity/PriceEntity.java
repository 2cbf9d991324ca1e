/*
 * One price option of a room, mapped by Gson: its own id, the room id, an hour count, the price
 * and a list of display tags. All values stay strings, so numeric use needs parsing by the reader.
 */
package com.garveno.hotel.main.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceEntity extends BaseEntity {

    @SerializedName("priceId")
    private String priceId;
    @SerializedName("roomId")
    private String roomId;
    /**
     * Held as text; this class never converts it to a number.
     */
    @SerializedName("hourNum")
    private String hourNum;
    @SerializedName("roomPrice")
    private String roomPrice;
    @SerializedName("tags")
    private List<TagEntity> tags;

    public List<TagEntity> getTags() {
        return tags;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getHourNum() {
        return hourNum;
    }

    @Override
    public String toString() {
        return "PriceEntity{" +
                "priceId='" + priceId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", hourNum='" + hourNum + '\'' +
                ", roomPrice='" + roomPrice + '\'' +
                ", tags=" + tags +
                '}';
    }
}

/*
 * Describes one selectable price option for a room: its id, room id, hour count, price, pay type
 * and display tags. Gson fills it from the keys named in the annotations. RoomEntity keeps a list
 * of these in its prices field.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 价格选择
 */
public class PriceEntity extends BaseEntity {

    @SerializedName("priceId")
    private String priceId;
    @SerializedName("roomId")
    private String roomId;
    /**
     * hourNum and roomPrice are strings, so any caller needing numbers must parse them and handle
     * text that is not a valid number.
     */
    @SerializedName("hourNum")
    private String hourNum;
    @SerializedName("roomPrice")
    private String roomPrice;
    @SerializedName("payType")
    private String payType;//支付类型

    /**
     * Each TagEntity supplies a text and a color. The list is null, not empty, when the JSON has
     * no tags key.
     */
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

    public String getPayType() {
        return payType;
    }

    /**
     * Renders the id, room, hours, price and tag list for logging, and each tag prints through
     * TagEntity.toString.
     */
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

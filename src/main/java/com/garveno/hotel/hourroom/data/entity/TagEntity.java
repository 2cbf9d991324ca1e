/*
 * A display tag made of a text and a color, read by Gson from the keys text and color and used in
 * the tag lists of PriceEntity and RoomEntity.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.google.gson.annotations.SerializedName;

public class TagEntity {
    /**
     * The fields are package-private and the class does not extend BaseEntity.
     */
    @SerializedName("text")
    String text;
    @SerializedName("color")
    String color;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "Tag{" +
                "text='" + text + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}

/*
 * Display tag with text and a color string, mapped by Gson through package-private fields and
 * plain getters; unlike the other entities it has no BaseEntity parent.
 */
package com.garveno.hotel.main.model.entity;

import com.google.gson.annotations.SerializedName;

public class TagEntity {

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

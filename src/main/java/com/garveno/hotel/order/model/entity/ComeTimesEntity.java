/*
 * Holds one arrival-time option, an hour text and a date text, as Gson maps them from JSON. It has
 * only getters, so its values come from deserialization.
 */
package com.garveno.hotel.order.model.entity;

import com.google.gson.annotations.SerializedName;

public class ComeTimesEntity {
    @SerializedName("hour")
    private String hour;
    @SerializedName("date")
    private String date;

    public ComeTimesEntity() {
    }

    public String getHour() {
        return hour;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "ComeTimesEntity{" +
                "hour='" + hour + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}

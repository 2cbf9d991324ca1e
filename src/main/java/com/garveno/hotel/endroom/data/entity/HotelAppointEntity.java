/*
 * Parses the result of createHotelAppoint into an appointment id, a count and an appoint value,
 * all kept as strings under the JSON keys named in @SerializedName.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class HotelAppointEntity extends BaseEntity {
    @SerializedName("hotelAppointId")
    private String hotelAppointId;
    @SerializedName("count")
    private String count;

    @SerializedName("appointValue")
    private String appointValue;

    public String getAppointValue() {
        return appointValue;
    }

    public String getHotelAppointId() {
        return hotelAppointId;
    }

    public String getCount() {
        return count;
    }

    @Override
    public String toString() {
        // appointValue is left out of this text.
        return "HotelAppointEntity{" +
                "hotelAppointId='" + hotelAppointId + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}

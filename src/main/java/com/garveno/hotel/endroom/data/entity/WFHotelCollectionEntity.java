/*
 * Holds a single status string parsed from JSON; it has no getter, so only toString exposes it.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class WFHotelCollectionEntity extends BaseEntity {
    @SerializedName("status")
    private String status;

    @Override
    public String toString() {
        return "WFHotelCollectionEntity{" +
                "status='" + status + '\'' +
                '}';
    }
}

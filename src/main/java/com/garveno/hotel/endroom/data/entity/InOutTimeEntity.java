/*
 * Holds a single in time and out time plus lists of in and out times. Both WFConfirmOrderEntity
 * and WFHotelDetailEntity embed this type under the key inOutHourUnit.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InOutTimeEntity extends BaseEntity {
    @SerializedName("inTime")
    private String inTime;
    @SerializedName("outTime")
    private String outTime;
    @SerializedName("inTimes")
    private ArrayList<String>inTimes;
    @SerializedName("outTimes")
    private ArrayList<String>outTimes;

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it is visible in
     * the entity; getOutTimes behaves the same way.
     */
    public ArrayList<String> getInTimes() {
        return inTimes;
    }

    public ArrayList<String> getOutTimes() {
        return outTimes;
    }

    @Override
    public String toString() {
        return "InOutTimeEntity{" +
                "inTime=" + inTime +
                ", outTime=" + outTime +
                ", inTimes=" + inTimes +
                ", outTimes=" + outTimes +
                '}';
    }
}

/*
 * Holds one distance filter choice as a Serializable object; distance starts as SMART and the text
 * fields start empty until assigned.
 */
package com.garveno.hotel.endroom.data.entity;

import java.io.Serializable;

public class DistanceFilterParams implements Serializable {

    /**
     * An int field, so it starts at 0 until it is set.
     */
    public int type;
    public String latlng = "";
    public String distance = "SMART";
    public String showText = "";

    @Override
    public String toString() {
        return "DistanceFilterParams{" +
                "type=" + type +
                ", latlng='" + latlng + '\'' +
                ", distance='" + distance + '\'' +
                ", showText='" + showText + '\'' +
                '}';
    }
}

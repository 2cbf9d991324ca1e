/*
 * Serializable set of filter choices held in public mutable string fields, so it can be passed
 * whole and edited in place.
 */
package com.garveno.hotel.main.model.entity;

import java.io.Serializable;

public class HotelFilterParams implements Serializable{


    /**
     * Every field starts non-null: empty strings, except distance and sort, which start with the
     * fixed constants shown.
     */
    public String latlng = "";
    public String  distance = "SMART";
    public String  hotelType = "";
    public String  sort = "DEFULT";
    public String  priceRange = "";
    public String  brandCode = "";
    public String  search = "";

    @Override
    public String toString() {
        return "HotelFilterParams{" +
                "latlng='" + latlng + '\'' +
                ", distance='" + distance + '\'' +
                ", hotelType='" + hotelType + '\'' +
                ", sort='" + sort + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", search='" + search + '\'' +
                '}';
    }
}

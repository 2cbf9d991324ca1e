/*
 * Holds the filter choices sent with a hotel list request as public, Serializable string fields.
 * Most start as empty strings, while distance starts as "SMART" and sort as "DEFULT".
 */
package com.garveno.hotel.hourroom.data.entity;

import java.io.Serializable;

/**
 * 选择的酒店筛选条件
 */

public class HotelFilterParams implements Serializable{

    public String latlng = "";         //经纬度
    /**
     * distance and sort start with fixed codes rather than empty strings, so a fresh instance
     * already carries a distance and sort choice.
     */
    public String distance = "SMART";          //距离筛选
    public String hotelType = "";      //酒店星级
    public String sort = "DEFULT";            //排序方式
    public String priceRange = "";    //价格区间
    public String brandCode = "";     //品牌
    public String search = "";         //搜索关键字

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

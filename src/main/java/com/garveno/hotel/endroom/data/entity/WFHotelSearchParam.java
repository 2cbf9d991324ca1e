/*
 * Carries hotel search conditions as public mutable strings that callers assign directly. Each
 * starts as an empty string except distance and sort, which start with fixed default codes, so
 * toString prints no null unless a caller assigns one.
 */
package com.garveno.hotel.endroom.data.entity;

import java.io.Serializable;

/**
 * 搜索条件的实体类
 */
public class WFHotelSearchParam implements Serializable {
    public String latlng = "";            //经纬度
    public String distance = "SMART";       //距离
    public String hotelType = "";         //钟点房类型
    public String sort = "DEFULT";               //排序
    public String priceRange = "";       //价格区间
    public String brandCode = "";        // 品牌编码
    public String search = "";           // 搜索
    public String inTime = "";           // 入住时间
    public String outTime = "";          // 退房时间
    public String star = "";          // 星级

    @Override
    public String toString() {
        return "WFHotelSearchParam{" +
                "latlng='" + latlng + '\'' +
                ", distance='" + distance + '\'' +
                ", hotelType='" + hotelType + '\'' +
                ", sort='" + sort + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", search='" + search + '\'' +
                ", inTime='" + inTime + '\'' +
                ", outTime='" + outTime + '\'' +
                ", star='" + star + '\'' +
                '}';
    }
}

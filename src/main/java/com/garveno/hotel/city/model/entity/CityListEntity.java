/*
 * Gson-mapped holder for the two arrays in the city-list JSON, hot cities and other cities. Gson
 * leaves a list null when its key is missing, and CityListModel checks both lists for null before
 * using them.
 */
package com.garveno.hotel.city.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * <p/>
 * 城市列表实体类
 * <p/>
 */
public class CityListEntity extends BaseEntity {

    @SerializedName("hotCityList")
    private ArrayList<CityEntity> hotCityList;   // （城市集合，热门城市列表）

    @SerializedName("cityList")
    private ArrayList<CityEntity> cityList;      // （城市集合，其他城市）

    public ArrayList<CityEntity> getHotCityList() {
        return hotCityList;
    }

    public ArrayList<CityEntity> getCityList() {
        return cityList;
    }


    @Override
    public String toString() {
        return "CityListEntity{" +
                "hotCityList=" + hotCityList +
                ", cityList=" + cityList +
                '}';
    }
}

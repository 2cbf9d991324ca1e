/*
 * Gson container for two city lists, hot cities and the full list. Either one is null when its key
 * is missing from the JSON. The getters return the held ArrayList itself, so changes made by
 * callers alter this entity.
 */
package com.garveno.hotel.city.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityListEntity extends BaseEntity {

	/**
	 * Holds the hot cities; adapters label such entries with the hot-cities header.
	 */
	@SerializedName("hotCityList")
	private ArrayList<CityEntity> hotCityList;//热门

	@SerializedName("cityList")
	private ArrayList<CityEntity> cityList;//请求到的城市列表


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

/*
 * Mutable holder for a province name and its CityModel list; XmlParserHandler builds one per
 * province element and appends each city as its element closes.
 */
package com.garveno.hotel.usercenter.invoice.entity;

import java.util.List;

public class ProvinceModel {
	private String name;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCityList(List<CityModel> CityList) {
		this.cityList = CityList;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}
}

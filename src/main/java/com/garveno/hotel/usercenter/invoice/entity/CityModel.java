/*
 * Mutable holder for one city's name and its list of DistrictModel entries, filled by
 * XmlParserHandler and read by AreaWheelDialog when it builds its lookup maps.
 */
package com.garveno.hotel.usercenter.invoice.entity;

import java.util.List;

public class CityModel {
	private String name;
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districtList
				+ "]";
	}
}

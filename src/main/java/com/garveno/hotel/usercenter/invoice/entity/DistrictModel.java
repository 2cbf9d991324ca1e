/*
 * Mutable name-and-zipcode pair for one district; XmlParserHandler fills it through the
 * no-argument constructor and setters, while AreaWheelDialog copies entries with the two-argument
 * constructor.
 */
package com.garveno.hotel.usercenter.invoice.entity;

public class DistrictModel {
	private String name;
	private String zipcode;

	public DistrictModel() {
	}

	public DistrictModel(String name, String zipcode) {
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
	}
}

package com.garveno.hotel.usercenter.invoice.entity;

/**
 * Province City District Selected Parameter holder
 *
 */
public class PCDSelectedParam {
	/**
	 * Starts as an empty string rather than null, so a part that is never set can still be
	 * printed.
	 */
	public String province = "";
	public String city = "";
	public String district = "";

}

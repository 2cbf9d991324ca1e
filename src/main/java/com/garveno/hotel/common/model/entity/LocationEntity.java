package com.garveno.hotel.common.model.entity;

import org.apache.commons.lang.StringUtils;

/**
 * 定位结果：城市名、地址和经纬度（"lat,lng"）。
 */
public class LocationEntity {

    private String cityName;
    private String address;
    private String latLng;

    public LocationEntity(String cityName, String address, String latLng) {
        // AMap names the city with its trailing 市 (上海市), the server's city list without it (上海)
        this.cityName = StringUtils.removeEnd(cityName, "市");
        this.address = address;
        this.latLng = latLng;
    }

    /** 定位城市名：compared with the selected city, shown in the switch-city hint. */
    public String getCityName() {
        return cityName;
    }

    /** 具体地址：the start address of the taxi page. */
    public String getAddress() {
        return address;
    }

    /** 经纬度 "lat,lng" (user_latlon, distances, taxi start). */
    public String getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "LocationEntity{" + cityName + ", " + address + ", " + latLng + '}';
    }
}

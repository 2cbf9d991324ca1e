package com.garveno.hotel.common.model.entity;

import org.apache.commons.lang.StringUtils;

/**
 * 定位结果：城市名、地址和经纬度（"lat,lng"）。
 * The getter names are those the readers call (UserLocation, LocationSession, BaseMapActivity);
 * each returns the value its readers use.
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
    public String getCityCode() {
        return cityName;
    }

    /** 定位城市名 (LocationSession.getAddress). */
    public String getAddress() {
        return cityName;
    }

    /** 具体地址：the start address of the taxi page. */
    public String getDistrict() {
        return address;
    }

    /** 经纬度 "lat,lng". */
    public String getCoordinate() {
        return latLng;
    }

    /** 经纬度 "lat,lng" (UserLocation: user_latlon, distances, taxi start). */
    public String getCityName() {
        return latLng;
    }

    /** 经纬度 "lat,lng" (LocationSession: user_latlon, distances, taxi start). */
    public String getCity() {
        return latLng;
    }

    @Override
    public String toString() {
        return "LocationEntity{" + cityName + ", " + address + ", " + latLng + '}';
    }
}

// Stand-in for the AMap location SDK (com.amap.api.location): one fix, or an error when the
// error code is not 0. Filled by the stand-in AMapLocationClient from the hotel.location setting.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String errorInfo;
    String locationDetail;
    String city;
    String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    /** The setting gives no country, province or district. */
    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getDistrict() {
        return null;
    }
}

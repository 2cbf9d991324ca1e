package com.garveno.hotel.common.data;

import android.content.Context;
import android.text.TextUtils;

public class CityResolver {

    public static String resolveCityName(Context context) {

        // 如果选择的城市就是当前定位城市或未选择城市，显示定位城市名
        // 如果选择的城市不是当前城市，城市名为选择的城市名
        final String selectCityName = CitySession.getCityRegion(context);
        final String selectCityCode = CitySession.getCityCode(context);
        final String userCityCode = UserLocation.getUserCityName();
        final String userCityName = UserLocation.getUserLatLng();
        // With no located city code, the selected value is returned even when it is null.
        if (TextUtils.isEmpty(userCityCode)) {
            return selectCityName;
        } else {
            if (TextUtils.isEmpty(selectCityCode)) {
                return userCityName;
            } else if (CitySession.isSameAsUserCity(context)) {
                return userCityName;
            } else {
                return selectCityName;
            }
        }

    }
}

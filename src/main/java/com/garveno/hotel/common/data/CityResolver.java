/*
 * Chooses which coordinates to use by comparing the city the user selected (CitySession) with the
 * city found by location (UserLocation). It returns the located coordinates unless a different
 * city was explicitly selected.
 */
package com.garveno.hotel.common.data;

import android.content.Context;
import android.text.TextUtils;

public class CityResolver {

    /**
     * Example: located city "A", stored selection with code "X" and name "B": names differ, so the
     * selected city's coordinates are returned. With a selection named "A", or with no selection
     * code, the located coordinates are returned.
     */
    public static String resolveLatLng(Context context) {

        // 如果选择的城市就是当前定位城市或未选择城市，显示定位城市名
        // 如果选择的城市不是当前城市，城市名为选择的城市名
        final String selectLatLng = CitySession.getCityLatLng(context);
        final String selectCityCode = CitySession.getCityCode(context);
        final String userCityName = UserLocation.getUserCityName();
        final String userLatLng = UserLocation.getUserLatLng();
        // With no located city name, the selected value is returned even when it is null.
        if (TextUtils.isEmpty(userCityName)) {
            return selectLatLng;
        } else {
            if (TextUtils.isEmpty(selectCityCode)) {
                return userLatLng;
            } else if (CitySession.isSameAsUserCity(context)) {
                return userLatLng;
            } else {
                return selectLatLng;
            }
        }

    }
}

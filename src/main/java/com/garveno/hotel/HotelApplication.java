package com.garveno.hotel;

import android.app.Application;
import android.content.pm.PackageManager;

import com.garveno.hotel.common.data.AppPreferences;
import com.garveno.hotel.common.session.Session;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets up, once per process, what the screens of both generations expect to be ready: the API
 * url of the API_URL setting, both AppUtils, both preference stores and the push SDK
 * (JPushReceiver gets its broadcasts).
 */
public class HotelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            String apiUrl = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("API_URL");
            for (AppEnv.Env env : AppEnv.Env.values()) {
                env.value = apiUrl;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        com.garveno.hotel.common.util.AppUtil.init(this);
        AppUtil.init(this);
        AppPreferences.init(this);
        Session.init(this);
        JPushInterface.init(this);
    }
}

/*
 * Adds shared fields to a request's parameter map and then, while signEnabled is true, passes the
 * map through SignUtil.signParams for the given path. prepareParams is the entry point:
 * addCommonParams changes the caller's map in place, then signRequest runs. If signing throws, the
 * trace is printed and the unsigned map goes on unchanged.
 */
package com.garveno.hotel.data;

import com.garveno.hotel.AppUtil;
import com.garveno.hotel.common.session.LocationSession;
import com.garveno.hotel.common.session.TimeToken;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.util.encode.SignUtil;

/**
 * <pre>
 * <p/>
 * 签名和参数拦截器
 * <p/>
 * ParamsInterceptor for sign and some common request params
 *
 * </pre>
 */
public class ParamsInterceptor {
    // 拦截器是否开启签名功能 如果签名功能正常可以开启改拦截器
    private static boolean signEnabled = true;

    public static RequestParams signRequest(String path, RequestParams requestParams) {
        try {
            requestParams = SignUtil.signParams(path, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestParams;
    }

    public static void addCommonParams(RequestParams requestParams) {
        // 服务器时间
        long serverTime = TimeToken.getServerTime();
        requestParams.putString("base_info", AppUtil.getDeviceInfo());
        requestParams.putString("app_key", "zzzzzzzzzzzzzzzzz");
        String app_version = AppUtil.getVersionName();
        // Both interface_version and app_version get the same version name.
        requestParams.putString("interface_version", app_version);
        requestParams.putString("app_version", AppUtil.getVersionName());
        // putLong stores the server time as its decimal string.
        requestParams.putLong("time_token", serverTime);
        // 经维度
        requestParams.putString("user_latlon", LocationSession.getLatLng());
    }

    public static RequestParams prepareParams(String path, RequestParams requestParams) {
        // 添加公共参数,签名
        addCommonParams(requestParams);
        return signEnabled ? signRequest(path, requestParams) : requestParams;
    }


}

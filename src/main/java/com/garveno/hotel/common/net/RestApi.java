package com.garveno.hotel.common.net;

import com.garveno.hotel.common.config.AppConfig;
import com.garveno.hotel.common.data.UserLocation;
import com.garveno.hotel.common.net.signing.RequestSigner;
import com.garveno.hotel.common.util.AppUtil;
import com.squareup.okhttp.Callback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import rx.Observable;

/**
 * The old stack's API. Every request gets the common parameters and is then signed by
 * RequestSigner, the same scheme the newer stack's ParamsInterceptor uses.
 */
public abstract class RestApi {

    public enum Method {
        GET, POST, PUT, DELETE
    }

    protected ApiConfig config;

    public RestApi(ApiConfig apiConfig) {
        config = apiConfig != null ? apiConfig : new ApiConfig();
    }

    public abstract <T> Observable<T> request(Method method, String url, RequestParams parms, Class<T> clazz);

    public abstract <T> Observable<T> request(Method method, String url, RequestParams parms, HashMap<String, File> filesMap, Class<T> clazz);

    public abstract void requestAsync(Method method, String url, RequestParams parms, Callback responseCallback);

    public <T> Observable<T> upload(Method method, String url, RequestParams parms, HashMap<String, File> filesMap, Class<T> clazz) {
        return request(method, url, parms, filesMap, clazz);
    }

    /**
     * Adds the common parameters and signs them against the full url. If signing fails the
     * unsigned parameters go out.
     */
    RequestParams buildParams(Method method, String fullUrl, RequestParams parms) throws IOException {
        RequestParams result = parms != null ? parms : new RequestParams();
        result.putString("base_info", AppUtil.getDeviceId());
        result.putString("app_key", "zzzzzzzzzzzzzzzzz");
        result.putString("interface_version", AppConfig.apiKey);
        result.putString("app_version", AppUtil.getVersionName());
        result.putString("time_token", String.valueOf(ServerTime.getServerTime()));
        result.putString("user_latlon", UserLocation.getUserLatLng());
        try {
            return RequestSigner.sign(fullUrl, result);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }
}

/*
 * RestApi backed by HttpRequests. request wraps a RequestOnSubscribe in an Observable, so nothing
 * is sent until someone subscribes, and the HTTP call then runs on the subscribing thread.
 * Relative paths get the configured base URL in front, and the relative path itself becomes the
 * request tag.
 */
package com.garveno.hotel.common.net;

import com.squareup.okhttp.Callback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import rx.Observable;

public class OkRestApi extends RestApi {
    HttpRequests requests = new HttpRequests();

    public OkRestApi() {
        this(null);
    }

    public OkRestApi( ApiConfig apiConfig) {
        super( apiConfig);
    }

    public static RestApi getInstance(){
        return RestApiHolder.INSTANCE;
    }

    /**
     * Joins base and path by plain concatenation, so base "B" and "/rooms" give "B/rooms"; the
     * caller must supply any separator.
     */
    final String buildUrl(String url){
        return config.getBaseUrl()+url;
    }

    @Override
    public <T> Observable<T> request(Method method, String url, RequestParams parms, final Class<T> clazz){
        return request(method, url, parms, null, clazz);
    }

    @Override
    public <T> Observable<T> request(Method method, String url, RequestParams parms, HashMap<String, File> filesMap, final Class<T> clazz) {
        // A new RequestOnSubscribe per call holds this instance as owner, so it can reach
        // requests, buildUrl and buildParams.
        return Observable.create(new RequestOnSubscribe<T>(this,method,url,parms,filesMap,clazz));
    }

    @Override
    public void requestAsync(Method method, String url, RequestParams parms, Callback responseCallback) {
        try {
            parms = buildParams(method,buildUrl(url),parms);
            // Only GET is dispatched here, with the relative url as the tag for
            // HttpManager.cancel.
            if (method == Method.GET){
                requests.getAsync(buildUrl(url), parms, responseCallback,url);
            }
        } catch (IOException e) {
        }
    }
}

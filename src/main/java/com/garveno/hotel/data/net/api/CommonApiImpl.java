/*
 * Implements CommonApi by passing each call to the shared HttpClient. Every call is a GET (method
 * 0) against DFBEnv's base URL, with a fixed relative path, the entity class Gson parses into, and
 * a string tag handed to OkHttpRequest. Nothing is sent until the returned Observable is
 * subscribed. Because none of these paths is the server-time path, HttpClient wraps each one in
 * the code-11 time-sync retry.
 */
package com.garveno.hotel.data.net.api;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.data.model.entity.BasicEntity;
import com.garveno.hotel.data.model.entity.StartAdEntity;
import com.garveno.hotel.data.model.entity.VersionEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.usercenter.user.data.entity.ShareInfoEntity;

import rx.Observable;

public class CommonApiImpl implements CommonApi {


    private static CommonApi instance = null ;

    /**
     * Builds the instance on the first call and returns that same one afterwards.
     */
    public static CommonApi getInstance(){
        if(instance == null){
            instance = new CommonApiImpl();
        }
        return instance ;
    }

    private CommonApiImpl(){

    }

    /**
     * Bound once when the instance is built, to the process-wide HttpClient singleton.
     */
    HttpClient httpClient = HttpClient.getInstance();

    /**
     * 获取启动页面图片
     */
    @Override
    public Observable<ApiResponse<StartAdEntity>> fetchStartAd(RequestParams requestParams) {
        // The base URL is read on each call, and UrlUtil.concat joins it with the relative path.
        return httpClient.request(0, DFBEnv.getBaseUrl(), "banner/getStartUpPage", requestParams, StartAdEntity.class, "getStartAd");
    }

    /**
     * 版本更新
     */
    @Override
    public Observable<ApiResponse<VersionEntity>> fetchVersion(RequestParams requestParams) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "device/getVersion", requestParams, VersionEntity.class, "getVersion");
    }

    /**
     * 基础数据
     */
    @Override
    public Observable<ApiResponse<BasicEntity>> fetchBasicData(RequestParams requestParams) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "system/getBaseType", requestParams, BasicEntity.class, "getBasicData");
    }

    /**
     * 获取分享的信息
     */
    @Override
    public Observable<ApiResponse<ShareInfoEntity>> fetchShareInfo(RequestParams requestParams) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "share/getShareInfo", requestParams, ShareInfoEntity.class, "getShareInfo");
    }
}

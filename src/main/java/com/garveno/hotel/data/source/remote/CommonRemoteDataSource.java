/*
 * Implements CommonDataSource by turning each call's arguments into a RequestParams and delegating
 * to the matching CommonApi fetch method. The Observable that method returns is passed back
 * unchanged. One lazily created instance is built on CommonApiImpl's shared instance, while the
 * public constructor accepts any other CommonApi. Threading, delays and caching are left to the
 * caller.
 */
package com.garveno.hotel.data.source.remote;

import com.garveno.hotel.data.model.entity.BasicEntity;
import com.garveno.hotel.data.model.entity.StartAdEntity;
import com.garveno.hotel.data.model.entity.VersionEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.api.CommonApi;
import com.garveno.hotel.data.net.api.CommonApiImpl;
import com.garveno.hotel.data.source.CommonDataSource;
import com.garveno.hotel.usercenter.user.data.entity.ShareInfoEntity;

import rx.Observable;

public class CommonRemoteDataSource implements CommonDataSource {

    private static CommonDataSource instance;


    CommonApi api;

    public CommonRemoteDataSource(CommonApi api) {
        this.api = api;
    }

    public static CommonDataSource getInstance() {
        if (instance == null) {
            instance = new CommonRemoteDataSource(CommonApiImpl.getInstance());
        }
        return instance;
    }


    @Override
    public Observable<ApiResponse<BasicEntity>> getBasic() {
        // No arguments are added, so basic data is requested with a freshly created, empty
        // RequestParams.
        RequestParams params = RequestParams.create();
        return api.fetchBasicData(params);
    }

    @Override
    public Observable<ApiResponse<StartAdEntity>> getStartAd(int width, int height) {
        RequestParams params = RequestParams.create();
        // The screen size goes out as integer fields named width and height, for example 1080 and
        // 1920.
        params.putInt("width", width);
        params.putInt("height", height);
        return api.fetchStartAd(params);
    }

    @Override
    public Observable<ApiResponse<VersionEntity>> getVersion(String appToken) {
        RequestParams params = RequestParams.create();
        // The token is sent under the key access_token, not under the parameter's own name.
        params.putString("access_token", appToken);

        return api.fetchVersion(params);
    }

    @Override
    public Observable<ApiResponse<ShareInfoEntity>> getShareInfo(String shareCode) {
        RequestParams params = RequestParams.create();
        // The share code is sent under the key shareCode.
        params.putString("shareCode", shareCode);

        return api.fetchShareInfo(params);
    }
}

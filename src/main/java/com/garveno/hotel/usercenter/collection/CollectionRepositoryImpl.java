/*
 * Favorites repository that turns each call into an HTTP request through the shared HttpClient.
 * Each method packs the access token and service type, plus hotel code and status for updates,
 * into RequestParams, names the endpoint path and result class, and wraps the returned Observable
 * with RxScheduler.applySchedulers.
 */
package com.garveno.hotel.usercenter.collection;

import android.content.Context;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.data.rx.RxScheduler;

import rx.Observable;

public class CollectionRepositoryImpl
        implements CollectionRepository {

    private static CollectionRepository instance;

    /**
     * Lazily creates one shared instance on the first call; the context argument is not stored.
     */
    public static CollectionRepository getInstance(Context context) {
        if (instance == null) {
            instance = new CollectionRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse<CollectEntity>> loadCollectionList(String accessToken, String busCat) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putString("serviceType", busCat);
        // The last argument joins a fixed prefix with busCat, e.g. "getCollectionListH" when
        // busCat is "H".
        return RxScheduler.applySchedulers(HttpClient.getInstance().request(0,
                DFBEnv.getBaseUrl(), "userCollect/getCollectPage", params, CollectEntity.class, "getCollectionList" + busCat));
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> updateCollect(String accessToken, String hotelCode, boolean status, String busCat) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putString("hotelCode", hotelCode);
        params.putString("serviceType", busCat);
        // true is sent as "Y", false as "N".
        params.putString("status", status ? "Y" : "N");
        return RxScheduler.applySchedulers(HttpClient.getInstance().request(2,
                DFBEnv.getBaseUrl(), "userCollect/updateCollect", params, BaseEntity.class, "updataCollect" + busCat));
    }

}

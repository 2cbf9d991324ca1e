/*
 * Supplies the city list, serving it from CityCache while the cache is fresh and otherwise
 * fetching it from the server. A network response is written back to the cache only when its code
 * is 1 and it carries a first data item. A failed request falls back to whatever the cache emits.
 * The shared instance is built once from the CityCacheImpl singleton, and each observable returned
 * passes through RxScheduler.applySchedulers.
 */
package com.garveno.hotel.city.data.repository;

import android.content.Context;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.city.data.cache.CityCache;
import com.garveno.hotel.city.data.cache.CityCacheImpl;
import com.garveno.hotel.city.data.entity.CityListEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.data.rx.RxScheduler;

import rx.Observable;
import rx.functions.Action1;

public class CityRepositoryImpl implements CityRepository {

    private CityCache cache;

    // 单例对象
    private static CityRepository instance;

    /**
     * Creates the shared instance on the first call only; later calls ignore context.
     */
    public static CityRepository getInstance(Context context) {
        // Lazy initialisation with no synchronisation; the first caller's context decides which
        // cache the singleton uses.
        if (instance == null) {
            CityCache cache = CityCacheImpl.getInstance(context);
            instance = new CityRepositoryImpl(cache);
        }
        return instance;
    }


    public CityRepositoryImpl(CityCache cache) {
        this.cache = cache;
    }

    /**
     * 从网络上获取城市列表的方法。
     */
    private Observable<ApiResponse<CityListEntity>> requestCityList() {
        RequestParams rp = RequestParams.create();
        // The request is issued only when the returned observable is subscribed; the doOnNext side
        // effect runs for each emitted response before it reaches the subscriber.
        return HttpClient.getInstance().request(0, DFBEnv.getBaseUrl(), "city/getCityList", rp, CityListEntity.class, "getCityList")
                .doOnNext(new Action1<ApiResponse<CityListEntity>>() {
                    @Override
                    public void call(ApiResponse<CityListEntity> response) {
                        // Only code 1 with a non-null first item is cached, so an error code or an
                        // empty payload never overwrites the stored list.
                        if (response.getCode() == 1) {
                            if (response.getFirstData() != null) {
                                cache.saveCityList(response);
                            }
                        }
                    }
                });
    }

    @Override
    public Observable<ApiResponse<CityListEntity>> getCityList() {
        Observable<ApiResponse<CityListEntity>> observable;
        // When the cache reports it has expired, the network is tried first; otherwise no request
        // is made and the cached list is emitted directly.
        if (cache == null || cache.isCacheExpired()) {
            // Any network error is swallowed and replaced by the cached list, so an expired but
            // present cache still feeds the screen.
            observable = requestCityList()
                    .onErrorResumeNext(cache.getCityList());

        } else {
            observable = cache.getCityList();
        }
        // Threading is applied once here for both branches, so callers receive the stream already
        // scheduled.
        return RxScheduler.applySchedulers(observable);
    }


}

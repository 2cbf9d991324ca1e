/*
 * Supplies the city list in two ways: loadCityList parses a JSON file bundled as a raw resource,
 * off the main thread. The three overrides give the base repository a GET request to
 * "city/getCityList", a cached copy, and the fixed key that cached copy is read under.
 */
package com.garveno.hotel.city.list;

import android.content.Context;

import com.garveno.hotel.city.model.CityListModel;
import com.garveno.hotel.common.cache.CacheRx;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityListRepository extends BaseRepository {
    /**
     * 从raw文件夹中的json文件读取城市列表，读取在io线程执行，Subscriber的回调在main thread上面执行
     */
    public void loadCityList(Subscriber subscriber) {
        Context context = getContext();
        // Without a context the raw resource cannot be opened, so it returns and the subscriber
        // never receives any callback.
        if (context == null) {
            return;
        }
        Observable<CityListModel> observable = Observable.create(new RawCityListOnSubscribe(this, context));
        // The resource is read and parsed on an io thread, and onNext, onCompleted or onError is
        // delivered on the Android main thread, so the subscriber can update views directly.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    protected Observable<CityListModel> fetchRemote() {
        return api.request(RestApi.Method.GET, "city/getCityList", createParams(), CityListModel.class);
    }

    @Override
    protected Observable<CityListModel> fetchCache() {
        // The last argument is 24 * 3600 * 1000 = 86,400,000 milliseconds, which is one day.
        return CacheRx.loadCache(getContext(), getCacheKey(), CityListModel.class, 24 * 3600 * 1000);
    }

    @Override
    protected String getCacheKey() {
        // fetchCache looks the cached list up under this key.
        return "CityList";
    }

}

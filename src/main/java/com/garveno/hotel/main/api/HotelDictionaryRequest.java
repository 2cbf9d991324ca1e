/*
 * Loads the hotel filter dictionary for a city as a HotelFilterModel, either remotely with a GET
 * on hotel/getHotelDictionary or from a cache entry keyed by city code.
 */
package com.garveno.hotel.main.api;

import com.garveno.hotel.common.cache.CacheRx;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.main.model.HotelFilterModel;

import rx.Observable;

public class HotelDictionaryRequest extends BaseRepository {
    private String cityCode;


    /**
     * Sends only cityCode, and the reply is parsed as HotelFilterModel.
     */
    @Override
    protected Observable<HotelFilterModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("cityCode", cityCode);
        return api.request(RestApi.Method.GET, "hotel/getHotelDictionary", params, HotelFilterModel.class);
    }

    /**
     * Not chainable. Call it before fetching, because both the parameter and the cache key use the
     * city.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    protected Observable<HotelFilterModel> fetchCache() {
        return CacheRx.loadCache(getContext(), getCacheKey(), HotelFilterModel.class);
    }

    @Override
    protected String getCacheKey() {
        // City SH gives HotelDictionary_SH, so each city keeps its own cached filters.
        return "HotelDictionary_" + cityCode;
    }
}

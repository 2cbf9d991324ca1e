/*
 * Loads the home-page banner list for one city as a BannerModel, either from the server with a GET
 * on banner/homePageBanners or from a local cache keyed by city. It supplies both sources as
 * overrides of BaseRepository.
 */
package com.garveno.hotel.main.api;

import com.garveno.hotel.common.cache.CacheRx;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.main.model.BannerModel;

import rx.Observable;

public class HomeBannerRequest extends BaseRepository {
    private String cityCode;


    /**
     * Returns this so the city can be set in a call chain. Set it before fetching, because both
     * the request parameter and the cache key read it.
     */
    public HomeBannerRequest setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    @Override
    protected Observable<BannerModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("cityCode", cityCode);
        return api.request(RestApi.Method.GET, "banner/homePageBanners", params, BannerModel.class);
    }

    @Override
    protected Observable<BannerModel> fetchCache() {
        // Looks up the cached BannerModel under getCacheKey(), so changing the city reads a
        // different entry.
        return CacheRx.loadCache(getContext(), getCacheKey(), BannerModel.class);
    }

    @Override
    protected String getCacheKey() {
        // Keeps one cache entry per city: city code BJ gives HomeBanner_BJ. A null city gives
        // HomeBanner_null through Java string concatenation.
        return "HomeBanner_" + cityCode;
    }
}

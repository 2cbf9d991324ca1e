/*
 * Loads a page of recommended hotels for a city and access token as RecommendHotelModel, either
 * remotely with a GET on hotel/getRecommendHotels or from a cache. Only the first page gets a
 * cache key, so later pages have no cache entry of their own.
 */
package com.garveno.hotel.main.api;

import com.garveno.hotel.common.cache.CacheRx;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.main.model.RecommendHotelModel;

import rx.Observable;

public class RecommendHotelRequest extends BaseRepository {

    private String cityCode;
    private int page;
    private int pageSize;
    private String accessToken;

    public RecommendHotelRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public RecommendHotelRequest setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    @Override
    protected Observable<RecommendHotelModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("cityCode", cityCode);
        // Paging goes through putInt here, rather than the string conversion the other list
        // requests use.
        params.putInt("page", page );
        params.putInt("pageSize", pageSize);
        params.putString("access_token", accessToken);
        return api.request(RestApi.Method.GET, "hotel/getRecommendHotels", params, RecommendHotelModel.class);
    }

    public RecommendHotelRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public RecommendHotelRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @Override
    protected String getCacheKey() {
        // The key combines token, city and page: token abc, city BJ and page 1 give
        // RecommendHotelList_abc_BJ_1. Any page other than 1 returns null. Including the token
        // keeps each token's recommendations in a separate entry.
        return page == 1 ? ("RecommendHotelList_" + accessToken + "_" + cityCode + "_" + page) : null;
    }

    @Override
    protected Observable<RecommendHotelModel> fetchCache() {
            // Passes getCacheKey() through unchanged, so for any page other than 1 the key given
            // to loadCache is null.
            return CacheRx.loadCache(getContext(), getCacheKey(), RecommendHotelModel.class);
    }
}

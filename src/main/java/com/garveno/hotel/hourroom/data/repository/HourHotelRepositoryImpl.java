/*
 * Serves hourly-room hotel data by building RequestParams for HourHotelApi, with a local cache in
 * front of it for three kinds of data. The filter dictionary, home banners and the first page of
 * recommended hotels are read from FilterDictionaryCache or HourHomeCache while the cache reports
 * them as fresh. Otherwise the private fetch methods call the API and use doOnNext to store each
 * response that carries first data. The remaining methods go straight to the API. Every public
 * method wraps its observable with RxScheduler.applySchedulers.
 */
package com.garveno.hotel.hourroom.data.repository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.hourroom.data.api.HourHotelApi;
import com.garveno.hotel.hourroom.data.api.HourHotelApiImpl;
import com.garveno.hotel.hourroom.data.cache.FilterDictionaryCache;
import com.garveno.hotel.hourroom.data.cache.FilterDictionaryCacheImpl;
import com.garveno.hotel.hourroom.data.cache.HourHomeCache;
import com.garveno.hotel.hourroom.data.cache.HourHomeCacheImpl;
import com.garveno.hotel.hourroom.data.entity.BannerNavigationEntity;
import com.garveno.hotel.hourroom.data.entity.HotelDetailEntity;
import com.garveno.hotel.hourroom.data.entity.HotelFilterParams;
import com.garveno.hotel.hourroom.data.entity.HotelImageEntity;
import com.garveno.hotel.hourroom.data.entity.HotelItemEntity;
import com.garveno.hotel.hourroom.data.entity.RecommendHotelEntity;
import com.garveno.hotel.hourroom.data.entity.filterview.HotelFilterEntity;

import rx.Observable;
import rx.functions.Action1;

public class HourHotelRepositoryImpl implements HourHotelRepository {

    private HourHotelApi api;

    /**
     * Both caches are null-checked before each use; a null cache makes the matching getter fetch
     * from the API and skip storing.
     */
    private FilterDictionaryCache filterCache;
    private HourHomeCache homeCache;

    private static HourHotelRepository instance;

    /**
     * Lazy singleton: only the first call's context is used, passed on to the cache singletons;
     * later calls ignore it and return the existing instance.
     */
    public static HourHotelRepository getHotelRepository(@NonNull Context context) {
        if (instance == null) {
            instance = new HourHotelRepositoryImpl(context);
        }

        return instance;
    }

    public HourHotelRepositoryImpl(Context context) {
        api = HourHotelApiImpl.getInstance();
        filterCache = FilterDictionaryCacheImpl.getInstance(context);
        homeCache = HourHomeCacheImpl.getInstance(context);
    }

    /**
     * Stores each response under its city code only when its first data is non-null; a response
     * with null first data still reaches the caller but is not cached.
     */
    private Observable<ApiResponse<HotelFilterEntity>> fetchHotelFilter(final String cityCode) {
        RequestParams params = RequestParams.create();
        params.putString("cityCode", cityCode);
        return api.getHotelDictionary(params).doOnNext(new Action1<ApiResponse<HotelFilterEntity>>() {
            @Override
            public void call(ApiResponse<HotelFilterEntity> hotelFilterEntityApiResponse) {
                if (hotelFilterEntityApiResponse.getFirstData() != null && filterCache != null) {
                    filterCache.putFilterDictionary(cityCode, hotelFilterEntityApiResponse);
                }
            }
        });
    }



    /**
     * Follows the same pattern for home banners; the caller builds params, and cityCode serves
     * only as the cache key.
     */
    private Observable<ApiResponse<BannerNavigationEntity>> fetchBanners(final String cityCode, final RequestParams params) {
        return api.getHomeBanner(params).doOnNext(new Action1<ApiResponse<BannerNavigationEntity>>() {
            @Override
            public void call(ApiResponse<BannerNavigationEntity> bannerNavigationEntityApiResponse) {
                if (homeCache != null && bannerNavigationEntityApiResponse!=null && bannerNavigationEntityApiResponse.getFirstData()!=null) {
                    homeCache.putHomeBanner(cityCode, bannerNavigationEntityApiResponse);
                }

            }
        });
    }

    private Observable<ApiResponse<RecommendHotelEntity>> fetchRecommendHotels(final String cityCode, final RequestParams params) {
        return api.getRecommendList(params).doOnNext(new Action1<ApiResponse<RecommendHotelEntity>>() {
            @Override
            public void call(ApiResponse<RecommendHotelEntity> recommendHotelEntityApiResponse) {
                // Stores only responses requested for page "1", matching getRecommendHotels, which
                // serves only page 1 from the cache.
                if (homeCache != null&&recommendHotelEntityApiResponse!=null&&recommendHotelEntityApiResponse.getFirstData()!=null&&"1".equals(params.get("page"))) {
                    homeCache.putHomeRecommend(cityCode, recommendHotelEntityApiResponse);
                }
            }
        });
    }

    @Override
    public Observable<ApiResponse<HotelFilterEntity>> getHotelFilter(String cityCode) {
        Observable<ApiResponse<HotelFilterEntity>> observable;
        // The filter dictionary has no force flag, so the API is called only when no cache exists
        // or the cache for this city reports expiry.
        if(filterCache!=null&&!filterCache.isCacheExpired(cityCode)) {
            observable=filterCache.getFilterDictionary(cityCode);
        }else{
            observable=fetchHotelFilter(cityCode);
        }

        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<HotelItemEntity>> getHotelsByFilter(String cityCode, HotelFilterParams filterParams) {
        RequestParams params = RequestParams.create();
        params.putString("cityCode", cityCode);
        // With null filterParams only the city code is sent, giving an unfiltered query; otherwise
        // all seven filter fields are copied as they stand.
        if (filterParams != null) {
            params.putString("latLon", filterParams.latlng);
            params.putString("distance", filterParams.distance);
            params.putString("hotelType", filterParams.hotelType);
            params.putString("sort", filterParams.sort);
            params.putString("priceRange", filterParams.priceRange);
            params.putString("brandCode", filterParams.brandCode);
            params.putString("search",filterParams.search);
        }
        return RxScheduler.applySchedulers(api.getHotelMap(params));
    }

    @Override
    public Observable<ApiResponse<HotelItemEntity>> getHotelsByFilterPage(String cityCode, HotelFilterParams filterParams, int page, int pageSize, boolean showBanner) {
        RequestParams params = RequestParams.create();
        params.putString("cityCode", cityCode);
        if (filterParams != null) {
            params.putString("latLon", filterParams.latlng);
            params.putString("distance", filterParams.distance);
            params.putString("hotelType", filterParams.hotelType);
            params.putString("sort", filterParams.sort);
            params.putString("priceRange", filterParams.priceRange);
            params.putString("brandCode", filterParams.brandCode);
            params.putString("search",filterParams.search);
        }
        params.putInt("page", page);
        params.putInt("pageSize", pageSize);
        Observable<ApiResponse<HotelItemEntity>> observable;
        // showBanner changes the endpoint and adds loadBanner=1: page 1 with showBanner true calls
        // getHotelListWithBanner, while false calls getHotelList without the flag.
        if (showBanner) {
            params.putInt("loadBanner", 1);
            observable = api.getHotelListWithBanner(params);
        } else {
            observable = api.getHotelList(params);
        }
        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<HotelImageEntity>> getHotelImages(String code, ImageType type) {
        Observable<ApiResponse<HotelImageEntity>> observable;
        RequestParams params = RequestParams.create();
        // Any other type, that is ROOMIMAGE, treats code as a room id and calls the room image
        // endpoint.
        if (type == ImageType.HOTELIMAGE) {
            params.putString("hotelCode", code);
            observable = api.getHotelImages(params);

        } else {
            params.putString("roomId", code);
            observable = api.getRoomImages(params);
        }

        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<HotelDetailEntity>> getHotelDetail(String token, String hotelCode) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("hotelCode", hotelCode);
        return RxScheduler.applySchedulers(api.getHotelDetail(params));
    }

    @Override
    public Observable<ApiResponse<HotelItemEntity>> getHotelsByCodes(String codes,String latLon, int page, int pageSize) {
        RequestParams params = RequestParams.create();
        // Unlike the filter queries, no cityCode is sent; hotels are selected by the codes string
        // and latLon.
        params.putString("codes", codes);
        params.putInt("page", page);
        params.putString("latLon",latLon);
        params.putInt("pageSize", pageSize);
        return RxScheduler.applySchedulers(api.getAdHotels(params));
    }

    @Override
    public Observable<ApiResponse<RecommendHotelEntity>> getRecommendHotels(String cityCode, String token, int page, int pageSize, boolean forceFetch) {
        Observable<ApiResponse<RecommendHotelEntity>> observable;

        // The network is used when forced, when no cache exists, when the cached list has expired,
        // or for any page other than 1. For example, page 2 with a fresh cache still fetches. Page
        // 1, not forced, with a fresh cache returns the cached response and ignores token and
        // pageSize.
        if (forceFetch || homeCache==null||homeCache.isRecommendExpired(cityCode)||page!=1) {
            RequestParams params = RequestParams.create();
            params.putString("cityCode", cityCode);
            params.putString("access_token", token);
            params.putInt("page", page);
            params.putInt("pageSize", pageSize);
            observable = fetchRecommendHotels(cityCode, params);
        } else {
            observable = homeCache.getHomeRecommend(cityCode);
        }

        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<BannerNavigationEntity>> getBanners(String cityCode, boolean forceFetch) {
        Observable<ApiResponse<BannerNavigationEntity>> observable;
        // Banners take no paging, so the cache decides unless forceFetch is set; a fetched
        // response replaces the cached one only if it has first data.
        if (forceFetch || homeCache==null||homeCache.isBannerExpired(cityCode)) {
            RequestParams params = RequestParams.create();
            params.putString("cityCode", cityCode);
            observable = fetchBanners(cityCode, params);
        } else {
            observable=homeCache.getHomeBanner(cityCode);
        }
        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<String>> getSearchSuggestions(String cityCode, String search) {
        // Search suggestions are never cached; each call sends the city code and the search text
        // as given.
        RequestParams params=RequestParams.create();
        params.putString("cityCode",cityCode);
        params.putString("search",search);
        return RxScheduler.applySchedulers(api.getSearchSuggest(params));
    }
}

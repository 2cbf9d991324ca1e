/*
 * Implements HourHotelApi as a fixed table that maps each method to a server path and a result
 * class. Each call is forwarded to the shared HttpClient, and its Observable is returned as is.
 * getInstance creates the single instance lazily and reuses it, and the HttpClient is fetched
 * once, when that instance is built. Each call reads DFBEnv.getBaseUrl() again, so a base-URL
 * change takes effect on the next request without rebuilding anything.
 */
package com.garveno.hotel.hourroom.data.api;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.hourroom.data.entity.BannerNavigationEntity;
import com.garveno.hotel.hourroom.data.entity.HotelDetailEntity;
import com.garveno.hotel.hourroom.data.entity.HotelImageEntity;
import com.garveno.hotel.hourroom.data.entity.HotelItemEntity;
import com.garveno.hotel.hourroom.data.entity.RecommendHotelEntity;
import com.garveno.hotel.hourroom.data.entity.filterview.HotelFilterEntity;

import rx.Observable;

/**
 * Each method issues one HttpClient request to DFBEnv.getBaseUrl(). All pass 0 as the first
 * argument and the method name as the last.
 */
public class HourHotelApiImpl implements HourHotelApi {

    /**
     * Null until the first getInstance call, then holds the one instance that is returned from
     * then on.
     */
    private static HourHotelApi instance = null;

    HttpClient httpClient = HttpClient.getInstance();

    public static HourHotelApi getInstance() {
        if (instance == null) {
            instance = new HourHotelApiImpl();
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse<BannerNavigationEntity>> getHomeBanner(RequestParams params) {
        // Uses the path banner/homePageBanners and decodes into BannerNavigationEntity, the same
        // type HourHomeCache stores for the home banner.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "banner/homePageBanners", params, BannerNavigationEntity.class,
                "getHomeBanner");
    }

    @Override
    public Observable<ApiResponse<RecommendHotelEntity>> getRecommendList(RequestParams params) {
        // Decodes into RecommendHotelEntity, the type HourHomeCache keeps for the home
        // recommendation list.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "hotel/getRecommendHotels", params, RecommendHotelEntity.class,
                "getRecommendList");
    }

    @Override
    public Observable<ApiResponse<HotelItemEntity>> getHotelList(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "hotel/getHotelList", params, HotelItemEntity.class,
                "getHotelList");
    }

    @Override
    public Observable<ApiResponse<HotelItemEntity>> getHotelListWithBanner(RequestParams params) {
        // Uses a different server path from getHotelList but returns the same HotelItemEntity
        // result type.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "hotel/getHotelListWithBanner", params, HotelItemEntity.class,
                "getHotelListWithBanner");
    }

    @Override
    public Observable<ApiResponse<HotelItemEntity>> getHotelMap(RequestParams params) {
        // The map list goes to hotel/getHotelMapList, so the Java name and the path differ.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "hotel/getHotelMapList", params, HotelItemEntity.class,
                "getHotelMap");
    }

    @Override
    public Observable<ApiResponse<HotelItemEntity>> getAdHotels(RequestParams params) {
        // Served by hotel/getHotelsByCodes, so the Java name does not match the path.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "hotel/getHotelsByCodes", params, HotelItemEntity.class,
                "getAdHotels");
    }

    @Override
    public Observable<ApiResponse<HotelFilterEntity>> getHotelDictionary(RequestParams params) {
        // Its result type is the one FilterDictionaryCache stores, so a fetched dictionary can be
        // put straight into that cache.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "hotel/getHotelDictionary", params, HotelFilterEntity.class,
                "getHotelDictionary");
    }

    @Override
    public Observable<ApiResponse<HotelDetailEntity>> getHotelDetail(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "hotel/getHotelDetail", params, HotelDetailEntity.class,
                "getHotelDetail");
    }

    @Override
    public Observable<ApiResponse<HotelImageEntity>> getHotelImages(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "hotel/getHotelImage", params, HotelImageEntity.class,
                "getHotelImages");
    }

    @Override
    public Observable<ApiResponse<HotelImageEntity>> getRoomImages(RequestParams params) {
        // Room images use the room/ path prefix; every other method here is under hotel/ or
        // banner/.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "room/getRoomImage", params, HotelImageEntity.class,
                "getRoomImages");
    }

    @Override
    public Observable<ApiResponse<String>> getSearchSuggest(RequestParams params) {
        // Asks for String.class in place of an entity class.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "hotel/suggest", params, String.class,
                "getSearchSuggest");
    }

}

/*
 * Implements WFHotelApi by forwarding each of its seven calls to the shared HttpClient. Each call
 * passes a leading int, the base URL from DFBEnv, a relative path, the entity class to parse into
 * and a trailing per-call string. Apart from the client, the class keeps no state of its own.
 */
package com.garveno.hotel.endroom.data.api;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.endroom.data.entity.HotelAppointEntity;
import com.garveno.hotel.endroom.data.entity.WFHomeEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelDetailEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelIntroductionEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelResultEntity;
import com.garveno.hotel.endroom.data.entity.WFRoomDetailEntity;

import rx.Observable;

public class WFHotelApiImpl implements WFHotelApi {

    /**
     * Filled lazily by getInstance; because the field is public, it can also be read or assigned
     * directly from outside.
     */
    public static WFHotelApi instance;
    /**
     * Fetched once, from HttpClient.getInstance, when this object is built, and reused by every
     * request below.
     */
    private HttpClient httpClient = HttpClient.getInstance();


    /**
     * The first call builds the object; every later call returns that same object.
     */
    public static WFHotelApi getInstance() {
        if (instance == null) {
            instance = new WFHotelApiImpl();
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse<WFHomeEntity>> fetchHomePage(RequestParams params) {
        // DFBEnv.getBaseUrl is read on each call rather than stored, so every request uses
        // whatever base URL DFBEnv reports at that moment.
        return httpClient.request(0, DFBEnv.getBaseUrl(), "homePage/getWfHomePageDetail", params, WFHomeEntity.class, "getHomePage");
    }

    @Override
    public Observable<ApiResponse<String>> fetchSuggest(RequestParams params) {
        // Passing String.class as the parse type matches the String payload declared in the
        // interface.
        return httpClient.request(0, DFBEnv.getBaseUrl(), "leftHotel/suggest", params, String.class, "wfSuggest");
    }

    @Override
    public Observable<ApiResponse<WFHotelDetailEntity>> fetchHotelDetail(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "hotel/getWfHotelDetail", params, WFHotelDetailEntity.class, "getHotelDeatil");
    }

    @Override
    public Observable<ApiResponse<WFHotelIntroductionEntity>> fetchHotelIntroduction(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "hotel/getHotelIntroduction", params, WFHotelIntroductionEntity.class, "getHotelIntroduction");
    }

    @Override
    public Observable<ApiResponse<WFRoomDetailEntity>> fetchRoomDetail(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "room/getRoomDetail", params, WFRoomDetailEntity.class, "getRoomDetail");
    }

    @Override
    public Observable<ApiResponse<WFHotelResultEntity>> fetchHotelList(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "leftHotel/getHotelList", params, WFHotelResultEntity.class, "getHotelList");
    }

    @Override
    public Observable<ApiResponse<HotelAppointEntity>> createHotelAppoint(RequestParams params) {
        // This is the only call in this class whose leading argument is 1; the other six calls
        // pass 0.
        return httpClient.request(1, DFBEnv.getBaseUrl(), "leftHotel/createHotelAppoint", params, HotelAppointEntity.class, "updateHotelAppoint");
    }
}

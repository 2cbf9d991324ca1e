/*
 * Declares the hotel browsing and appointment calls as rx Observables. Each call takes
 * RequestParams and emits an ApiResponse typed to the entity it parses into. WFHotelApiImpl
 * implements it by mapping each call to a server path on HttpClient.
 */
package com.garveno.hotel.endroom.data.api;

import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.HotelAppointEntity;
import com.garveno.hotel.endroom.data.entity.WFHomeEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelDetailEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelIntroductionEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelResultEntity;
import com.garveno.hotel.endroom.data.entity.WFRoomDetailEntity;

import rx.Observable;

public interface WFHotelApi {

    Observable<ApiResponse<WFHomeEntity>> fetchHomePage(RequestParams params);

    /**
     * Unlike the other calls, the suggestion payload is typed as a plain String rather than a
     * parsed entity, so callers must interpret its content themselves.
     */
    Observable<ApiResponse<String>> fetchSuggest(RequestParams params);

    Observable<ApiResponse<WFHotelDetailEntity>> fetchHotelDetail(RequestParams params);

    Observable<ApiResponse<WFHotelIntroductionEntity>> fetchHotelIntroduction(RequestParams params);

    Observable<ApiResponse<WFRoomDetailEntity>> fetchRoomDetail(RequestParams params);

    Observable<ApiResponse<WFHotelResultEntity>> fetchHotelList(RequestParams params);

    Observable<ApiResponse<HotelAppointEntity>> createHotelAppoint(RequestParams params);
}

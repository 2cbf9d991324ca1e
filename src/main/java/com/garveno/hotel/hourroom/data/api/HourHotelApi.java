/*
 * Declares the hotel read requests of the hour-room flow: home banner, recommendations, several
 * hotel list variants, the filter dictionary, hotel detail, hotel and room images, and search
 * suggestions. Every method takes RequestParams and returns an Observable of ApiResponse around
 * the decoded entity.
 */
package com.garveno.hotel.hourroom.data.api;

import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.BannerNavigationEntity;
import com.garveno.hotel.hourroom.data.entity.HotelDetailEntity;
import com.garveno.hotel.hourroom.data.entity.HotelImageEntity;
import com.garveno.hotel.hourroom.data.entity.HotelItemEntity;
import com.garveno.hotel.hourroom.data.entity.RecommendHotelEntity;
import com.garveno.hotel.hourroom.data.entity.filterview.HotelFilterEntity;

import rx.Observable;

public interface HourHotelApi {

    Observable<ApiResponse<BannerNavigationEntity>> getHomeBanner(RequestParams params);

    Observable<ApiResponse<RecommendHotelEntity>> getRecommendList(RequestParams params);

    /**
     * The four list calls, getHotelList through getAdHotels, all yield HotelItemEntity.
     */
    Observable<ApiResponse<HotelItemEntity>> getHotelList(RequestParams params);

    Observable<ApiResponse<HotelItemEntity>> getHotelListWithBanner(RequestParams params);

    Observable<ApiResponse<HotelItemEntity>> getHotelMap(RequestParams params);

    Observable<ApiResponse<HotelItemEntity>> getAdHotels(RequestParams params);

    Observable<ApiResponse<HotelFilterEntity>> getHotelDictionary(RequestParams params);

    Observable<ApiResponse<HotelDetailEntity>> getHotelDetail(RequestParams params);

    Observable<ApiResponse<HotelImageEntity>> getHotelImages(RequestParams params);

    /**
     * Hotel and room images share HotelImageEntity.
     */
    Observable<ApiResponse<HotelImageEntity>> getRoomImages(RequestParams params);

    /**
     * Suggestions come back as a String rather than as an entity.
     */
    Observable<ApiResponse<String>> getSearchSuggest(RequestParams params);

}

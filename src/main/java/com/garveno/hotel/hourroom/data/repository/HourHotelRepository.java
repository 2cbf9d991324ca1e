/*
 * Declares the hourly-room hotel data operations: filter dictionary, hotel lists by filter or by
 * code, images, detail, recommendations, banners and search suggestions. Each operation returns an
 * Observable of ApiResponse.
 */
package com.garveno.hotel.hourroom.data.repository;

import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.BannerNavigationEntity;
import com.garveno.hotel.hourroom.data.entity.HotelDetailEntity;
import com.garveno.hotel.hourroom.data.entity.HotelFilterParams;
import com.garveno.hotel.hourroom.data.entity.HotelImageEntity;
import com.garveno.hotel.hourroom.data.entity.HotelItemEntity;
import com.garveno.hotel.hourroom.data.entity.RecommendHotelEntity;
import com.garveno.hotel.hourroom.data.entity.filterview.HotelFilterEntity;

import rx.Observable;

public interface HourHotelRepository {
    /**
     * Selects what getHotelImages treats its code as: a hotel code for HOTELIMAGE, a room id for
     * ROOMIMAGE.
     */
    public enum ImageType {
        HOTELIMAGE, ROOMIMAGE
    }

    Observable<ApiResponse<HotelFilterEntity>> getHotelFilter(String cityCode);

    Observable<ApiResponse<HotelItemEntity>> getHotelsByFilter(final String cityCode, HotelFilterParams filterParams);

    Observable<ApiResponse<HotelItemEntity>> getHotelsByFilterPage(final String cityCode, HotelFilterParams filterParams, int page, int pageSize, boolean showBanner);

    Observable<ApiResponse<HotelImageEntity>> getHotelImages(final String code, ImageType type);

    Observable<ApiResponse<HotelDetailEntity>> getHotelDetail(String token, String hotelCode);

    Observable<ApiResponse<HotelItemEntity>> getHotelsByCodes(String codes,String latLon, int page, int pageSize);

    /**
     * forceFetch bypasses any cached copy; in HourHotelRepositoryImpl only page 1 is ever served
     * from or written to the home cache.
     */
    Observable<ApiResponse<RecommendHotelEntity>> getRecommendHotels(final String cityCode, String token, int page, int pageSize, boolean forceFetch);

    Observable<ApiResponse<BannerNavigationEntity>> getBanners(final String cityCode, boolean forceFetch);

    Observable<ApiResponse<String>> getSearchSuggestions(String cityCode, String search);
}

/*
 * Declares the hotel-side data operations, each returning an RxJava Observable that wraps an
 * ApiResponse. They cover a hotel introduction, paged and filtered hotel search, the paged home
 * feed, search suggestions, hotel detail for a check-in/check-out window, an appointment request
 * and room detail.
 */
package com.garveno.hotel.endroom.data.repository;

import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.HotelAppointEntity;
import com.garveno.hotel.endroom.data.entity.WFHomeEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelDetailEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelIntroductionEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelResultEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelSearchParam;
import com.garveno.hotel.endroom.data.entity.WFRoomDetailEntity;

import rx.Observable;

public interface WFHotelRepository {
    Observable<ApiResponse<WFHotelIntroductionEntity>> getHotelIntroduction(String hotelCode);
    Observable<ApiResponse<WFHotelResultEntity>> searchHotels(String cityCode, int page, int pageSize,
                                                              WFHotelSearchParam param);
    /**
     * forceRefresh lets a caller skip cached home data; in the implementation below only page 1 is
     * ever answered from the cache.
     */
    Observable<ApiResponse<WFHomeEntity>> getHome(String cityCode, int page, int pageSize, boolean forceRefresh);
    Observable<ApiResponse<String>> getSearchSuggestions(String cityCode, String search);
    Observable<ApiResponse<WFHotelDetailEntity>> getHotelDetail(String token, String hotelCode, long inTime,
                                                                long outTime);

    Observable<ApiResponse<HotelAppointEntity>> getHotelAppoint(String token, String hotelCode, String hotelAppointId);

    Observable<ApiResponse<WFRoomDetailEntity>> getRoomDetail(String roomId);

}

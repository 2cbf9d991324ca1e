/*
 * Declares a cache for the hour-room home screen with two independent parts, banner and
 * recommended hotels. Each part is keyed by post data and offers get, put and an expiry check.
 */
package com.garveno.hotel.hourroom.data.cache;

import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.BannerNavigationEntity;
import com.garveno.hotel.hourroom.data.entity.RecommendHotelEntity;

import rx.Observable;

public interface HourHomeCache {

    Observable<ApiResponse<BannerNavigationEntity>> getHomeBanner(String postData);

    void putHomeBanner(String postData, ApiResponse<BannerNavigationEntity> bannerNavigationEntity);

    boolean isBannerExpired(String postData);

    Observable<ApiResponse<RecommendHotelEntity>> getHomeRecommend(String postData);

    void putHomeRecommend(String postData, ApiResponse<RecommendHotelEntity> recommendHotelEntity);

    boolean isRecommendExpired(String postData);
}

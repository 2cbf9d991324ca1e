package com.garveno.hotel.city.data.cache;

import com.garveno.hotel.city.data.entity.CityListEntity;
import com.garveno.hotel.data.model.response.ApiResponse;

import rx.Observable;

/**
 * Source of the city list response, held in memory and persisted to a file.
 */
public interface CityCache {
    /**
     * Gets an {@code ApiResponse<CityListEntity>} from the cache.
     */
    public Observable<ApiResponse<CityListEntity>> getCityList();

    /**
     * Puts and persists the {@code ApiResponse<CityListEntity>} to the cache.
     */
    public void saveCityList(ApiResponse<CityListEntity> cityListEntity);

    /**
     * True when the persisted list is missing or too old.
     */
    public boolean isCacheExpired();
}

/*
 * Contract for a local cache of the basic-data response: load, save, presence check and age-based
 * expiry.
 */
package com.garveno.hotel.data.cache;

import com.garveno.hotel.data.model.entity.BasicEntity;
import com.garveno.hotel.data.model.response.ApiResponse;

import rx.Observable;

public interface BasicDataCache{
    Observable<ApiResponse<BasicEntity>> loadCache();

    void saveCache(ApiResponse<BasicEntity> entity);

    boolean hasCache();

    boolean clearIfExpired();

}

/*
 * Declares a store for the home page response keyed by city code, with a load, a save and an
 * expiry check.
 */
package com.garveno.hotel.endroom.data.cache;

import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFHomeEntity;

import rx.Observable;

public interface WFHomeCache {

    Observable<ApiResponse<WFHomeEntity>> loadHome(String cityCode);

    void saveHome(String cityCode, ApiResponse<WFHomeEntity> wfHome);

    boolean isExpired(String cityCode);
}

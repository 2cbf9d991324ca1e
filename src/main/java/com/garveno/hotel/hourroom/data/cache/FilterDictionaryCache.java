/*
 * Declares a cache for the hotel filter dictionary, keyed by the request's post data, with read,
 * write and expiry-check operations; reads come back as an Observable.
 */
package com.garveno.hotel.hourroom.data.cache;

import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.filterview.HotelFilterEntity;

import rx.Observable;

public interface FilterDictionaryCache {

    /**
     * 获取数据字典数据.
     */
    Observable<ApiResponse<HotelFilterEntity>> getFilterDictionary(String postData);

    /**
     * 设置数据字典.
     */
    void putFilterDictionary(String postData, ApiResponse<HotelFilterEntity> filterDictionary);

    /**
     * 判断数据字典缓存是否过期.
     */
    boolean isCacheExpired(String postData);

}

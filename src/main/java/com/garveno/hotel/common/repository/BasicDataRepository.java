/*
 * Repository for base type data: GETs system/getBaseType with no parameters and reads the cache
 * through CacheRx under the BasicData key, which also lets CacheSaveAction store successful
 * replies.
 */
package com.garveno.hotel.common.repository;

import com.garveno.hotel.common.cache.CacheRx;
import com.garveno.hotel.common.model.BasicModel;
import com.garveno.hotel.common.net.RestApi.Method;

import rx.Observable;

/**
 * 加载基础数据仓库
 */

public class BasicDataRepository extends BaseRepository {

    @Override
    protected Observable<BasicModel> fetchRemote() {
        return api.request(Method.GET,"system/getBaseType",null, BasicModel.class);
    }

    @Override
    protected Observable<BasicModel> fetchCache() {
        // The context is null here if setContext was never called.
        return CacheRx.loadCache(getContext(),getCacheKey(), BasicModel.class
                , 7200000L);
    }

    @Override
    protected String getCacheKey() {
        return "BasicData";
    }

}

/*
 * Side effect run on each accepted network reply in BaseRepository.executeNetwork, writing the
 * reply to the cache through CacheRx.
 */
package com.garveno.hotel.common.repository;

import android.text.TextUtils;

import com.garveno.hotel.common.cache.CacheRx;
import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.common.util.ListUtil;

import rx.functions.Action1;

/**
 * 缓存保存过滤器
 */
 class CacheSaveAction implements Action1<BaseModel> {

    final BaseRepository repository;

    CacheSaveAction(BaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(BaseModel model) {
        // Saves only with a live context, a cache-enabled repository, a non-empty key, code 1 and
        // non-empty data, so replies with another code or empty data never overwrite a stored
        // cache.
        if (repository.getContext() != null &&
                repository.fetchCache() != null && !TextUtils.isEmpty(repository.getCacheKey())
                && model != null && model.getCode() == 1 && !ListUtil.isEmpty(model.getData())) {
            CacheRx.saveCache(repository.getContext(), model, repository.getCacheKey());
        }
    }
}

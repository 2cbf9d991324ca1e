/*
 * Predicate for first in BaseRepository.loadAll that skips null models, so a null from the cache
 * falls through to the network result.
 */
package com.garveno.hotel.common.repository;

import com.garveno.hotel.common.model.BaseModel;

import rx.functions.Func1;

/**
 * 非空过滤器
 */
 class NonNullFilter implements Func1<BaseModel, Boolean> {

    final BaseRepository repository;

    NonNullFilter(BaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public Boolean call(BaseModel model) {
        return model != null;
    }
}

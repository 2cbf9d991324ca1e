/*
 * Accepts any model whose code is not 11; on 11, first in executeNetwork moves on to the
 * server-time sync and rerun.
 */
package com.garveno.hotel.common.repository;

import com.garveno.hotel.common.model.BaseModel;

import rx.functions.Func1;

/**
 * 会话过滤器
 */
class SessionFilter implements Func1<BaseModel, Boolean> {

    final BaseRepository repository;

    SessionFilter(BaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public Boolean call(BaseModel model) {
        return model.getCode() != 11;
    }
}

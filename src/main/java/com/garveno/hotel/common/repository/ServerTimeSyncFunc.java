/*
 * flatMap step for BaseRepository.attachServerTime. When the time reply has code 1 and a first
 * data item, it stores that item's time in ServerTime, then returns the original request
 * observable so the request runs again.
 */
package com.garveno.hotel.common.repository;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.common.net.ServerTime;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.start.model.ServerTimeModel;

import rx.Observable;
import rx.functions.Func1;

/**
 * 服务器时间同步
 */
class ServerTimeSyncFunc<T extends BaseModel> implements Func1<ServerTimeModel, Observable<T>> {

    final BaseRepository repository;
    final Observable<T> source;

    ServerTimeSyncFunc(BaseRepository repository, Observable<T> source) {
        this.repository = repository;
        this.source = source;
    }

    @Override
    public Observable<T> call(ServerTimeModel serverModel) {
        if (serverModel != null && serverModel.getCode() == 1 &&
                serverModel.getFirstData() != null) {
            ServerTime.setServerTime(serverModel.getFirstData().getServerTime());
            LogUtil.logError("serverTimeModle",serverModel.toString());
        }
        // Returned even when the time reply is unusable, so the rerun still happens, just without
        // a time update.
        return source;
    }
}

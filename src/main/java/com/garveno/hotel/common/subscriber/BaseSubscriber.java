package com.garveno.hotel.common.subscriber;

import com.garveno.hotel.common.util.LogUtil;

import rx.Subscriber;

/**
 * Subscriber whose callbacks only log, so subclasses override just what they handle and call
 * super first.
 */
public class BaseSubscriber<T> extends Subscriber<T> {
    protected String tag = getClass().getSimpleName();

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logError(tag, "onError: " + e);
    }

    @Override
    public void onNext(T t) {
        LogUtil.logDebug(tag, "onNext: " + t);
    }
}

/*
 * Shared helper that CommonRepository passes each of its Observables through, so cached and
 * network results alike reach subscribers at least one second after they are emitted.
 */
package com.garveno.hotel.data.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxScheduler {

    /**
     * 统一处理 Observable 线程池：延迟 1 秒，在 io 线程订阅，主线程回调
     */
    public static <T> Observable<T> applySchedulers(Observable<T> originalObservable) {
        return originalObservable.delay(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Reads one cached Serializable from FileCache each time it is subscribed, emitting either the
 * object or null, then completing. The subscriber's unsubscribed state is checked before the read
 * and before each emission, so a cancelled subscriber receives nothing.
 */
package com.garveno.hotel.common.cache;

import android.content.Context;

import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;

final class CacheLoadOnSubscribe implements Observable.OnSubscribe {
    final Context context;
    final String key;
    /**
     * Passed to FileCache.load; zero or negative picks its network-dependent default age.
     */
    final long maxAge;

    CacheLoadOnSubscribe(Context context, String key, long maxAge) {
        this.context = context;
        this.key = key;
        this.maxAge = maxAge;
    }


    @Override
    public void call(Object subscriber) {
        loadAndEmit((Subscriber) subscriber);
    }

    public void loadAndEmit(Subscriber subscriber) {
        if (!subscriber.isUnsubscribed()) {
            //load the cache
            Serializable result = FileCache.load(context, key, maxAge);
            // A missing, expired or unreadable file still emits null and completes, so downstream
            // code must treat null as no cache rather than wait for an error.
            if (result == null) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            } else {
                try {
                    if (!subscriber.isUnsubscribed()) {
                        //send the data down stream
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                } catch (Exception originDataMapError) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }
            }
        }
    }
}

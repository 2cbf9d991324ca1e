/*
 * Static entry points to the file cache. loadCache wraps CacheLoadOnSubscribe in an Observable
 * that reads on the IO scheduler and delivers on the Android main thread; saveCache writes
 * synchronously on the caller's thread. classOfT is only null-checked and types the result; the
 * loaded object is not checked against it.
 */
package com.garveno.hotel.common.cache;

import android.content.Context;

import com.garveno.hotel.common.util.LogUtil;

import java.io.Serializable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CacheRx {

    public static <T> Observable<T> loadCache(Context context, String key, Class<T> classOfT) {
        // -1 makes FileCache fall back to its network-dependent default expiry.
        return loadCache(context, key, classOfT, -1);
    }

    public static <T> Observable<T> loadCache(Context context, String fileName, Class<T> classOfT, long maxAgeMilliseconds) {
        // A null context, file name or class returns null instead of an Observable, so callers
        // must check before subscribing.
        if (context != null && fileName != null && classOfT != null) {
            return Observable.create(new CacheLoadOnSubscribe(context, fileName, maxAgeMilliseconds)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            //filename has to be not null...
            return null;
        }
    }


    public static void saveCache(Context context, Serializable object, String fileName) {
        LogUtil.logError("savaFileObject", "begin");
        FileCache.save(context, object, fileName);
        LogUtil.logError("savaFileObject", "end");
    }
}

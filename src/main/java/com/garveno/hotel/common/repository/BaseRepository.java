/*
 * Abstract base for RxJava 1 data sources whose BaseModel results are produced on the io scheduler
 * and delivered on the main thread. A subclass supplies fetchRemote and, to cache, fetchCache plus
 * a non-empty getCacheKey. Every public load goes through track so cancel stops them together.
 * Network loads pass through executeNetwork, which reruns the request once after a server-time
 * sync and hands accepted replies to CacheSaveAction.
 */
package com.garveno.hotel.common.repository;

import android.content.Context;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.common.net.HttpManager;
import com.garveno.hotel.common.net.OkRestApi;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.net.RestApi.Method;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.start.model.ServerTimeModel;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public abstract class BaseRepository {

    /**
     * Simple name of the concrete subclass, used as the log tag and as the ApiPathMap key in
     * cancel.
     */
    protected String tag = getClass().getSimpleName();

    private Subscription subscription = Subscriptions.empty();

    protected RestApi api = OkRestApi.getInstance();
    private WeakReference<Context> contextRef;

    protected RequestParams createParams() {
        return new RequestParams();
    }

    /* load from cache and network */
    public void loadAll(Subscriber subscriber) {
        // A null from fetchCache means no cache, so an empty source lets concat go straight to the
        // network.
        Observable<? extends BaseModel> cache = fetchCache();
        Observable<? extends BaseModel> cacheSource =
                cache != null ? executeCache(cache) : Observable.<BaseModel>empty();
        Observable<? extends BaseModel> merged = Observable.concat(
                cacheSource,
                executeNetwork(fetchRemote())
        );

        // concat subscribes to the network only after the cache source completes, and first stops
        // at the first non-null model, so a non-null cached model skips the network call. If
        // neither source yields one, first signals an error.
        Observable<? extends BaseModel> single = merged.first(new NonNullFilter(this));

        // This subscription is kept in the subscription field, so cancel() unsubscribes it.
        track(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    private void track(Subscription s) {
        // Each call wraps the current holder and the new subscription in a new composite, so one
        // unsubscribe reaches every tracked load. A holder that is already unsubscribed is
        // replaced instead.
        subscription = subscription.isUnsubscribed() ? s : new CompositeSubscription(subscription, s);
    }

    public void setContext(Context context) {
        // Only the first context is kept; a later one replaces it only after the weakly held one
        // has been collected.
        if (contextRef == null) {
            contextRef = new WeakReference<>(context);
        } else if (contextRef.get()==null){
            contextRef = null;
            contextRef = new WeakReference<>(context);
        }
    }

    public Context getContext() {
        return contextRef==null ? null : contextRef.get();
    }


    public void loadFromCache(Subscriber subscriber) {
        // If fetchCache returns null, the subscriber is never subscribed and gets no callbacks.
        // Otherwise fetchCache is called again to build the observable that runs.
        if (fetchCache()!=null) {
            track(executeCache(fetchCache()).subscribe(subscriber));
        }
    }

    protected String getCacheKey() {
        return "";
    }

    protected abstract <T extends BaseModel> Observable<T> fetchRemote();
    /**
     * A null default turns caching off: loadAll skips the cache, loadFromCache does nothing and
     * CacheSaveAction never saves.
     */
    protected <T extends BaseModel> Observable<T> fetchCache() {
        return null;
    }

    public void loadFromRemote(Subscriber subscriber) {
        track(executeNetwork(fetchRemote()).subscribe(subscriber));
    }


    /* implicit operation for concrete data source */

    private <T extends BaseModel> Observable<T> executeCache(Observable<T> observable) {
        LogUtil.logError(tag,"executorCache");
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected <T extends BaseModel> Observable<T> executeNetwork(Observable<T> observable) {
        LogUtil.logError(tag,"executorNetWork");
        // concat reaches the server-time branch only when the first run completes without an item
        // SessionFilter accepts. That branch updates ServerTime, then subscribes to the same
        // source again.
        observable = Observable.concat(
                observable,
                attachServerTime(observable)
        );

        // first errors if neither run yields an accepted item; doOnNext passes only the accepted
        // model on to the cache.
        observable = observable
                .first(new SessionFilter(this))
                .doOnNext(new CacheSaveAction(this));

        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /* cancel operation */

    public void cancel() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = Subscriptions.empty();
        }
        // Runs even when nothing was subscribed; the path is found only if a map entry uses this
        // repository's simple name.
        HttpManager.getInstance().cancel(ApiPathMap.apiPaths.get(tag));
    }

    /* network infrastructure */

    private Observable<ServerTimeModel> fetchServerTime() {
        return api.request(Method.GET, "system/getServerTime", null, ServerTimeModel.class);
    }

    private <T extends BaseModel> Observable<T> attachServerTime(Observable<T> source) {
        return fetchServerTime().flatMap(new ServerTimeSyncFunc<T>(this, source));
    }


}

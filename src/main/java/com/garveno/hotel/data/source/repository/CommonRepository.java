/*
 * Combines a remote and a local CommonDataSource behind the same interface. Basic data comes from
 * the local cache while it exists and has not expired; otherwise it is fetched remotely and
 * successful results are written back to the cache. Start ad, version and share info always go to
 * the remote source. Every returned Observable passes through RxScheduler, so it subscribes on the
 * io scheduler, is delayed by a second and delivers on the main thread.
 */
package com.garveno.hotel.data.source.repository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garveno.hotel.data.cache.BasicDataCache;
import com.garveno.hotel.data.model.entity.BasicEntity;
import com.garveno.hotel.data.model.entity.StartAdEntity;
import com.garveno.hotel.data.model.entity.VersionEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.data.source.CommonDataSource;
import com.garveno.hotel.data.source.local.CommonLocalDataSource;
import com.garveno.hotel.data.source.remote.CommonRemoteDataSource;
import com.garveno.hotel.usercenter.user.data.entity.ShareInfoEntity;

import rx.Observable;
import rx.functions.Action1;

/**
 * 公共基础数据（比如基础信息常用数据、一些公共接口）可以直接在 remoteSource & localSource 做切换
 */

public class CommonRepository implements CommonDataSource {

    private static CommonRepository instance;


    private CommonDataSource remoteSource;
    private CommonDataSource localSource;
    /**
     * Stays null unless the local source is a CommonLocalDataSource, and with a null cache
     * getBasic always fetches remotely and nothing is saved.
     */
    private BasicDataCache cache;

    public CommonRepository(@NonNull CommonDataSource remoteSource, @NonNull CommonDataSource localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
        if (localSource instanceof CommonLocalDataSource) {
            this.cache = ((CommonLocalDataSource) localSource).getCache();
        }
    }

    /**
     * The sources are fixed on the first call, and later calls return the same repository whatever
     * context they pass.
     */
    public static CommonRepository getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new CommonRepository(CommonRemoteDataSource.getInstance(), CommonLocalDataSource.getInstance(context));
        }
        return instance;
    }

    private Observable<ApiResponse<BasicEntity>> fetchBasicAndCache() {
        // doOnNext saves as a side effect and passes each response through unchanged, so
        // subscribers see the network result whether or not it was cached.
        return remoteSource.getBasic().doOnNext(new Action1<ApiResponse<BasicEntity>>() {
            @Override
            public void call(ApiResponse<BasicEntity> basicEntityApiResponse) {
                // 请求成功，缓存结果
                if (cache != null && basicEntityApiResponse.getCode() == 1 && basicEntityApiResponse.getFirstData() != null) {
                    cache.saveCache(basicEntityApiResponse);
                }
            }
        });
    }

    @Override
    public Observable<ApiResponse<BasicEntity>> getBasic() {

        // 本地已有缓存且未过期
        boolean needNetworkCache = cache != null && cache.hasCache() && !cache.clearIfExpired();
        // 有缓存则读本地，否则请求网络并缓存
        Observable<ApiResponse<BasicEntity>> observable = needNetworkCache ? localSource.getBasic() : fetchBasicAndCache();

        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<StartAdEntity>> getStartAd(int width, int height) {
        return RxScheduler.applySchedulers(remoteSource.getStartAd(width, height));
    }


    @Override
    public Observable<ApiResponse<VersionEntity>> getVersion(String appToken) {
        return RxScheduler.applySchedulers(remoteSource.getVersion(appToken));
    }

    @Override
    public Observable<ApiResponse<ShareInfoEntity>> getShareInfo(String shareCode) {
        return RxScheduler.applySchedulers(remoteSource.getShareInfo(shareCode));
    }
}

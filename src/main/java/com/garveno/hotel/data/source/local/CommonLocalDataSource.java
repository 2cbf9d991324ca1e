/*
 * Serves the basic-data part of CommonDataSource from a BasicDataCache and keeps one lazily
 * created instance backed by BasicDataCacheImpl. Start-ad and version lookups are treated as
 * network-only and throw UnsupportedOperationException. The cache is exposed through getCache, so
 * CommonRepository can check its freshness and save new results into it.
 */
package com.garveno.hotel.data.source.local;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garveno.hotel.data.cache.BasicDataCache;
import com.garveno.hotel.data.cache.BasicDataCacheImpl;
import com.garveno.hotel.data.model.entity.BasicEntity;
import com.garveno.hotel.data.model.entity.StartAdEntity;
import com.garveno.hotel.data.model.entity.VersionEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.source.CommonDataSource;
import com.garveno.hotel.usercenter.user.data.entity.ShareInfoEntity;

import rx.Observable;

public class CommonLocalDataSource implements CommonDataSource {


    private static CommonLocalDataSource instance;

    private BasicDataCache cache;

    public CommonLocalDataSource(BasicDataCache cache) {
        this.cache = cache;
    }

    /**
     * The context given on the first call builds the cache, and later calls return that same
     * instance and ignore their context.
     */
    public static CommonDataSource getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new CommonLocalDataSource(new BasicDataCacheImpl(context));
        }
        return instance;
    }


    @Override
    public Observable<ApiResponse<BasicEntity>> getBasic() {
        // Emits whatever loadCache produces, and no expiry check is made here because
        // CommonRepository does that before choosing this source.
        return cache.loadCache();
    }

    @Override
    public Observable<ApiResponse<StartAdEntity>> getStartAd(int width, int height) {
        throw new UnsupportedOperationException("getStartAd is not  local data");
    }

    @Override
    public Observable<ApiResponse<VersionEntity>> getVersion(String appToken) {
        throw new UnsupportedOperationException("getStartAd is not  local data");
    }

    @Override
    public Observable<ApiResponse<ShareInfoEntity>> getShareInfo(String shareCode) {
        return null;
    }

    public BasicDataCache getCache() {
        return cache;
    }
}

/*
 * Caches filter dictionary responses in two layers keyed by postData: a static LruCache shared by
 * every instance, and a JSON file under the app cache directory. getFilterDictionary checks memory
 * first, then the file, and copies a file hit into memory. putFilterDictionary writes both layers.
 * isCacheExpired looks only at the file's age.
 */
package com.garveno.hotel.hourroom.data.cache;

import android.content.Context;
import android.util.LruCache;

import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.data.cache.FileManager;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.util.JsonSerializer;
import com.garveno.hotel.hourroom.data.entity.filterview.HotelFilterEntity;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class FilterDictionaryCacheImpl implements FilterDictionaryCache {
    private static FilterDictionaryCacheImpl instance = null;

    /**
     * There is no sizeOf override, so Android's LruCache counts each entry as 1. The cache
     * therefore holds up to 1,048,576 entries, not one megabyte.
     */
    private static final LruCache<String, ApiResponse<HotelFilterEntity>> memoryCache
            = new LruCache<>(1024 * 1024 * 1);

    private Context context;
    private File cacheDir;
    private FileManager fileManager;

    public FilterDictionaryCacheImpl(Context context) {
        this.context = context;
        this.cacheDir = this.context.getCacheDir();
        this.fileManager = new FileManager();
    }

    public static FilterDictionaryCacheImpl getInstance(Context context) {
        if (instance == null) {
            instance = new FilterDictionaryCacheImpl(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The key is used directly as the file name, so it must be a legal file name; for example, key
     * abc maps to <cacheDir>/filterDictionary/abc.
     */
    private File getCacheFile(String url) {
        String fileName = File.separator + "filterDictionary" + File.separator + url;
        return new File(cacheDir.getPath() + fileName);
    }

    @Override
    public Observable<ApiResponse<HotelFilterEntity>> getFilterDictionary(final String postData) {
        // Nothing is read until a subscription, and each subscription repeats the lookup.
        return Observable.create(new Observable.OnSubscribe<ApiResponse<HotelFilterEntity>>() {
            @Override
            public void call(Subscriber<? super ApiResponse<HotelFilterEntity>> subscriber) {
                ApiResponse<HotelFilterEntity> filterDataInMemory = memoryCache.get(postData);
                if (filterDataInMemory == null) {
                    final File filterDataFile = getCacheFile(postData);
                    String filterDataJson = fileManager.readFile(filterDataFile);
                    filterDataInMemory = JsonSerializer.fromJson(filterDataJson, HotelFilterEntity.class);

                    if (filterDataInMemory != null) {
                        LogUtil.logError("FilterDictionaryCacheImpl", "getFilterDictionary:CACHE");
                        memoryCache.put(postData, filterDataInMemory);
                    }
                }

                // Emits nothing once the subscriber has unsubscribed. Otherwise it emits one value
                // and then completes, or emits an error when neither layer holds data.
                if (!subscriber.isUnsubscribed()) {
                    if (filterDataInMemory != null) {
                        LogUtil.logError("FilterDictionaryCacheImpl", "getFilterDictionary:MEMORY");
                        subscriber.onNext(filterDataInMemory);
                        subscriber.onCompleted();
                    } else {
                        LogUtil.logError("FilterDictionaryCacheImpl", "getFilterDictionary:NONE");
                        subscriber.onError(new Exception("Cache is not exit"));
                    }
                }
            }
        });
    }

    @Override
    public void putFilterDictionary(String postData, ApiResponse<HotelFilterEntity> filterDictionary) {
        LogUtil.logError("FilterDictionaryCacheImpl", "put");
        // filterDictionary must be non-null because getFirstData is called on it; a null postData
        // or null first data leaves both layers unchanged.
        if (postData != null && filterDictionary.getFirstData() != null) {
            memoryCache.put(postData, filterDictionary);
            File filterDataFile = getCacheFile(postData);
            filterDataFile.getParentFile().mkdirs();
            String filterDataJson = JsonSerializer.toJson(filterDictionary);
            fileManager.writeFile(filterDataFile, filterDataJson);
        }
    }

    @Override
    public boolean isCacheExpired(String postData) {
        long currentTime = System.currentTimeMillis();
        boolean expired = true;
        File arkServiceListFile = getCacheFile(postData);

        // With no file, the result stays true. 86,400,000 ms is 24 hours, so a file written 25
        // hours ago (90,000,000 ms old) is expired.
        if (fileManager.exists(arkServiceListFile)) {
            // Cache file is valid for one day
            expired = (currentTime - arkServiceListFile.lastModified()) > 86400000L;
            if (expired) {
                // Only the file is deleted; a copy already in memoryCache stays, and
                // getFilterDictionary keeps returning it.
                fileManager.deleteFile(arkServiceListFile);
            }
        }
        return expired;
    }
}

/*
 * Keeps home page responses on disk, one file per city code, and holds one in-memory copy for the
 * city last loaded or saved. saveHome writes both copies. loadHome serves the memory copy when the
 * city matches and parses the file otherwise. isExpired reports a missing or day-old file and
 * deletes a stale one, but leaves the memory copy in place.
 */
package com.garveno.hotel.endroom.data.cache;

import android.content.Context;
import android.text.TextUtils;

import com.garveno.hotel.AppUtil;
import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.data.cache.FileManager;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.util.JsonSerializer;
import com.garveno.hotel.endroom.data.entity.WFHomeEntity;

import java.io.File;

import rx.Observable;

public class WFHomeCacheImpl implements WFHomeCache {

    /**
     * Shared instance; only the Context passed to the first getInstance call is used, and the
     * contexts of later calls are ignored.
     */
    private static WFHomeCache instance;
    private File cacheDir;
    /**
     * Single-slot memory cache: it holds the response for cachedCityCode only, and loading or
     * saving another city replaces it.
     */
    private ApiResponse<WFHomeEntity> cachedResponse;
    private String cachedCityCode;
    private FileManager fileManager;

    public WFHomeCacheImpl(Context context) {
        cacheDir = context.getCacheDir();
        fileManager = new FileManager();
    }

    public static WFHomeCache getInstance(Context context) {
        if (instance == null) {
            instance = new WFHomeCacheImpl(context);
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse<WFHomeEntity>> loadHome(String cityCode) {
        // The disk is read only while nothing is held in memory for this city code. Once a response
        // for it is held, it is returned without touching the file.
        if (cachedResponse == null || !TextUtils.equals(cachedCityCode, cityCode)) {
            File wfHomeFile = getCacheFile(cityCode);
            String wfHomeStr = fileManager.readFile(wfHomeFile);
            // If the parse yields null, cachedResponse stays null, so the next call reads the file
            // again.
            cachedResponse = JsonSerializer.fromJson(wfHomeStr, WFHomeEntity.class);
            cachedCityCode = cityCode;
        }
        return Observable.just(cachedResponse);
    }

    @Override
    public void saveHome(String cityCode, ApiResponse<WFHomeEntity> wfHome) {
        // A null response, or one without first data, is dropped, and both memory and file stay
        // unchanged.
        if (wfHome != null && wfHome.getFirstData() != null) {
            cachedResponse = wfHome;
            cachedCityCode = cityCode;
            File wfHomeFile = getCacheFile(cityCode);
            String wfHomeStr = JsonSerializer.toJson(wfHome);
            fileManager.writeFile(wfHomeFile, wfHomeStr);
        }
    }

    @Override
    public boolean isExpired(String cityCode) {
        long now = System.currentTimeMillis();
        File wfHomeFile = getCacheFile(cityCode);
        boolean isExpired = true;
        // A missing file leaves the result true. Example: for a file written 25 hours ago the
        // difference is 90,000,000 ms, which exceeds 86,400,000, so the file is deleted and true
        // is returned.
        if (fileManager.exists(wfHomeFile)) {
            isExpired = (now - wfHomeFile.lastModified()) > 86400000L;//首页缓存过期时间为24小时
            if (isExpired) {
                fileManager.deleteFile(wfHomeFile);
            }
        }
        return isExpired;
    }

    private File getCacheFile(String cityCode) {
        // The path is cacheDir/wf_home_cache_ plus the env name and the version name with no
        // separator, then /cityCode. A new app version or environment therefore looks in a fresh
        // directory and never reads older files.
        return new File(cacheDir.getPath() + File.separator + "wf_home_cache_" + DFBEnv.getEnvName() + AppUtil.getVersionName() + File.separator+ cityCode);
    }
}

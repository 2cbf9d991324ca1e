/*
 * Stores the home banner and recommendation responses in files placed in directories named after
 * the current DFBEnv environment. Getters refill the in-memory field from the file when the field
 * is empty or belongs to another key. Putters replace the field and the file together. The expiry
 * checks look only at the file's age and delete a file older than a day.
 */
package com.garveno.hotel.hourroom.data.cache;

import android.content.Context;
import android.text.TextUtils;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.data.cache.FileManager;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.util.JsonSerializer;
import com.garveno.hotel.hourroom.data.entity.BannerNavigationEntity;
import com.garveno.hotel.hourroom.data.entity.RecommendHotelEntity;

import java.io.File;

import rx.Observable;

/**
 * Keeps one in-memory copy per part, with the post data it belongs to, plus one file per post data.
 * The in-memory copy is only returned for the same postData.
 */
public class HourHomeCacheImpl implements HourHomeCache {

    private static HourHomeCache instance;
    private ApiResponse<BannerNavigationEntity> bannerCache;
    private String bannerCacheKey;
    private ApiResponse<RecommendHotelEntity> recommendCache;
    private String recommendCacheKey;

    private File cacheDir;
    private FileManager fileManager;

    public HourHomeCacheImpl(Context context) {
        this.cacheDir = context.getCacheDir();
        this.fileManager = new FileManager();
    }

    public static HourHomeCache getInstance(Context context) {
        if (instance == null) {
            instance = new HourHomeCacheImpl(context);
        }
        return instance;
    }

    /**
     * The environment name is part of the directory: banner data for key k sits in
     * <cacheDir>/hour_home_banner_<env>/k, so different environment names use different
     * directories.
     */
    private File getBannerFile(String postData) {
        String fileName = File.separator + "hour_home_banner_"
                + DFBEnv.getEnvName() + File.separator + postData;
        return new File(cacheDir.getPath() + fileName);
    }

    private File getRecommendFile(String postData) {
        String fileName = File.separator + "hour_home_recommend_"
                + DFBEnv.getEnvName() + File.separator + postData;
        return new File(cacheDir.getPath() + fileName);
    }

    @Override
    public Observable<ApiResponse<BannerNavigationEntity>> getHomeBanner(String postData) {
        // The file is read synchronously when this method is called, not on subscription, unlike
        // FilterDictionaryCacheImpl.
        if (bannerCache == null || !TextUtils.equals(postData, bannerCacheKey)) {
            final File bannerResponseFile = getBannerFile(postData);
            String bannerResponseJson = fileManager.readFile(bannerResponseFile);
            bannerCache = JsonSerializer.fromJson(bannerResponseJson, BannerNavigationEntity.class);
            // The key is recorded even when fromJson yields null. In that case bannerCache stays
            // null, the emitted value is null, and the next call reads the file again.
            bannerCacheKey = postData;
        }
        return Observable.just(bannerCache);
    }

    @Override
    public void putHomeBanner(String postData, ApiResponse<BannerNavigationEntity> bannerNavigationEntity) {
        // A null response, or one with null first data, is ignored, and the previous copy and file
        // stay as they were.
        if (bannerNavigationEntity != null && bannerNavigationEntity.getFirstData() != null) {
            this.bannerCache = bannerNavigationEntity;
            this.bannerCacheKey = postData;
            File bannerResponseFile = getBannerFile(postData);
            String bannerResponseJson = JsonSerializer.toJson(bannerNavigationEntity);
            fileManager.writeFile(bannerResponseFile, bannerResponseJson);
        }
    }

    @Override
    public Observable<ApiResponse<RecommendHotelEntity>> getHomeRecommend(String postData) {
        // Follows the same reload rule as getHomeBanner but with its own key, so banner and
        // recommendation keys do not affect each other.
        if (recommendCache == null || !TextUtils.equals(postData, recommendCacheKey)) {
            final File recommendResponseFile = getRecommendFile(postData);
            String bannerResponseJson = fileManager.readFile(recommendResponseFile);
            recommendCache = JsonSerializer.fromJson(bannerResponseJson, RecommendHotelEntity.class);
            recommendCacheKey = postData;
        }
        return Observable.just(recommendCache);
    }

    @Override
    public void putHomeRecommend(String postData, ApiResponse<RecommendHotelEntity> recommendHotelEntity) {
        if (recommendHotelEntity != null && recommendHotelEntity.getFirstData() != null) {
            // Replaces the in-memory copy and its key, so a later getHomeRecommend with the same
            // postData skips the file.
            this.recommendCache = recommendHotelEntity;
            this.recommendCacheKey = postData;
            File recommendResponseFile = getRecommendFile(postData);
            String recommendResponseJson = JsonSerializer.toJson(recommendHotelEntity);
            fileManager.writeFile(recommendResponseFile, recommendResponseJson);
        }
    }


    @Override
    public boolean isBannerExpired(String postData) {
        long currentTime = System.currentTimeMillis();
        boolean expired = true;
        File bannerResponseFile = getBannerFile(postData);
        // A missing file counts as expired. Otherwise a file older than 86,400,000 ms (24 hours)
        // is expired and deleted; a file written 30 hours ago, for example, is 108,000,000 ms old.
        if (fileManager.exists(bannerResponseFile)) {
            // Cache file is valid for one day
            expired = (currentTime - bannerResponseFile.lastModified()) > 86400000L;
            if (expired) {
                // Only the file is deleted; bannerCache keeps its copy, so getHomeBanner with the
                // same postData still returns it.
                fileManager.deleteFile(bannerResponseFile);
            }
        }
        return expired;
    }

    @Override
    public boolean isRecommendExpired(String postData) {
        long currentTime = System.currentTimeMillis();
        boolean expired = true;
        File recommendResponseFile = getRecommendFile(postData);
        // Applies the same one-day rule as isBannerExpired to the recommendation file.
        if (fileManager.exists(recommendResponseFile)) {
            // Cache file is valid for one day
            expired = (currentTime - recommendResponseFile.lastModified()) > 86400000L;
            if (expired) {
                // recommendCache is not cleared here, so a matching getHomeRecommend call still
                // gets the old copy.
                fileManager.deleteFile(recommendResponseFile);
            }
        }
        return expired;
    }
}

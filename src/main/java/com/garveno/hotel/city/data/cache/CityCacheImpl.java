/*
 * Serves the city list from three tiers: a static in-memory response, a JSON file named cityList
 * in the app cache directory, and a bundled raw resource. getCityList builds an Observable that
 * does this lookup when subscribed. It tries memory first, then the file, then the raw resource.
 * saveCityList refreshes both memory and the file. isCacheExpired judges freshness by the file's
 * age and deletes a stale file.
 */
package com.garveno.hotel.city.data.cache;

import android.content.Context;

import com.garveno.hotel.R;
import com.garveno.hotel.city.data.entity.CityListEntity;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.data.cache.FileManager;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.util.JsonSerializer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;

public class CityCacheImpl implements CityCache {

	/**
	 * Static, so every instance shares the loaded list for the life of the process.
	 */
	private static ApiResponse<CityListEntity> memoryCache;

	private final Context context;
	private File cacheDir;

	private FileManager fileManager;
    private static CityCache instance;

	public CityCacheImpl(Context context) {
		// Keeps the application context rather than the caller's, so the cache does not hold the
		// caller alive.
		this.context = context.getApplicationContext();
		cacheDir = this.context.getCacheDir();
		fileManager = new FileManager();
	}

	/**
	 * The first caller's context builds the single instance; contexts passed on later calls are
	 * ignored.
	 */
	public static CityCache getInstance(Context context) {
		if (instance == null) {
			instance = new CityCacheImpl(context);
		}
		return instance;
	}

    private File getCityListFile() {
        String fileName = cacheDir.getPath() + File.separator + "cityList";
        return new File(fileName);
    }

	@Override
	public Observable<ApiResponse<CityListEntity>> getCityList() {
		return Observable.create(new Observable.OnSubscribe<ApiResponse<CityListEntity>>() {
			@Override
			public void call(Subscriber<? super ApiResponse<CityListEntity>> subscriber) {
				// Disk and raw loading happen only while memory is empty; after that this method
				// returns the held response even if the file changes, and only saveCityList
				// replaces it.
				if (memoryCache == null) {
					File cityCacheFile = CityCacheImpl.this.getCityListFile();
					ApiResponse cityCache = JsonSerializer.fromJson(fileManager.readFile(cityCacheFile), CityListEntity.class);
					if (cityCache != null) {
						LogUtil.logError("CityCacheImpl","getCityList:CACHE");
						memoryCache = cityCache;
					} else {
						// Reached when the file is missing or its JSON cannot be turned into a
						// response.
						LogUtil.logError("CityCacheImpl","getCityList:RAW");
						try {
							InputStream is = CityCacheImpl.this.context.getResources().openRawResource(R.raw.citydata);
							byte[] buf;
							try {
								buf = new byte[is.available()];
								is.read(buf);
							} finally {
								is.close();
							}
							String json = new String(buf, "utf-8");
							ApiResponse cityRawCache = JsonSerializer.fromJson(json, CityListEntity.class);
							if (cityRawCache != null) {
								memoryCache = cityRawCache;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// Nothing is emitted to a subscriber that has already unsubscribed.
				if (!subscriber.isUnsubscribed()) {
					if (memoryCache != null) {
						LogUtil.logError("CityCacheImpl","getCityList:MEMORY");
						subscriber.onNext(memoryCache);
						subscriber.onCompleted();
					} else {
						LogUtil.logError("CityCacheImpl","getCityList:NONE");
						// Signals an error only when the file and the raw resource both failed to
						// give a response.
						subscriber.onError(new Exception("Cache is not exit"));
					}
				}
			}
		});
	}

	@Override
	public void saveCityList(ApiResponse<CityListEntity> cityListEntity) {
		// A null response, or one whose first data is null, is ignored, so an empty result never
		// replaces cached data.
		if (cityListEntity!=null&&cityListEntity.getFirstData() != null) {
			memoryCache = cityListEntity;
			File cityListFile = this.getCityListFile();
			String json = JsonSerializer.toJson(cityListEntity);
			fileManager.writeFile(cityListFile, json);
		}
	}

	@Override
	public boolean isCacheExpired() {
		long currentTime = System.currentTimeMillis();
        File cityListFile = this.getCityListFile();
		boolean expired = true;
		if (fileManager.exists(cityListFile)) {
			// 24*60*60*1000 is 86,400,000 ms. A file written 25 hours ago counts as expired and is
			// deleted, and a missing file also counts as expired. The in-memory copy is left
			// untouched.
			expired = (currentTime - cityListFile.lastModified()) > 24 * 60 * 60 * 1000;
			if (expired) {
				fileManager.deleteFile(cityListFile);
			}
		}
        return expired;
	}
}

/*
 * Holds the app's in-memory city lists (all cities, hot cities and featured cities) in a
 * process-wide singleton. loadCities reads the cached city list on an io thread and hands its
 * first data item to updateCities, which rebuilds all three lists. The find and get methods then
 * read those same lists. The getters return the live list fields, not copies, so a caller holding
 * one sees later reloads.
 */
package com.garveno.hotel.city.model;

import android.content.Context;
import android.text.TextUtils;

import com.garveno.hotel.city.data.cache.CityCacheImpl;
import com.garveno.hotel.city.data.entity.CityEntity;
import com.garveno.hotel.city.data.entity.CityListEntity;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.data.model.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CityDataManager {

    //全局唯一单例
    private static CityDataManager instance;

    public static CityDataManager getInstance() {
        if (instance == null) {
            instance = new CityDataManager();
        }
        return instance;
    }

    private List<CityEntity> allCities;
    private List<CityEntity> hotCities;
    private List<CityEntity> featuredCities;


    private CityDataManager() {
        allCities = new ArrayList<>();
        hotCities = new ArrayList<>();
        featuredCities = new ArrayList<>();
    }

    /**
     * Linear scan returning the first city in allCities whose name contains query as a substring,
     * e.g. "Su" matches "Suzhou"; a null or empty query returns null.
     */
    public CityEntity findCity(String query) {
        if (query == null || "".equals(query)) {
            return null;
        }
        for (CityEntity city : allCities) {
            String name = city.getCityName();
            if (name != null && name.contains(query)) {
                return city;
            }
        }
        return null;
    }

    /**
     * Collects the distinct first-letter keys of the given cities in first-seen order, e.g.
     * letters B, B, C, B give [B, C]; hot cities contribute the "热" key set in updateCities.
     */
    public ArrayList<String> getCityNames(List<CityEntity> citys) {
        ArrayList<String> keys = new ArrayList<>();
        for (CityEntity city : citys) {
            String key = city.getFirstLetter();
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public List<CityEntity> getHotCities() {
        return hotCities;
    }

    //存入城市数据 自动根据标识选择list
    public void loadCities(Context context) {
        // The application context is passed so the cache singleton does not hold an activity; with
        // no observeOn, updateCities runs on the io thread.
        CityCacheImpl.getInstance(context.getApplicationContext()).getCityList().
                subscribeOn(Schedulers.io())
                .subscribe(new Action1<ApiResponse<CityListEntity>>() {
                    @Override
                    public void call(ApiResponse<CityListEntity> response) {
                        if (response != null) {
                            CityListEntity cityListEntity = response.getFirstData();
                            if (cityListEntity != null) {
                                updateCities(cityListEntity);
                            }
                        }
                    }
                });
    }

    //存入城市数据 自动根据标识选择list
    public void updateCities(CityListEntity cityListEntity) {
        if (cityListEntity == null) {
            return;
        }
        ArrayList<CityEntity> hotCitys = cityListEntity.getHotCityList();
        ArrayList<CityEntity> allCitys = cityListEntity.getCityList();
        // When both incoming lists are empty the current lists are kept rather than cleared, so an
        // empty response does not wipe loaded data.
        if (ListUtil.isEmpty(hotCitys) && ListUtil.isEmpty(allCitys)) {
            return;
        }
        // All three lists are cleared before refilling so repeated loads replace rather than
        // duplicate entries.
        hotCities.clear();
        allCities.clear();
        featuredCities.clear();
        for (CityEntity hotCity : hotCitys) {
            if (hotCity.isHotelAvailable()) {
                // Hot entries are regrouped under the "热" key so getCityNames puts them in their
                // own section.
                hotCity.setFirstLetters("热"); // 将热门城市的key置为"热"
                hotCities.add(hotCity);
            }
        }
        for (CityEntity city : allCitys) {
            // Hotel-available cities from the full list are appended after the hot-list entries
            // and keep their own first letter.
            if (city.isHotelAvailable())
                hotCities.add(city);
            // The featured list is filled only from the full list, selected by isWeiFangAvailable.
            if (city.isWeiFangAvailable())
                featuredCities.add(city);
            allCities.add(city);
        }
    }

    /**
     * Same substring search as findCity but over hotCities; TextUtils.isEmpty makes null and ""
     * both return null.
     */
    public CityEntity findHotCity(String query) {
        if (!TextUtils.isEmpty(query)) {
            for (CityEntity city : hotCities) {
                String name = city.getCityName();
                if (name != null && name.contains(query)) {
                    return city;
                }
            }
        }
        return null;
    }

    public List<CityEntity> getFeaturedCities() {
        return featuredCities;
    }

    /**
     * Same substring search over featuredCities, returning the first match or null.
     */
    public CityEntity findFeaturedCity(String query) {
        if (!TextUtils.isEmpty(query)) {
            for (CityEntity city : featuredCities) {
                String name = city.getCityName();
                if (name != null && name.contains(query)) {
                    return city;
                }
            }
        }
        return null;
    }
}

/*
 * Query helpers over the first CityListEntity held by the base model: a lookup by name, one list
 * with hot cities placed first, and the entries for a side index. Each returns null when there is
 * no first entity. The last two share the hot label "热", which getCitiesWithHot writes onto hot
 * cities and getIndexLetters adds as an index entry.
 */
package com.garveno.hotel.city.model;

import com.garveno.hotel.city.model.entity.CityEntity;
import com.garveno.hotel.city.model.entity.CityListEntity;
import com.garveno.hotel.common.model.BaseModel;

import java.util.ArrayList;

public class CityListModel extends BaseModel<CityListEntity> {

    /**
     * Only cityList is searched, in order, with a case-sensitive substring test. For example, with
     * names Hangzhou and Zhoushan, a search for "zhou" returns Hangzhou.
     */
    public CityEntity findCityByName(String cityName) {
        if (cityName == null || "".equals(cityName)) {
            return null;
        }
        CityListEntity cityListEntity = getFirstData();
        if (cityListEntity == null) {
            return null;
        }
        ArrayList<CityEntity> cityList = cityListEntity.getCityList();

        if (cityList != null) {
            for (CityEntity entity : cityList) {
                String name = entity.getCityName();
                if (name != null && name.contains(cityName)) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Returns a new list with the hot cities first and then every ordinary city, so a city on both
     * lists appears twice. The hot entities themselves get firstLetters "热", so getFirstLetter on
     * them returns "热". Returns null only when both lists are null.
     */
    public ArrayList<CityEntity> getCitiesWithHot() {
        CityListEntity cityListEntity = getFirstData();
        if (cityListEntity == null) {
            return null;
        }
        ArrayList<CityEntity> hotCityList = cityListEntity.getHotCityList();
        ArrayList<CityEntity> cityList = cityListEntity.getCityList();

        if (hotCityList != null || cityList != null) {
            ArrayList<CityEntity> list = new ArrayList<CityEntity>();
            ArrayList<CityEntity> newHotCityList = new ArrayList<CityEntity>();
            if (hotCityList != null) {
                for (CityEntity city : hotCityList) {
                    city.setFirstLetters("热");
                    newHotCityList.add(city);
                }
            }
            list.addAll(newHotCityList);
            if (cityList != null) {
                list.addAll(cityList);
            }
            return list;
        }
        return null;
    }

    public ArrayList<String> getIndexLetters() {
        CityListEntity cityListEntity = getFirstData();
        if (cityListEntity == null) {
            return null;
        }
        ArrayList<CityEntity> hotCityList = cityListEntity.getHotCityList();
        ArrayList<CityEntity> cityList = cityListEntity.getCityList();

        // "定" always comes first and "热" follows only if hot cities exist. After that each
        // distinct first letter is added in order of first appearance. For example, letters B, A,
        // B give [定, 热, B, A].
        if (cityList != null) {
            ArrayList<String> letters = new ArrayList<String>();
            letters.add("定");
            if (hotCityList != null && hotCityList.size() > 0) {
                letters.add("热");
            }
            for (CityEntity entity : cityList) {
                String firstLetter = entity.getFirstLetter();
                if (!letters.contains(firstLetter)) {
                    letters.add(firstLetter);
                }
            }
            return letters;
        }
        return null;
    }

}

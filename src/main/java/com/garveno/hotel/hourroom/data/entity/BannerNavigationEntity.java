/*
 * Groups the home-screen data that Gson fills from one response: a banner list, a navigation list
 * and a nested City object. Only the navigation list and the city have getters. The nested City
 * carries a name, an image, a code and a pinyin string.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 首页导航和Banner
 */

public class BannerNavigationEntity extends BaseEntity {

    @SerializedName("banners")
    private ArrayList<BannerEntity> banners;
    @SerializedName("navigation")
    private ArrayList<NavigationEntity> navigation;
    /**
     * Gson leaves this null when the response has no "city" key, so getCity can return null.
     */
    @SerializedName("city")
    private City city;

    public City getCity() {
        return city;
    }

    public ArrayList<NavigationEntity> getNavigation() {
        return navigation;
    }

    /**
     * Filled only by Gson. Code has no getter for code, and toString prints name, image and code
     * but not pinyin.
     */
    public static class City {
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("code")
        private String code;
        @SerializedName("pinyin")
        private String pinyin;

        public String getPinyin() {
            return pinyin;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        @Override
        public String toString() {
            return "City{" +
                    "name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", code='" + code + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Each list prints through its elements' own toString, so banner and navigation output
        // appears nested here. city is not part of this string.
        return "BannerNavigationEntity{" +
                "banners=" + banners +
                ", navigation=" + navigation +
                '}';
    }
}

package com.garveno.hotel.main.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level banner payload parsed by Gson. Either list stays null when its key is missing from the
 * JSON.
 */
public class BannerEntity extends BaseEntity {

    @SerializedName("banners")
    private ArrayList<BannerEntity$Banner> banners;
    @SerializedName("navigation")
    private ArrayList<BannerEntity$Navigation> navigation;

    public ArrayList<BannerEntity$Banner> getBanners() {
        return banners;
    }

    /**
     * Returns the field as it is, so the result can be null. BannerModel passes it on unchanged.
     */
    public ArrayList<BannerEntity$Navigation> getNavigation() {
        return navigation;
    }

    @Override
    public String toString() {
        return "BannerEntity{" +
                "banners=" + banners +
                ", navigation=" + navigation +
                '}';
    }
}

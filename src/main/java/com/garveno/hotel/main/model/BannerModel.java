/*
 * Exposes the two lists of the first BannerEntity held by the BaseModel base, banners and
 * navigation entries. Each getter calls getFirstData again and returns null instead of a list when
 * that call yields no entity.
 */
package com.garveno.hotel.main.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.main.model.entity.BannerEntity;
import com.garveno.hotel.main.model.entity.BannerEntity.Banner;
import com.garveno.hotel.main.model.entity.BannerEntity.Navigation;

import java.util.ArrayList;

public class BannerModel extends BaseModel<BannerEntity> {

    public ArrayList<BannerEntity.Banner> getBanners() {
        ArrayList<BannerEntity.Banner> banners = null;
        BannerEntity entity = getFirstData();
        if (entity != null) {
            // Can still be null when the entity exists but Gson found no banners key to fill.
            banners = entity.getBanners();
        }
        return banners;
    }

    public ArrayList<BannerEntity.Navigation> getNavigations() {
        ArrayList<BannerEntity.Navigation> navigations = null;
        BannerEntity entity = getFirstData();
        if (entity != null) {
            navigations = entity.getNavigation();
        }
        return navigations;
    }

}

/*
 * Gson-mapped payload for a banner screen: a list of Banner items and a list of Navigation items.
 * Each nested type carries a name or title, an action type, an action code and a photo URL. The
 * fields have no setters; Gson fills them by their SerializedName keys, and each toString prints
 * every field for logging.
 */
package com.garveno.hotel.main.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BannerEntity extends BaseEntity {

    @SerializedName("banners")
    private ArrayList<BannerEntity.Banner> banners;
    /**
     * The key is the singular "navigation", and its getter is getNavigation, which BannerModel
     * calls from getNavigations.
     */
    @SerializedName("navigation")
    private ArrayList<BannerEntity.Navigation> navigation;

    public ArrayList<BannerEntity.Banner> getBanners() {
        return banners;
    }

    public ArrayList<BannerEntity.Navigation> getNavigation() {
        return navigation;
    }

    @Override
    public String toString() {
        return "BannerEntity{" +
                "banners=" + banners +
                ", navigation=" + navigation +
                '}';
    }

    /**
     * One banner slide. Its getters return actionType, actionCode and the other fields as raw
     * strings with no defaults.
     */
    public static class Banner extends BaseEntity {

        @SerializedName("name")
        private String name;
        @SerializedName("actionType")
        private String actionType;
        @SerializedName("photoUrl")
        private String photoUrl;
        @SerializedName("actionCode")
        private String actionCode;

        public String getName() {
            return name;
        }

        public String getActionType() {
            return actionType;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getActionCode() {
            return actionCode;
        }

        @Override
        public String toString() {
            return "Banner{" +
                    ", name='" + name + '\'' +
                    ", actionType='" + actionType + '\'' +
                    ", photoUrl='" + photoUrl + '\'' +
                    ", actionCode='" + actionCode + '\'' +
                    '}';
        }
    }

    public static class Navigation extends BaseEntity {
        @SerializedName("title")
        private String title;
        @SerializedName("actionType")
        private String actionType;
        @SerializedName("actionCode")
        private String actionCode;
        @SerializedName("photoUrl")
        private String photoUrl;


        /**
         * Only title is guarded against null: a missing title reads as an empty string, while the
         * other Navigation getters may return null.
         */
        public String getTitle() {
            return title ==null ? "" : title;
        }

        public String getActionType() {
            return actionType;
        }

        public String getActionCode() {
            return actionCode;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        @Override
        public String toString() {
            return "Navigation{" +
                    "title='" + title + '\'' +
                    ", actionType='" + actionType + '\'' +
                    ", actionCode='" + actionCode + '\'' +
                    ", photoUrl='" + photoUrl + '\'' +
                    '}';
        }
    }
}

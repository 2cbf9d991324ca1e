/*
 * Describes one navigation entry parsed by Gson, with a title, a relation value, an action type
 * and code, and a photo URL. BannerNavigationEntity holds a list of these.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 导航
 */

public class NavigationEntity extends BaseEntity {

    @SerializedName("title")
    private String title;
    @SerializedName("relationValue")
    private String relationValue;
    @SerializedName("actionType")
    private String actionType;
    @SerializedName("actionCode")
    private String actionCode;
    @SerializedName("photoUrl")
    private String photoUrl;

    /**
     * Maps a null title to "", so the result can be used without a null check. The other getters
     * can still return null.
     */
    public String getTitle() {
        return title == null ? "" : title;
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

    public String getRelationValue() {
        return relationValue;
    }

    @Override
    public String toString() {
        return "NavigationEntity{" +
                "title='" + title + '\'' +
                ", relationValue='" + relationValue + '\'' +
                ", actionType='" + actionType + '\'' +
                ", actionCode='" + actionCode + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                '}';
    }
}

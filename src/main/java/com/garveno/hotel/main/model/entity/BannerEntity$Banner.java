package com.garveno.hotel.main.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * One banner slide. Every field is a string read straight from JSON with no default, so any getter
 * can return null.
 */
public class BannerEntity$Banner extends BaseEntity {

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

    /**
     * actionCode goes with actionType, and this class does not check either value.
     */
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

/*
 * Holds one home-screen banner item filled by Gson from the JSON keys named in @SerializedName,
 * with read-only getters for the name, photo URL, action type and action code.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 首页Banner数据
 */

public class BannerEntity extends BaseEntity {
    /**
     * Gson matches JSON keys by the annotation values, so a Java field can be renamed freely, but
     * changing an annotation string stops that key from being read.
     */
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

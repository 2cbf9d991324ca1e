package com.garveno.hotel.main.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * One navigation entry. Each field maps one-to-one to a JSON key.
 */
public class BannerEntity$Navigation extends BaseEntity {
    @SerializedName("title")
    private String title;
    @SerializedName("actionType")
    private String actionType;
    @SerializedName("actionCode")
    private String actionCode;
    @SerializedName("photoUrl")
    private String photoUrl;


    /**
     * Only title is guarded against null: a missing title becomes "", so it can be set as text
     * directly. The other getters can return null.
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

/*
 * Gson model for the launch advertisement: a start and end date, an image URL and an H5 link, each
 * mapped from the JSON field of the same name. Only the image URL has a getter. The other fields
 * show up only through toString.
 */
package com.garveno.hotel.data.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * description: 启动广告页面
 */
public class StartAdEntity extends BaseEntity {

    /**
     * Dates are kept as the raw strings from JSON and are never parsed here.
     */
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;

    @SerializedName("photoUrl")
    private String photoUrl;//广告图片

    @SerializedName("h5Url")
    private String h5Url;//h5链接

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String toString() {
        return "StartAdEntity{" +
                "startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", h5Url='" + h5Url + '\'' +
                '}';
    }
}

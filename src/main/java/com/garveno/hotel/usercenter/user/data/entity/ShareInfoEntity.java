/*
 * Holds share details parsed from JSON: an exchange count, a picture URL, a share title, link and
 * content, and two app content strings with an app title. Each field's JSON key is fixed by
 * @SerializedName with the same spelling as the field, so renaming a field keeps the wire key.
 */
package com.garveno.hotel.usercenter.user.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 应用分享信息
 */

public class ShareInfoEntity extends BaseEntity {
    /**
     * 兑换次数
     */
    @SerializedName("exchangeTimes")
    private int exchangeTimes;
    /**
     * 分享相关图片地址
     */
    @SerializedName("picUrl")
    private String picUrl;
    /**
     * 应用分享内容一
     */
    @SerializedName("appContent1St")
    private String appContent1St;
    /**
     * 分享标题
     */
    @SerializedName("shareTitle")
    private String shareTitle;
    /**
     * 分享链接
     */
    @SerializedName("shareUrl")
    private String shareUrl;
    /**
     * 应用分享内容二
     */
    @SerializedName("appContent2Nd")
    private String appContent2Nd;
    /**
     * 应用分享主标题
     */
    @SerializedName("appTitle")
    private String appTitle;
    /**
     * 分享内容
     */
    @SerializedName("shareContent")
    private String shareContent;

    /**
     * Only the picture, title, link and content have getters; the count and the app strings appear
     * only in toString.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    @Override
    public String toString() {
        return "ShareInfoEntity{" +
                "exchangeTimes=" + exchangeTimes +
                ", picUrl='" + picUrl + '\'' +
                ", appContent1St='" + appContent1St + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", appContent2Nd='" + appContent2Nd + '\'' +
                ", appTitle='" + appTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                '}';
    }
}

/*
 * Gson-mapped sharing data: a title, content, URL and picture for share actions, plus further text
 * fields and a counter. Only the four share fields have getters; the rest appear only in toString.
 */
package com.garveno.hotel.user.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class ShareInfoEntity extends BaseEntity {
    /**
     * The only primitive field, so a missing key leaves it at 0 instead of null, unlike every
     * String field here.
     */
    @SerializedName("exchangeTimes")
    private int exchangeTimes;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("appContent1St")
    private String appContent1St;
    @SerializedName("shareTitle")
    private String shareTitle;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("appContent2Nd")
    private String appContent2Nd;
    @SerializedName("appTitle")
    private String appTitle;

    @SerializedName("shareContent")
    private String shareContent;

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
        // exchangeTimes is printed unquoted because it is an int, while each String field is
        // wrapped in single quotes, and null strings print as null.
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

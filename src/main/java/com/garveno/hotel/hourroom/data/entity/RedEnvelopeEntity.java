/*
 * Holds the text, image and sharing details of a red envelope promotion. That covers a title, two
 * content lines, a picture address, share title, share content, share address and a status. Gson
 * fills each field from its annotated key, and plain getters return them unchanged.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class RedEnvelopeEntity extends BaseEntity {

    @SerializedName("appTitle")
    private String appTitle;
    /**
     * Gson maps the two content strings from the keys appContent1St and appContent2Nd.
     */
    @SerializedName("appContent1St")
    private String appContent1St;
    @SerializedName("appContent2Nd")
    private String appContent2Nd;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("shareTitle")
    private String shareTitle;
    @SerializedName("shareContent")
    private String shareContent;
    /**
     * The share fields are passed through as received, with no checks on the address format.
     */
    @SerializedName("shareUrl")
    private String shareUrl;
    /**
     * Status is kept as raw text, and no interpretation of its values is made in this class.
     */
    @SerializedName("status")
    private String status;

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppContent1St() {
        return appContent1St;
    }

    public String getAppContent2Nd() {
        return appContent2Nd;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Lists all eight fields for logging, and null fields print as null.
     */
    @Override
    public String toString() {
        return "RedEnvelopeEntity{" +
                "appTitle='" + appTitle + '\'' +
                ", appConent1St='" + appContent1St + '\'' +
                ", appConent2Nd='" + appContent2Nd + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}

/*
 * Holds one entry of the home discovery feed as Gson fills it, with each field declared here bound
 * through @SerializedName to the JSON key of the same name. Every field is a String, so times,
 * status and redirect type arrive unparsed and the getters hand them out as-is. FindListModel
 * wraps this type through BaseModel.
 */
package com.garveno.hotel.find.model.entiy;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 首页发现数据
 */
public class FindListEntity extends BaseEntity {
    //开始时间
    @SerializedName("startTime")
    protected String startTime;
    //图片
    @SerializedName("imgUrl")
    protected String imgUrl;
    //标题
    @SerializedName("msgTitle")
    protected String msgTitle;
    //跳转目标地址
    @SerializedName("redirectDetail")
    protected String redirectDetail;
    //跳转目的
    @SerializedName("redirectType")
    protected String redirectType;

    @SerializedName("activityMsgId")
    protected String activityMsgId;

    @SerializedName("activityStatus")
    protected String activityStatus;
    @SerializedName("msgContent")
    protected String msgContent;

    /**
     * Like startTime, this keeps the raw text from the JSON; nothing in this class parses or
     * compares the two times.
     */
    @SerializedName("endTime")
    protected String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getRedirectDetail() {
        return redirectDetail;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        // String concatenation prints any field Gson left unset as null; the first four values are
        // wrapped in quotes and the rest are not.
        return "FindListEntity{" +
                "startTime='" + startTime + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", msgTitle='" + msgTitle + '\'' +
                ", redirectDetail='" + redirectDetail + '\'' +
                ", redirectType=" + redirectType +
                ", activityMsgId=" + activityMsgId +
                ", activityStatus=" + activityStatus +
                ", msgContent=" + msgContent +
                ", endTime=" + endTime +
                '}';
    }
}

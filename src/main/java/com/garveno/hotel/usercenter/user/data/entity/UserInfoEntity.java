/*
 * Holds the profile returned by getUserInfo: user ID, name, avatar URL and phone, plus four counts
 * for activities, pending comments, unread messages and collections. Every value arrives as a
 * String, counts included. A caller that needs a number must parse it and handle null or
 * non-numeric text.
 */
package com.garveno.hotel.usercenter.user.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 获取用户信息
 */

public class UserInfoEntity extends BaseEntity {
    /**
     * 用户ID
     */
    @SerializedName("userId")
    private String userId;
    /**
     * 用户名
     */
    @SerializedName("userName")
    private String userName;
    /**
     * 头像URL
     */
    @SerializedName("headPic")
    private String headPic;
    /**
     * 手机号
     */
    @SerializedName("mobilePhone")
    private String mobilePhone;
    /**
     * 可用活动数量
     */
    @SerializedName("usableActivityNumber")
    private String usableActivityNumber;
    /**
     * 待评论数量
     */
    @SerializedName("waitCommentNumber")
    private String waitCommentNumber;
    /**
     * 未读消息数量
     */
    @SerializedName("unReadMsgNumber")
    private String unReadMsgNumber;
    /**
     * 用户收藏数量
     */
    @SerializedName("userCollectNumber")
    private String userCollectNumber;

    /**
     * Getters cover the ID, name, avatar, phone and the activity and collection counts. The
     * pending-comment and unread-message counts are reachable only through toString.
     */
    public String getUserCollectNumber() {
        return userCollectNumber;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getUsableActivityNumber() {
        return usableActivityNumber;
    }

    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", headPic='" + headPic + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", usableActivityNumber='" + usableActivityNumber + '\'' +
                ", waitCommentNumber='" + waitCommentNumber + '\'' +
                ", unReadMsgNumber='" + unReadMsgNumber + '\'' +
                ", userCollectNumber='" + userCollectNumber + '\'' +
                '}';
    }
}

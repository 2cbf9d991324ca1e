/*
 * Gson-mapped user profile: identity, avatar, phone number and several counters. Getters cover
 * only some fields; the remaining counters are visible only through toString.
 */
package com.garveno.hotel.user.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class UserInfoEntity extends BaseEntity {

    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("headPic")
    private String headPic;
    @SerializedName("mobilePhone")
    private String mobilePhone;
    /**
     * Counters arrive and are stored as strings, so a caller needing a number must parse it and
     * handle null or non-numeric text itself.
     */
    @SerializedName("usableActivityNumber")
    private String usableActivityNumber;
    @SerializedName("waitCommentNumber")
    private String waitCommentNumber;
    @SerializedName("unReadMsgNumber")
    private String unReadMsgNumber;
    @SerializedName("userCollectNumber")
    private String userCollectNumber;

    /**
     * May return null when the JSON response omits userCollectNumber.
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

/*
 * Carries the headPic string returned by the avatar upload call. It is read from the JSON key of
 * the same name and exposed through getHeadPic and toString.
 */
package com.garveno.hotel.usercenter.user.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 修改头像
 */

public class ModifyAvatarEntity extends BaseEntity {

    @SerializedName("headPic")
    private String headPic;

    /**
     * 获取头像
     * @return 头像地址
     */
    public String getHeadPic() {
        return headPic;
    }

    @Override
    public String toString() {
        return "ModifyAvatarEntity{" +
                "headPic='" + headPic + '\'' +
                '}';
    }
}

/*
 * Gson-mapped result of an avatar change, holding only the head picture value returned by the
 * server.
 */
package com.garveno.hotel.user.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class ModifyAvatarEntity extends BaseEntity {

    @SerializedName("headPic")
    private String headPic;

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

/*
 * Describes one hotel label with a sign number and a name, parsed by Gson. The name is read from
 * the JSON key "lableName", so that annotation spelling is what matches the response. There are no
 * getters, only toString.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 酒店标签
 */

public class LabelEntity extends BaseEntity {

    @SerializedName("signNum")
    private String signNum;
    @SerializedName("lableName")
    private String labelName;

    @Override
    public String toString() {
        return "LabelEntity{" +
                "signNum='" + signNum + '\'' +
                ", labelName='" + labelName + '\'' +
                '}';
    }
}

/*
 * Gson-mapped label pairing a sign number with a name.
 */
package com.garveno.hotel.main.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class LabelEntity extends BaseEntity {

    @SerializedName("signNum")
    private String signNum;
    /**
     * The JSON key is spelled lableName, and Gson fills labelName only from that exact key.
     */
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

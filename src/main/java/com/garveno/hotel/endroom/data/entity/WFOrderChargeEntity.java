/*
 * Holds a charge response: Gson reads chargeId and charge from keys of the same names. Both stay
 * strings behind getters, so callers do any numeric parsing.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 收费参数返回实体类
 */
public class WFOrderChargeEntity extends BaseEntity {

    @SerializedName("chargeId")
    private String chargeId;
    @SerializedName("charge")
    private String charge;

    public String getChargeId() {
        return chargeId;
    }

    public String getCharge() {
        return charge;
    }

    @Override
    public String toString() {
        return "WFOrderChargeEntity{" +
                "chargeId='" + chargeId + '\'' +
                ", charge='" + charge + '\'' +
                '}';
    }
}

/*
 * Carries the charge id and charge text returned for an order, parsed by Gson. Both are kept as
 * raw strings and returned unchanged by their getters.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 订单Charge信息
 */

public class OrderChargeEntity extends BaseEntity {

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
        return "OrderChargeEntity{" +
                "chargeId='" + chargeId + '\'' +
                ", charge='" + charge + '\'' +
                '}';
    }
}

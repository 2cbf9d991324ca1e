/*
 * Holds a charge id and charge text that Gson maps from JSON keys of the same names. Both are
 * read-only strings returned exactly as stored, with no parsing.
 */
package com.garveno.hotel.order.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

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

/*
 * Gson target for an invoice charge response: the JSON keys charge and chargeId fill two string
 * fields, which callers only read.
 */
package com.garveno.hotel.usercenter.invoice.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class InvoiceChargeEntity extends BaseEntity {
    @SerializedName("charge")
    private String charge;
    @SerializedName("chargeId")
    private String chargeId;

    public String getCharge() {
        return charge;
    }

    public String getChargeId() {
        return chargeId;
    }
}

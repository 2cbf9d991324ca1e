/*
 * Gson reads the dfbExpressNo key of the getInvoiceChargeSuccess response into one string, exposed
 * through a getter only.
 */
package com.garveno.hotel.usercenter.invoice.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class InvoiceChargeSuccessEntity extends BaseEntity{
    @SerializedName("dfbExpressNo")
    private String dfbExpressNo;

    public String getDfbExpressNo() {
        return dfbExpressNo;
    }
}

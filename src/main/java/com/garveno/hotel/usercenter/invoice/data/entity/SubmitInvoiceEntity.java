/*
 * Holds the dfbExpressNo string that Gson parses from the submitInvoice response; the detail,
 * charge and cancel requests take the same key.
 */
package com.garveno.hotel.usercenter.invoice.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 *提交开具发票后 返回
 */

public class SubmitInvoiceEntity extends BaseEntity {
    @SerializedName("dfbExpressNo")
    private String dfbExpressNo;

    public String getDfbExpressNo() {
        return dfbExpressNo;
    }
}

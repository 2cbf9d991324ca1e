/*
 * Gson fills six read-only fields from one history record, each bound to the JSON key of the same
 * name. getInvoiceHistory returns this type inside ApiResponse. Every value except issueTime is a
 * String.
 */
package com.garveno.hotel.usercenter.invoice.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 用户 历史开票信息
 */

public class UserHistoryInvoiceEntity extends BaseEntity {
    @SerializedName("invoiceTitle")
    private String invoiceTitle;
    /**
     * A boxed Long, so a missing or null issueTime key leaves null here rather than 0, and
     * unboxing it unchecked throws NullPointerException.
     */
    @SerializedName("issueTime")
    private Long issueTime;
    @SerializedName("amount")
    private String amount;
    @SerializedName("content")
    private String content;
    @SerializedName("status")
    private String status;
    @SerializedName("dfbExpressNo")
    private String dfbExpressNo;

    public String getDfbExpressNo() {
        return dfbExpressNo;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public Long getIssueTime() {
        return issueTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }
}

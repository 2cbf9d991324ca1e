/*
 * Carries the summary returned by getInvoiceSummary. Gson maps orderCount and sumPrice into
 * strings, so a caller must parse them before counting or adding, and toString prints both values.
 */
package com.garveno.hotel.usercenter.invoice.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 用户 开具发票 信息  统计开具
 */

public class UserInvoiceEntity extends BaseEntity {
    @SerializedName("orderCount")
    private String orderCount;
    @SerializedName("sumPrice")
    private String sumPrice;

    public String getSumPrice() {
        return sumPrice;
    }

    public String getOrderCount() {
        return orderCount;
    }

    @Override
    public String toString() {
        return "UserInvoiceEntity{" +
                "orderCount='" + orderCount + '\'' +
                ", sumPrice='" + sumPrice + '\'' +
                '}';
    }
}

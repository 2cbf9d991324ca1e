/*
 * Holds the result of cancelling an order as Gson reads it: a message and a status, both strings,
 * each null when the response omits its key.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 取消订单返回实体类
 */
public class WFOrderCancelEntity extends BaseEntity {

    @SerializedName("cancelMessage")
    private String cancelMessage;
    /**
     * Kept as raw text; this class defines no status values, so callers compare it against the
     * codes the server returns.
     */
    @SerializedName("cancelStatus")
    private String cancelStatus;

    /**
     * 取消消息
     */
    public String getCancelMessage() {
        return cancelMessage;
    }

    /**
     * 取消状态
     */
    public String getCancelStatus() {
        return cancelStatus;
    }

    @Override
    public String toString() {
        return "WFOrderCancelEntity{" +
                "cancelMessage='" + cancelMessage + '\'' +
                ", cancelStatus='" + cancelStatus + '\'' +
                '}';
    }
}

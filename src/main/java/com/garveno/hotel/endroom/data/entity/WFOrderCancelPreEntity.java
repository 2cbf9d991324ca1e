/*
 * Holds the tips returned before an order is cancelled, read by Gson from the cancelTips key and
 * null if that key is missing.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 取消订单预下单返回实体类
 */
public class WFOrderCancelPreEntity extends BaseEntity {

    @SerializedName("cancelTips")
    private String cancelTips;

    public String getCancelTips() {
        return cancelTips;
    }

    @Override
    public String toString() {
        return "WFOrderCancelPreEntity{" +
                "cancelMessage='" + cancelTips + '\'' +
                '}';
    }
}

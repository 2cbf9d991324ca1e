/*
 * Carries one selectable option as display text plus a value to pass back, read by Gson from
 * showText and passByValue; with no setters, values come only from deserialization.
 */
package com.garveno.hotel.main.model.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 此实体用于酒店距离、价格范围、排序、酒店品牌、酒店类型
 */

public class CommonEntity extends BaseEntity{
    @SerializedName("showText")
    private String showText;
    @SerializedName("passByValue")
    private String passByValue;

    public String getShowText() {
        return showText;
    }

    public String getPassByValue() {
        return passByValue;
    }
}

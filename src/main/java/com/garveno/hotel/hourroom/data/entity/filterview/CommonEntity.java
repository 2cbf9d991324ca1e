/*
 * A generic filter option pairing showText, the label to display, with passByValue, the string to
 * return on selection. HotelFilterEntity reuses this one shape for its distance, price range,
 * sort, brand and type lists.
 */
package com.garveno.hotel.hourroom.data.entity.filterview;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 价格区域，距离区域
 */
public class CommonEntity extends BaseEntity {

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

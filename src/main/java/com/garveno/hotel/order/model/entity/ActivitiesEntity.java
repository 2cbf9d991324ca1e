/*
 * Holds one activity entry as Gson maps it from JSON keys of the same names. It has only getters,
 * so its values come from deserialization. BookOrderParams reads codeId, activityType and
 * deductibleAmount from it.
 */
package com.garveno.hotel.order.model.entity;

import com.google.gson.annotations.SerializedName;

public class ActivitiesEntity {

    /**
     * The SerializedName values, not the field names, must match the JSON keys, so fields can be
     * renamed but these strings cannot.
     */
    @SerializedName("codeId")
    private int codeId;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("activityName")
    private String activityName;
    /**
     * Kept as text. BookOrderParams parses it as a double only for cash-deduction activities.
     */
    @SerializedName("deductibleAmount")
    private String deductibleAmount;

    public ActivitiesEntity() {
    }

    public int getCodeId() {
        return codeId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    @Override
    public String toString() {
        return "ActivitiesEntity{" +
                "codeId=" + codeId +
                ", activityType='" + activityType + '\'' +
                ", activityName='" + activityName + '\'' +
                ", deductibleAmount='" + deductibleAmount + '\'' +
                '}';
    }
}

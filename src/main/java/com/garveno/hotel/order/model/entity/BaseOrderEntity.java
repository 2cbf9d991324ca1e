/*
 * Holds order state shared by the list and detail entities: the pay type and a numeric status kept
 * as text. Helpers turn these into flags. Subclasses build their cancel and action checks on
 * getStatusCode, so a change to its folding changes those checks too.
 */
package com.garveno.hotel.order.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class BaseOrderEntity extends BaseEntity {
    @SerializedName("payType")
    protected String payType;

    @SerializedName("orderStatus")
    protected String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Uses an exact, case-sensitive match. A null or any other payType makes both isOnline and
     * isOffline false.
     */
    public boolean isOnline() {
        return "online".equals(payType);
    }

    public boolean isOffline() {
        return "offline".equals(payType);
    }

    /**
     * Parses orderStatus and folds 3 through 6 into 3, passing 0, 1, 2, 7, 8 and 9 through
     * unchanged. Any other number, or a null or non-numeric status, gives -1. For example, "5"
     * yields 3 and "12" yields -1.
     */
    public int getStatusCode() {
        int code = -1;
        try {
            final int status = Integer.parseInt(orderStatus);
            switch (status) {
                case 0:
                    code = 0;
                    break;
                case 1:
                    code = 1;
                    break;
                case 7:
                    code = 7;
                    break;
                case 2:
                    code = 2;
                    break;
                case 8:
                    code = 8;
                    break;
                case 9:
                    code = 9;
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    code = 3;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * True only when the folded status code is 1.
     */
    public boolean isPending() {
        return getStatusCode() == 1;
    }
}

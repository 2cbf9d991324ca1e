/*
 * Holds the order status and pay type shared by the list item and detail entities; Gson fills them
 * from the same JSON object as the subclass fields. getStatusCode turns the status text into a
 * small set of codes, and isStatusOne and isRefundable are built on that code together with the
 * pay type.
 */
package com.garveno.hotel.usercenter.order.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 订单基础类
 */
public class BaseOrderEntity extends BaseEntity {

    @SerializedName("orderStatus")
    protected String orderStatus;

    @SerializedName("payType")
    protected String payType;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayType() {
        return payType;
    }

    public boolean isOnline() {
        return "online".equals(payType);
    }

    public boolean isOffline() {
        return "offline".equals(payType);
    }

    /**
     * 返回各种状态码
     */
    public int getStatusCode() {

        // -1 is kept for any number outside 0 to 9, for example "12", and for any value that fails
        // to parse.
        int statusCode = -1;
        try {

            switch (Integer.parseInt(orderStatus)) {

                case 0:
                    statusCode = 0;
                    break;

                case 1:
                    statusCode = 1;
                    break;

                case 2:
                    statusCode = 2;
                    break;

                // Statuses 3 to 6 fall through to one branch and all become code 3, so "5" returns
                // 3 and callers cannot tell them apart.
                case 3:

                case 4:

                case 5:

                case 6:
                    statusCode = 3;
                    break;

                case 7:
                    statusCode = 7;
                    break;

                case 8:
                    statusCode = 8;
                    break;

                case 9:
                    statusCode = 9;
                    break;
            }
        } catch (Exception ex) {
            // A null or non-numeric orderStatus makes parseInt throw NumberFormatException; the
            // trace is printed and the method returns -1.
            ex.printStackTrace();
        }

        return statusCode;
    }

    /**
     * 状态1
     */
    public boolean isStatusOne() {
        return getStatusCode() == 1;
    }

    /**
     * 是否是可以退款订单
     */
    public boolean isRefundable() {

        boolean refundable = false;

        int statusCode = getStatusCode();

        // A payType other than "offline" or "online", including null, never refunds. Offline
        // orders refund only on codes 2 and 8, so an offline order with code 7 gives false where
        // an online one gives true.
        if (isOffline()) {  //线下

            if (statusCode == 2
                    || statusCode == 8) {
                refundable = true;
            }
        } else if (isOnline()) {    //在线

            if (statusCode == 2
                    || statusCode == 7
                    || statusCode == 8) {
                refundable = true;
            }
        }

        return refundable;
    }
}

/*
 * Same shape as OrderStatusChangedEvent but keyed by order number, with an extra PAYING_ORDER
 * change type.
 */
package com.garveno.hotel.usercenter.order.event;

public class WFOrderStatusChangedEvent {
    public String orderNo;
    public EventType eventType;

    public WFOrderStatusChangedEvent() {

    }

    /**
     * The orderId argument is stored in the orderNo field.
     */
    public WFOrderStatusChangedEvent(String orderId,EventType orderType) {
        this.orderNo = orderId;
        this.eventType = orderType;
    }

    public enum EventType {
        DELETE_ORDER, CONFIRM_ORDER, CHARGE_ORDER, CANCEL_ORDER,PAYING_ORDER
    }


}

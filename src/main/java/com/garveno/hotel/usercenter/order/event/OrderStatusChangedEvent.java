/*
 * Carries an order id together with the kind of change made to that order; the no-argument
 * constructor leaves both fields null for the caller to set.
 */
package com.garveno.hotel.usercenter.order.event;

public class OrderStatusChangedEvent {
    public String orderId;
    public EventType eventType;

    public OrderStatusChangedEvent() {

    }

    public OrderStatusChangedEvent(String orderId, EventType orderType) {
        this.orderId = orderId;
        this.eventType = orderType;
    }

    public enum EventType {
        DELETE_ORDER, CONFIRM_ORDER, CHARGE_ORDER, CANCEL_ORDER
    }


}

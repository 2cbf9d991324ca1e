/*
 * Message posted on EventBus when an order changes; a null eventType, as left by the no-arg
 * constructor, makes the order list reload.
 */
package com.garveno.hotel.order.event;

public class OrderStatusChangedEvent {

    public String orderId;
    public EventType eventType;

    public OrderStatusChangedEvent() {

    }

    public OrderStatusChangedEvent(String orderId, EventType eventType) {
        this.orderId = orderId;
        this.eventType = eventType;
    }

    public enum EventType {

        DELETE_ORDER, CONFIRM_ORDER, CHARGE_ORDER, CANCEL_ORDER;
    }
}

/*
 * Pairs a hotel code with the collected state after the change; both are set only in the
 * constructor and read through getters.
 */
package com.garveno.hotel.user.event;

/**
 * 收藏变化事件：酒店编码和变化后的收藏状态。
 */
public class CollectionDeleteEvent {
    private String hotelCode;
    private boolean collected;

    public CollectionDeleteEvent(String hotelCode, boolean collected) {
        this.hotelCode = hotelCode;
        this.collected = collected;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public boolean isCollected() {
        return collected;
    }
}

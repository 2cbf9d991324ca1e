/*
 * Carries one collection change: a room type code, a hotel code and the collected state after the
 * change. All are set only in the constructor and read back through getters.
 */
package com.garveno.hotel.usercenter.user.event;

/**
 * Description:  收藏状态变化事件
 * type 0 钟点房, 1 全日房; collected 为变化后的状态
 */
public class CollectionChangedEvent {
    private int type;
    private String hotelCode;
    private boolean collected;

    public CollectionChangedEvent(int type, String hotelCode, boolean collected) {
        this.type = type;
        this.hotelCode = hotelCode;
        this.collected = collected;
    }

    public int getType() {
        return type;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public boolean isCollected() {
        return collected;
    }
}

/*
 * Asks for the image screen; a missing room id means the hotel's images, otherwise that room's.
 */
package com.garveno.hotel.main.event;

public class RoomImageEvent {
    private String roomId;

    public RoomImageEvent() {
    }

    public RoomImageEvent(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}

/*
 * Holds one keyword string that cannot be changed after construction; the no-argument constructor
 * leaves it null.
 */
package com.garveno.hotel.endroom.event;

public class WFHotelListEvent {
    private String keyword;

    public WFHotelListEvent() {
    }

    public WFHotelListEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}

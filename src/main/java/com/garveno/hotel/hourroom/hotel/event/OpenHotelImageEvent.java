/*
 * Holds an image URL as an event object; the no-argument constructor leaves the URL null.
 */
package com.garveno.hotel.hourroom.hotel.event;

public class OpenHotelImageEvent {
    private String imageUrl;

    public OpenHotelImageEvent() {
    }

    public OpenHotelImageEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}

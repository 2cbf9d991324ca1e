/*
 * Event carrying a single hotel code string, fixed at construction.
 */
package com.garveno.hotel.main.event;

public class HotelCodeEvent {
    private String code;

    public HotelCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

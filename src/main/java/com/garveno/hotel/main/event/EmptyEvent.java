/*
 * An event type with no fields, so posting it carries no data.
 */
package com.garveno.hotel.main.event;

public class EmptyEvent {
    public EmptyEvent() {
    }

}

/*
 * Event object that stores one boolean passed to its constructor.
 */
package com.garveno.hotel.common.event;

public class FlagEvent {

    public FlagEvent(boolean enabled){
        this.enabled = enabled;
    }

    private boolean enabled;
}

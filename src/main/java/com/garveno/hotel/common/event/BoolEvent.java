/*
 * Event object carrying one boolean, fixed at construction and read through getEnabled.
 */
package com.garveno.hotel.common.event;

public class BoolEvent {

    private boolean enabled;

    public BoolEvent(boolean enabled){
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

}

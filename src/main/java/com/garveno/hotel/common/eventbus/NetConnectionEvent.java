/*
 * Carries one boolean connection flag, fixed when the event is constructed.
 */
package com.garveno.hotel.common.eventbus;

public class NetConnectionEvent {

    private boolean connected;

    public NetConnectionEvent(boolean connected) {
        this.connected = connected;
    }


}

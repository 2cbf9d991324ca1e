/*
 * Carries one boolean visibility flag, fixed at construction and read through isVisible.
 */
package com.garveno.hotel.common.eventbus;

public class KeyBoardEvent {

    private boolean visible;

    public KeyBoardEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

}

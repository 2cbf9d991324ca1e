/*
 * Three scroll states: stopped, moving up or moving down.
 */
package com.garveno.hotel.common.view.listview;

public enum ScrollState {
    STOP, UP, DOWN
}

/*
 * Empty class with no fields or methods declared in it.
 */
package com.garveno.hotel.endroom.common.utils;

public class WFIntentConstant {
}

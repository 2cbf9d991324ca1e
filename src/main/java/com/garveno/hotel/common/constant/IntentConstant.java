/*
 * Declares a class with no members, so it supplies no constants.
 */
package com.garveno.hotel.common.constant;

public class IntentConstant {

}

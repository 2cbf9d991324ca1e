/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.garveno.hotel.usercenter.setting.event;

public class SettingEvent {

}

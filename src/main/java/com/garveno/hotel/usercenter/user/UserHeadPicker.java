/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.garveno.hotel.usercenter.user;

public class UserHeadPicker{

}

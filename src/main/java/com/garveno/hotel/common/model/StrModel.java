/*
 * Response envelope whose data list holds plain strings.
 */
package com.garveno.hotel.common.model;

public class StrModel extends BaseModel<String> {
}

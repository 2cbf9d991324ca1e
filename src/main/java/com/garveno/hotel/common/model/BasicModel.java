/*
 * Response envelope whose data list holds maps from string keys to string-to-string maps.
 */
package com.garveno.hotel.common.model;

import java.util.Map;

public class BasicModel extends BaseModel<Map<String, Map<String, String>>> {
}

/*
 * Declares an interface with no members, so it supplies no constants.
 */
package com.garveno.hotel.common.constant;

public interface WFStatisticsPoint {

}

/*
 * Static mutable fields share one time entity and four time values across the process, starting as
 * null and zero.
 */
package com.garveno.hotel.endroom.common.view;

import com.garveno.hotel.endroom.data.entity.InOutTimeEntity;

public class WFSelectTimeConstant {
    public static InOutTimeEntity inOutTimeEntity= null;
    public static long startTime = 0;//开始时间
    public static long endTime = 0;//结束时间
    public static long checkInTime = 0;//入住时间
    public static long checkOutTime = 0;//离店时间
}

/*
 * Typed BaseModel for HotelDetailEntity data, with no behavior of its own.
 */
package com.garveno.hotel.main.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.main.model.entity.HotelDetailEntity;

public class HotelDetailModel extends BaseModel<HotelDetailEntity> {
}

/*
 * Typed BaseModel for HotelImageEntity data; it adds no members beyond the base.
 */
package com.garveno.hotel.main.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.main.model.entity.HotelImageEntity;

public class HotelImageModel extends BaseModel<HotelImageEntity> {
}

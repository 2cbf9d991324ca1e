/*
 * Typed BaseModel for RecommendHotelEntity data; it adds no members beyond the base.
 */
package com.garveno.hotel.main.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.main.model.entity.RecommendHotelEntity;

public class RecommendHotelModel extends BaseModel<RecommendHotelEntity> {
}

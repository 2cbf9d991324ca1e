package com.garveno.hotel.main.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.main.model.entity.HotelItemEntity;

/**
 * 酒店列表model
 */
public class HotelListModel extends BaseModel<HotelItemEntity> {
}

package com.garveno.hotel.start.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.data.model.entity.StartAdEntity;

/**
 * Reply of banner/getStartUpPage: the start-up ad, first entry used.
 */
public class StartAdModel extends BaseModel<StartAdEntity> {
}

package com.garveno.hotel.start.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.data.model.entity.ServerTimeEntity;

/**
 * Reply of system/getServerTime: data[0].serverTime in ms.
 */
public class ServerTimeModel extends BaseModel<ServerTimeEntity> {
}

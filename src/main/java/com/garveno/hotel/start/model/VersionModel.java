package com.garveno.hotel.start.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.data.model.entity.VersionEntity;

/**
 * Reply of device/getVersion.
 */
public class VersionModel extends BaseModel<VersionEntity> {
}

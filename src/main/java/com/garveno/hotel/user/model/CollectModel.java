/*
 * Binds BaseModel to CollectEntity and adds no members of its own.
 */
package com.garveno.hotel.user.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.user.model.entity.CollectEntity;

public class CollectModel extends BaseModel<CollectEntity> {
}

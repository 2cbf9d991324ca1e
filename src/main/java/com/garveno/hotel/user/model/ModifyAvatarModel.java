/*
 * Binds BaseModel to ModifyAvatarEntity and adds no members of its own.
 */
package com.garveno.hotel.user.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.user.model.entity.ModifyAvatarEntity;

public class ModifyAvatarModel extends BaseModel<ModifyAvatarEntity> {
}

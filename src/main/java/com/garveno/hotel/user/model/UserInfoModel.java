/*
 * Binds BaseModel to UserInfoEntity and adds no members of its own.
 */
package com.garveno.hotel.user.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.user.model.entity.UserInfoEntity;

public class UserInfoModel extends BaseModel<UserInfoEntity> {
}

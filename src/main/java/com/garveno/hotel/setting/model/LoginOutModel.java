/*
 * Response model for the logout call, typed with LoginOutEntity as its data.
 */
package com.garveno.hotel.setting.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.setting.model.entity.LoginOutEntity;

public class LoginOutModel extends BaseModel<LoginOutEntity> {
}

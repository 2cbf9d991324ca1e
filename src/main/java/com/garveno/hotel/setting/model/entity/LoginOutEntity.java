/*
 * Entity with no fields of its own, used as LoginOutModel's data type.
 */
package com.garveno.hotel.setting.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;

public class LoginOutEntity extends BaseEntity {
}

package com.garveno.hotel.usercenter.user.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;

/**
 * 退出登录
 */

public class LogoutEntity extends BaseEntity {
}

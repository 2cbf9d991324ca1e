package com.garveno.hotel.coupon.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;

/**
 * 优惠券列表
 */
public class CouponListModel extends BaseModel<CouponItemEntity> {
}

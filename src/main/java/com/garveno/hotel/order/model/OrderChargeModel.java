/*
 * Specializes BaseModel with OrderChargeEntity as its type argument and adds no members.
 */
package com.garveno.hotel.order.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.order.model.entity.OrderChargeEntity;

public class OrderChargeModel extends BaseModel<OrderChargeEntity> {
}

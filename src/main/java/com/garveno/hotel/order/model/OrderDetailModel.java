/*
 * Specializes BaseModel with OrderDetailEntity as its type argument and adds no members.
 */
package com.garveno.hotel.order.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.order.model.entity.OrderDetailEntity;

public class OrderDetailModel extends BaseModel<OrderDetailEntity> {
}

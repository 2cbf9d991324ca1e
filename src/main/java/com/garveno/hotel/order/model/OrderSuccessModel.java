/*
 * Specializes BaseModel with OrderSuccessEntity as its type argument and adds no members.
 */
package com.garveno.hotel.order.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.order.model.entity.OrderSuccessEntity;

public class OrderSuccessModel extends BaseModel<OrderSuccessEntity> {
}

/*
 * Response envelope whose data items are BaseEntity, a type that declares no fields.
 */
package com.garveno.hotel.common.model;

import com.garveno.hotel.common.model.entity.BaseEntity;

public class EmptyModel extends BaseModel<BaseEntity>{

}

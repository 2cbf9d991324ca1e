package com.garveno.hotel.find.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.find.model.entiy.FindListEntity;

/**
 * 发现model
 */
public class FindListModel extends BaseModel<FindListEntity> {
}

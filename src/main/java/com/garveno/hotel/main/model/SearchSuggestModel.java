package com.garveno.hotel.main.model;

import com.garveno.hotel.common.model.BaseModel;

/**
 * 搜索提示model
 */
public class SearchSuggestModel extends BaseModel<String> {
}

/*
 * Binds BaseModel to ShareInfoEntity and adds no members of its own.
 */
package com.garveno.hotel.user.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.user.model.entity.ShareInfoEntity;

public class ShareInfoModel extends BaseModel<ShareInfoEntity> {
}

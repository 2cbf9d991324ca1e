/*
 * Binds BaseModel to LoginEntity and adds a shortcut that reads the access token from the first
 * data item, or returns null when there is no such item.
 */
package com.garveno.hotel.user.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.user.model.entity.LoginEntity;

public class LoginModel extends BaseModel<LoginEntity> {

    public String getAccessToken() {
        LoginEntity entity = getFirstData();
        if (entity != null) {
            return entity.getAccessToken();
        }

        return null;
    }
}

/*
 * Gson-mapped holder for the single access token field of a login response, read through
 * LoginModel.
 */
package com.garveno.hotel.user.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class LoginEntity extends BaseEntity {

    /**
     * The JSON key is snake case, unlike the camel-case keys in the other entities, so the
     * SerializedName value must match it exactly or the token stays null.
     */
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "LoginOutEntity{" +
                "accessToken='" + accessToken + '\'' +
                '}';
    }
}

/*
 * Holds the login response parsed by Gson: the access token plus the security-code and
 * gesture-password settings, all kept as strings. UserRepositoryImpl sends a token back under the
 * access_token parameter on later calls.
 */
package com.garveno.hotel.usercenter.user.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 账号登录成功后返回的access_token数据
 */

public class LoginEntity extends BaseEntity {
    /**
     * 登录成功后返回的access_token
     */
    @SerializedName("access_token")
    private String accessToken;
    /**
     * 安全密码
     */
    private String safetyCode;
    /**
     * 安全密码开启关闭
     */
    private String safetyCodeOnOff;
    /**
     * 手势密码
     */
    private String gestures;
    /**
     * 手势密码开启关闭
     */
    private String gesturesOnOff;
    /**
     * 安全密码错误禁止时间
     */
    private String safetyForbiddenTime;
    /**
     * 安全密码错误限制
     */
    private String safetyLimitTime;
    /**
     * 手势密码错误禁止时间
     */
    private String gestureForbiddenTime;
    /**
     * 手势密码错误限制
     */
    private String gestureLimitTime;

    /**
     * This is the only getter; the other values appear only in the toString output.
     */
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "LoginEntity{" +
                "accessToken='" + accessToken + '\'' +
                ", safetyCode='" + safetyCode + '\'' +
                ", safetyCodeOnOff='" + safetyCodeOnOff + '\'' +
                ", gustures='" + gestures + '\'' +
                ", gusturesOnOff='" + gesturesOnOff + '\'' +
                ", safetyFobiddenTime='" + safetyForbiddenTime + '\'' +
                ", safetyLimitTime='" + safetyLimitTime + '\'' +
                ", gustureForbiddenTime='" + gestureForbiddenTime + '\'' +
                ", gustureLimitTime='" + gestureLimitTime + '\'' +
                '}';
    }
}

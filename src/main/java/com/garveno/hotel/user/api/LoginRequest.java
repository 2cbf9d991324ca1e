/*
 * Logs a user in by phone and verification code with a POST to userManage/logIn, also sending a
 * city code and a client id, and parses the reply as a LoginModel. The phone, code and city
 * setters return this, so a login can be built in one chain.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.user.model.LoginModel;

import rx.Observable;

public class LoginRequest extends BaseRepository {

    /**
     * Has no setter, so every login sends the value it is initialized with.
     */
    private String clientId = "";
    private String mobilePhone;
    private String verifyCode;
    private String cityCode;

    public LoginRequest setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        return this;
    }

    public LoginRequest setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public LoginRequest setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    @Override
    protected Observable<LoginModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("clientId", clientId);
        params.putString("mobilePhone", mobilePhone);
        params.putString("verifyCode", verifyCode);
        params.putString("cityCode", cityCode);
        return api.request(RestApi.Method.POST, "userManage/logIn", params, LoginModel.class);
    }
}

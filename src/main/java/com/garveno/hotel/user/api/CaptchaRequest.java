/*
 * Requests a verification code with a GET to verificationCode/getCode, sending a captcha code, a
 * type and a phone number, and yields an EmptyModel. Chained setters fill the fields, and
 * fetchRemote copies them into the parameters under the same names.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class CaptchaRequest extends BaseRepository {

    private String captchaCode;
    private String type;
    private String phoneNumber;

    public CaptchaRequest setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
        return this;
    }

    public CaptchaRequest setType(String type) {
        this.type = type;
        return this;
    }

    public CaptchaRequest setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    @Override
    protected Observable<EmptyModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("captchaCode", captchaCode);
        params.putString("type", type);
        params.putString("phoneNumber", phoneNumber);
        return api.request(RestApi.Method.GET, "verificationCode/getCode", params, EmptyModel.class);
    }
}

/*
 * Changes the account's bound phone number with a POST to userManage/modifyUserBindPhone, sending
 * the new number, a verification code, the access token and the old number, and yields an
 * EmptyModel. The four setters return this, so callers can chain them in any order; fetchRemote
 * alone fixes the order in which the parameters are added.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class ModifyBindPhoneRequest extends BaseRepository {

    private String accessToken;
    private String mobilePhone;
    private String verifyCode;
    /**
     * Sent as oldMobilePhone next to mobilePhone, so the request carries both the number being
     * replaced and its replacement.
     */
    private String oldMobilePhone;

    public ModifyBindPhoneRequest setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        return this;
    }

    public ModifyBindPhoneRequest setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public ModifyBindPhoneRequest setOldMobilePhone(String oldMobilePhone) {
        this.oldMobilePhone = oldMobilePhone;
        return this;
    }

    public ModifyBindPhoneRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @Override
    protected Observable<EmptyModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("mobilePhone", mobilePhone);
        params.putString("verifyCode", verifyCode);
        params.putString("access_token", accessToken);
        params.putString("oldMobilePhone", oldMobilePhone);
        return api.request(RestApi.Method.POST, "userManage/modifyUserBindPhone", params, EmptyModel.class);
    }
}

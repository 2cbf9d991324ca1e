/*
 * Changes the user's name with a POST to userManage/modifyUserBaseInfo, sending the access token
 * and the new userName, and yields an EmptyModel.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class ModifyBaseInfoRequest extends BaseRepository {

    private String accessToken;
    private String userName;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The setters return void, so both fields are set with separate calls before the request runs.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    protected Observable<EmptyModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("userName", userName);
        return api.request(RestApi.Method.POST, "userManage/modifyUserBaseInfo", params, EmptyModel.class);
    }
}

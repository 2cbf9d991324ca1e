/*
 * Builds the logout call: fetchRemote sends a PUT to "userManage/logOut" and parses the reply into
 * LoginOutModel. The token is read from the field when fetchRemote runs.
 */
package com.garveno.hotel.setting.request;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.setting.model.LoginOutModel;

import rx.Observable;

public class LogoutRequest extends BaseRepository {

    private String accessToken;

    @Override
    protected Observable<LoginOutModel> fetchRemote() {
        RequestParams params = createParams();
        // setAccessToken has to be called before the request is loaded, since the field starts
        // unset.
        params.putString("access_token", accessToken);
        return api.request(
                RestApi.Method.PUT,
                "userManage/logOut",
                params,
                LoginOutModel.class
        );
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

/*
 * Builds the version query: fetchRemote sends a GET to "device/getVersion" with the access token
 * and parses the reply into VersionModel.
 */
package com.garveno.hotel.start.request;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.start.model.VersionModel;

import rx.Observable;

public class VersionRequest extends BaseRepository {

    private String accessToken;

    @Override
    protected Observable<VersionModel> fetchRemote() {
        RequestParams params = createParams();
        // The token is read when fetchRemote runs, so setAccessToken has to be called before
        // loading.
        params.putString("access_token", accessToken);
        return api.request(
                RestApi.Method.GET,
                "device/getVersion",
                params,
                VersionModel.class
        );
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

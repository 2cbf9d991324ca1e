/*
 * Fetches the user's collect page with a GET to userCollect/getCollectPage, sending only the
 * access token, and parses the reply as a CollectModel; its setter returns void, so it cannot be
 * chained.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.user.model.CollectModel;

import rx.Observable;

public class CollectListRequest extends BaseRepository {

    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    protected Observable<CollectModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        return api.request(RestApi.Method.GET, "userCollect/getCollectPage", params, CollectModel.class);
    }
}

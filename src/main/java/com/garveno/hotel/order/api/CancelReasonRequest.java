/*
 * Loads the cancellation reasons with a GET to order/getCancelReason, sending only the access
 * token and reading the reply as a StrModel.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.model.StrModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class CancelReasonRequest extends BaseRepository {

    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    protected Observable<StrModel> fetchRemote() {
        // A fresh parameter set per call picks up the current token.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        return api.request(RestApi.Method.GET, "order/getCancelReason", params, StrModel.class);
    }
}

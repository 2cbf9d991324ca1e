/*
 * Requests the red envelope tied to an order with a GET to cardPackage/getRedEnvelope, sending the
 * access token and order id and reading a RedEnvelopeModel.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.order.model.RedEnvelopeModel;

import rx.Observable;

public class RedEnvelopeRequest extends BaseRepository{

    private String accessToken;
    private String orderId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Observable<RedEnvelopeModel> fetchRemote() {
        // Both setters need to be called first; values are read only when fetchRemote runs.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        return api.request(RestApi.Method.GET, "cardPackage/getRedEnvelope", params, RedEnvelopeModel.class);
    }
}

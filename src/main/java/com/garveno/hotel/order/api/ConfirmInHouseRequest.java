/*
 * Confirms check-in for one order with a PUT to order/confirmInHouse carrying the access token and
 * order id, expecting an empty model.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class ConfirmInHouseRequest extends BaseRepository{

    private String accessToken;
    private String orderId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Observable<EmptyModel> fetchRemote() {
        // Values are read when fetchRemote runs, not when the setters are called, so later setter
        // calls change what is sent.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        return api.request(RestApi.Method.PUT, "order/confirmInHouse", params, EmptyModel.class);
    }
}

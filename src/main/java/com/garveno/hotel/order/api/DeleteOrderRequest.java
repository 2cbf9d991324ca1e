/*
 * Removes an order with a DELETE to order/deleteOrder, sending the access token and order id and
 * expecting an empty model.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class DeleteOrderRequest extends BaseRepository {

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
        // Both values are read at call time; an order id never set is sent as null.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        return api.request(RestApi.Method.DELETE, "order/deleteOrder", params, EmptyModel.class);
    }
}

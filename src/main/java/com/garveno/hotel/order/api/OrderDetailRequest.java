/*
 * Loads one order's details through a GET to order/getOrderDetail keyed by access token and order
 * id; chainable setters let both be set in one expression.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.order.model.OrderDetailModel;

import rx.Observable;

public class OrderDetailRequest extends BaseRepository {

    private String accessToken;
    private String orderId;

    public OrderDetailRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public OrderDetailRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    protected Observable<OrderDetailModel> fetchRemote() {
        // Parameters are built anew each time, so reusing the request with a new id fetches that
        // order.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        return api.request(RestApi.Method.GET, "order/getOrderDetail", params, OrderDetailModel.class);
    }
}

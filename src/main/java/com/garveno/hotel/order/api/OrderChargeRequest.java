/*
 * Starts payment of an order with a POST to charge/orderCharge, sending the access token, order id
 * and chosen payment way, and reads the reply as an OrderChargeModel.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.order.model.OrderChargeModel;

import rx.Observable;

public class OrderChargeRequest extends BaseRepository {

    private String accessToken;
    private String payWay;
    private String orderId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Observable<OrderChargeModel> fetchRemote() {
        // The three values are taken at call time; the setters return void, so each is called on
        // its own before fetchRemote.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        params.putString("payWay", payWay);
        return api.request(RestApi.Method.POST, "charge/orderCharge", params, OrderChargeModel.class);
    }
}

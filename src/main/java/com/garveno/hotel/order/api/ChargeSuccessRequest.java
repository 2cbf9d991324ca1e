/*
 * Reports a finished charge with a GET to charge/orderChargeSuccess, sending the access token and
 * charge id, and reads the reply as the same OrderSuccessModel that MakeOrderRequest returns.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.order.model.OrderSuccessModel;

import rx.Observable;

public class ChargeSuccessRequest extends BaseRepository {

    private String accessToken;
    private String chargeId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    @Override
    protected Observable<OrderSuccessModel> fetchRemote() {
        // Both setters need to run first; an unset id stays null and is still added.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("chargeId", chargeId);
        return api.request(RestApi.Method.GET, "charge/orderChargeSuccess", params, OrderSuccessModel.class);
    }
}

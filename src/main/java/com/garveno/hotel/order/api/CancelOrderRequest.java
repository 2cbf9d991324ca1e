/*
 * Cancels an order through a PUT to order/cancelOrder with the token, order id and two reason
 * strings, expecting an empty model back. Setters return void, so each value is set in its own
 * statement before fetchRemote runs.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class CancelOrderRequest extends BaseRepository {

    private String accessToken;
    private String orderId;
    private String radioReason;
    private String selfReason;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRadioReason(String radioReason) {
        this.radioReason = radioReason;
    }

    public void setSelfReason(String selfReason) {
        this.selfReason = selfReason;
    }

    @Override
    protected Observable<EmptyModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        // Both reasons are always added; a reason never set is passed to putString as null.
        params.putString("radioReason", radioReason);
        params.putString("selfReason", selfReason);
        return api.request(RestApi.Method.PUT, "order/cancelOrder", params, EmptyModel.class);
    }
}

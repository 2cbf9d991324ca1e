/*
 * Sends a PUT request that redeems an exchange code with the given access token, parsing the reply
 * as an EmptyModel.
 */
package com.garveno.hotel.coupon.request;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class ExchangeCouponRequest extends BaseRepository {
    private String accessToken;
    private String exchangeCode;

    @Override
    protected Observable<EmptyModel> fetchRemote() {
        // Both fields are read when fetchRemote runs, so the setters must be called before the
        // request starts; ExchangeCouponActivity sets both on every click.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("code", exchangeCode);
        return api.request(RestApi.Method.PUT, "activity/exchangeCoupons", params, EmptyModel.class);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }
}

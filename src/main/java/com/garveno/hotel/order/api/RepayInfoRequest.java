/*
 * Loads repayment information for an existing order with a GET to order/getRepayInfo and reads it
 * into the same BookOrderInfoModel that BookOrderInfoRequest uses for new bookings.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.order.model.BookOrderInfoModel;

import rx.Observable;

public class RepayInfoRequest extends BaseRepository {

    private String accessToken;
    private String orderId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Observable<BookOrderInfoModel> fetchRemote() {
        // Unlike BookOrderInfoRequest, it keys on order id rather than room price id.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        return api.request(RestApi.Method.GET, "order/getRepayInfo", params, BookOrderInfoModel.class);
    }
}

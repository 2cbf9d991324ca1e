/*
 * Places a booking with a POST to order/makeOrder, copying the access token and each booking field
 * from a BookOrderParams object into the request. Both setters return this for chaining, and the
 * reply is read as an OrderSuccessModel.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.order.model.BookOrderParams;
import com.garveno.hotel.order.model.OrderSuccessModel;

import rx.Observable;

public class MakeOrderRequest extends BaseRepository {

    private String accessToken;
    private BookOrderParams bookOrderParams;

    public MakeOrderRequest setBookOrderParams(BookOrderParams params) {
        bookOrderParams = params;
        return this;
    }

    public MakeOrderRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @Override
    protected Observable<OrderSuccessModel> fetchRemote() {
        // Without params, a default BookOrderParams is created and kept in the field, so the reads
        // below never hit a null object and later calls reuse that instance.
        if (bookOrderParams == null) {
            bookOrderParams = new BookOrderParams();
        }
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("roomPriceId", bookOrderParams.roomPriceId);
        // price goes through putDouble and activityCodeId through putInt; activityCodeId comes
        // from getCodeId() rather than a field.
        params.putDouble("price", bookOrderParams.price);
        // Payment way, contact and arrival fields are copied as strings without checks, so their
        // format is whatever the params object holds.
        params.putString("payWay", bookOrderParams.payWay);
        params.putInt("activityCodeId", bookOrderParams.getCodeId());
        params.putString("contactPeople", bookOrderParams.contactPeople);
        params.putString("contactPhone", bookOrderParams.contactPhone);
        params.putString("comeTime", bookOrderParams.comeTime);
        params.putString("comeDate", bookOrderParams.comeDate);
        return api.request(RestApi.Method.POST, "order/makeOrder", params, OrderSuccessModel.class);
    }
}

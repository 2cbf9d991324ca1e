/*
 * Fetches booking information for one room price through a GET to order/bookOrderInfo, sending the
 * access token and room price id. Setters return this so both values can be chained before
 * fetchRemote is called.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.order.model.BookOrderInfoModel;

import rx.Observable;

public class BookOrderInfoRequest extends BaseRepository {

    private String accessToken;
    private String roomPriceId;

    public BookOrderInfoRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public BookOrderInfoRequest setRoomPriceId(String roomPriceId) {
        this.roomPriceId = roomPriceId;
        return this;
    }

    @Override
    protected Observable<BookOrderInfoModel> fetchRemote() {
        // Parameters are rebuilt on every call, so the latest setter values are the ones sent.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("roomPriceId", roomPriceId);
        return api.request(RestApi.Method.GET, "order/bookOrderInfo", params, BookOrderInfoModel.class);
    }
}

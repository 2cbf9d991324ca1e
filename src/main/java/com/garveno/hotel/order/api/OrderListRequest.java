/*
 * Fetches one page of orders through a GET to order/orderList, with page number, page size and
 * access token set by chainable setters.
 */
package com.garveno.hotel.order.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.order.model.OrderListModel;

import rx.Observable;

public class OrderListRequest extends BaseRepository {

    private int page;
    private int pageSize;
    private String accessToken;

    public OrderListRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public OrderListRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public OrderListRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @Override
    protected Observable<OrderListModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        // Ints are sent as decimal strings: page 2 and pageSize 10 become "2" and "10", and values
        // never set go out as "0".
        params.putString("page", page + "");
        params.putString("pageSize", pageSize + "");
        return api.request(RestApi.Method.GET, "order/orderList", params, OrderListModel.class);
    }
}

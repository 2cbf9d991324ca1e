/*
 * Implements the order calls by passing each one to HttpClient with the base URL, an "order/"
 * endpoint path, the caller's RequestParams and the entity class the response is parsed into.
 * Every method returns the Observable from HttpClient.request without further mapping, so error
 * handling and threading are left to the subscriber.
 */
package com.garveno.hotel.usercenter.order.data.api;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.usercenter.order.data.entity.OrderDetailEntity;
import com.garveno.hotel.usercenter.order.data.entity.OrderItemEntity;

import rx.Observable;

/**
 * 用户订单
 */
public class UserOrderApiImpl implements UserOrderApi {

    /**
     * Fetched once, when this object is constructed, and reused for all five calls.
     */
    HttpClient httpClient = HttpClient.getInstance();

    @Override
    public Observable<ApiResponse<OrderDetailEntity>> getOrderDetail(RequestParams params) {
        // The base URL is read on each call, so if getBaseUrl later returns a different value, the
        // next request uses it without rebuilding this object.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "order/getOrderDetail", params, OrderDetailEntity.class, "getOrderDetail");
    }

    @Override
    public Observable<ApiResponse<OrderItemEntity>> getOrderList(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "order/orderList", params, OrderItemEntity.class, "getOrderList");
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> cancelOrder(RequestParams params) {
        return httpClient.request(2, DFBEnv.getBaseUrl(),
                "order/cancelOrder", params, BaseEntity.class, "cancelOrder");
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> confirmInHouse(RequestParams params) {
        // The last argument here is "confirmCheck" rather than the method name used by the other
        // calls. The first argument, 2, matches cancelOrder, while the two queries pass 0 and
        // deleteOrder passes 3.
        return httpClient.request(2, DFBEnv.getBaseUrl(),
                "order/confirmInHouse", params, BaseEntity.class, "confirmCheck");
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> deleteOrder(RequestParams params) {
        return httpClient.request(3, DFBEnv.getBaseUrl(),
                "order/deleteOrder", params, BaseEntity.class, "deleteOrder");
    }
}

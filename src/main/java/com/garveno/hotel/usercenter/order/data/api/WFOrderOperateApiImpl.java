/*
 * Sends the no-room order requests: each method passes the base URL, a "wfOrder/" endpoint path,
 * the caller's RequestParams and the response entity class to HttpClient, and returns its
 * Observable as is. Cancelling is split into two calls: checkCancelWfOrder returns a
 * WFOrderCancelPreEntity and cancelWfOrder returns a WFOrderCancelEntity. Any order between those
 * calls is left to the caller.
 */
package com.garveno.hotel.usercenter.order.data.api;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelPreEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderDetailEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderListEntity;

import rx.Observable;

/**
 * 无房订单
 */
public class WFOrderOperateApiImpl implements WFOrderOperateApi {

    /**
     * Taken from HttpClient.getInstance() when the instance is constructed, so the object held by
     * getInstance keeps the same client for every request.
     */
    HttpClient httpClient = HttpClient.getInstance();

    private static WFOrderOperateApi instance;

    /**
     * Creates the object on the first call and returns that same object on every later call. The
     * return type is the interface, so callers depend only on WFOrderOperateApi.
     */
    public static WFOrderOperateApi getInstance() {

        if (instance == null) {

            instance = new WFOrderOperateApiImpl();
        }

        return instance;
    }

    @Override
    public Observable<ApiResponse<WFOrderListEntity>> getWfOrderList(RequestParams params) {

        return httpClient.request(
                0, DFBEnv.getBaseUrl(),
                "wfOrder/orderList", params, WFOrderListEntity.class, "wfOrderList");
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> deleteWfOrder(RequestParams params) {

        return httpClient.request(
                3, DFBEnv.getBaseUrl(),
                "wfOrder/deleteOrder", params, BaseEntity.class, "wfOrderDelete");
    }

    @Override
    public Observable<ApiResponse<WFOrderCancelPreEntity>> checkCancelWfOrder(RequestParams params) {
        // Sent with the same first argument, 0, as the list and detail queries, and parsed into
        // WFOrderCancelPreEntity rather than the entity that cancelWfOrder returns.
        return httpClient.request(
                0, DFBEnv.getBaseUrl(),
                "wfOrder/checkCancelWfOrder", params, WFOrderCancelPreEntity.class, "wfCheckCancelWfOrder");
    }

    @Override
    public Observable<ApiResponse<WFOrderCancelEntity>> cancelWfOrder(RequestParams params) {

        // Only this call passes 1 as the first argument; the queries pass 0, deleteWfOrder passes
        // 3 and confirmInHouse passes 2.
        return httpClient.request(
                1, DFBEnv.getBaseUrl(),
                "wfOrder/cancelWfOrder", params, WFOrderCancelEntity.class, "wfCancelWfOrder");
    }

    @Override
    public Observable<ApiResponse<WFOrderDetailEntity>> getWfOrderDetail(RequestParams params) {

        return httpClient.request(
                0, DFBEnv.getBaseUrl(),
                "wfOrder/getWfOrderDetail", params, WFOrderDetailEntity.class, "wfGetWfOrderDetail");
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> confirmInHouse(RequestParams params) {
        // Unlike the other labels in this class, "confirmInHouse" has no "wf" prefix. The path
        // differs from the matching call in UserOrderApiImpl only by the "wfOrder/" segment.
        return httpClient.request(2, DFBEnv.getBaseUrl(),
                "wfOrder/confirmInHouse", params, BaseEntity.class, "confirmInHouse");
    }


}

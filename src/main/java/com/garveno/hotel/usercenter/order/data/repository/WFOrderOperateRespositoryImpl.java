/*
 * Implements WFOrderOperateRespository the same way as UserOrderRepositoryImpl: each method packs
 * its arguments into RequestParams and returns the matching WFOrderOperateApi call passed through
 * RxScheduler.applySchedulers. Orders here are keyed by orderNo rather than orderId, and paging
 * values arrive and leave as strings. Besides list, detail, confirm, cancel and delete, it offers
 * a separate cancel-preview call that hits its own endpoint.
 */
package com.garveno.hotel.usercenter.order.data.repository;

import android.content.Context;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelPreEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderDetailEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderListEntity;
import com.garveno.hotel.usercenter.order.data.api.WFOrderOperateApi;
import com.garveno.hotel.usercenter.order.data.api.WFOrderOperateApiImpl;

import rx.Observable;

public class WFOrderOperateRespositoryImpl implements WFOrderOperateRespository {
    /**
     * Filled on the first getInstance call and then returned unchanged.
     */
    private static WFOrderOperateRespository instance;

    /**
     * The context from the first call reaches the constructor; contexts passed on later calls are
     * not used because the stored instance is returned.
     */
    public static WFOrderOperateRespository getInstance(Context context) {
        if (instance == null) {
            instance = new WFOrderOperateRespositoryImpl(context);
        }
        return instance;
    }

    WFOrderOperateApi api;

    /**
     * The api is obtained from WFOrderOperateApiImpl.getInstance() rather than built here with
     * new.
     */
    public WFOrderOperateRespositoryImpl(Context context) {
        api = WFOrderOperateApiImpl.getInstance();
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> confirmOrder(String accesstoken, String orderNo) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accesstoken);
        // This module identifies orders by the key orderNo, not orderId.
        params.putString("orderNo", orderNo);
        return RxScheduler.applySchedulers(api.confirmInHouse(params));
    }

    @Override
    public Observable<ApiResponse<WFOrderListEntity>> queryOrderList(String accesstoken, String page, String pageSize, String firstResult) {
        // Paging values are put as strings exactly as the caller passed them, with no parsing or
        // range check.
        RequestParams params = RequestParams.create();
        params.putString("access_token", accesstoken);
        params.putString("page", page);
        params.putString("pageSize", pageSize);
        params.putString("firstResult", firstResult);
        return RxScheduler.applySchedulers(api.getWfOrderList(params));
    }

    @Override
    public Observable<ApiResponse<WFOrderCancelPreEntity>> getCancelPreview(String accessToken, String orderNo) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putString("orderNo", orderNo);
        // The preview goes to checkCancelWfOrder, an endpoint apart from cancelWfOrder, and its
        // result is typed WFOrderCancelPreEntity rather than BaseEntity.
        return RxScheduler.applySchedulers(api.checkCancelWfOrder(params));
    }

    @Override
    public Observable<ApiResponse<WFOrderCancelEntity>> cancelOrder(String accessToken, String orderNo, String radioReason, String selfReason) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putString("orderNo", orderNo);
        params.putString("radioReason", radioReason);
        params.putString("selfReason", selfReason);
        // Unlike confirm and delete, the cancel result is typed WFOrderCancelEntity instead of a
        // plain BaseEntity.
        return RxScheduler.applySchedulers(api.cancelWfOrder(params));
    }

    @Override
    public Observable<ApiResponse<WFOrderDetailEntity>> getOrderDetail(String accessToken, String orderNo) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putString("orderNo", orderNo);
        return RxScheduler.applySchedulers(api.getWfOrderDetail(params));
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> deleteOrder(String accessToken, String orderNo) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putString("orderNo", orderNo);
        return RxScheduler.applySchedulers(api.deleteWfOrder(params));
    }
}

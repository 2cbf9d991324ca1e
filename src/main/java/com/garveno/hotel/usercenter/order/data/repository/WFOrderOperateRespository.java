/*
 * Declares the operations on WF orders: confirm, paged listing, cancel preview, cancel with
 * reasons, detail and delete. Each takes the access token and an order number and returns an
 * Observable of ApiResponse.
 */
package com.garveno.hotel.usercenter.order.data.repository;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelPreEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderDetailEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderListEntity;

import rx.Observable;

public interface WFOrderOperateRespository {
    Observable<ApiResponse<BaseEntity>> confirmOrder(String accesstoken, String orderNo);

    /**
     * Paging values are strings here and come in the order page, pageSize, firstResult, unlike the
     * int parameters of UserOrderRepository.queryOrderList.
     */
    Observable<ApiResponse<WFOrderListEntity>> queryOrderList(String accesstoken, String page, String pageSize, String firstResult);

    Observable<ApiResponse<WFOrderCancelPreEntity>> getCancelPreview(String accessToken, String orderNo);

    Observable<ApiResponse<WFOrderCancelEntity>> cancelOrder(String accessToken, String orderNo, String radioReason, String selfReason);

    Observable<ApiResponse<WFOrderDetailEntity>> getOrderDetail(String accessToken, String orderNo);

    Observable<ApiResponse<BaseEntity>> deleteOrder(String accessToken, String orderNo);
}

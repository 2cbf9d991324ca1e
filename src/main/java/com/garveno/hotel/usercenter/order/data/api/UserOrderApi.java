package com.garveno.hotel.usercenter.order.data.api;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.order.data.entity.OrderDetailEntity;
import com.garveno.hotel.usercenter.order.data.entity.OrderItemEntity;

import rx.Observable;

/**
 * 用户订单
 */
public interface UserOrderApi {

    /**
     * 获取订单详情
     */
    Observable<ApiResponse<OrderDetailEntity>> getOrderDetail(RequestParams params);

    /**
     * 获取订单列表
     */
    Observable<ApiResponse<OrderItemEntity>> getOrderList(RequestParams params);

    /**
     * 取消订单
     */
    Observable<ApiResponse<BaseEntity>> cancelOrder(RequestParams params);

    /**
     * 确认入住
     */
    Observable<ApiResponse<BaseEntity>> confirmInHouse(RequestParams params);

    /**
     * 删除订单
     */
    Observable<ApiResponse<BaseEntity>> deleteOrder(RequestParams params);
}

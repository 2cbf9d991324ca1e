package com.garveno.hotel.usercenter.order.data.api;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelPreEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderDetailEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderListEntity;

import rx.Observable;

/**
 * 无房订单
 */
public interface WFOrderOperateApi {

    /**
     * 获取无房订单列表
     */
    Observable<ApiResponse<WFOrderListEntity>> getWfOrderList(RequestParams params);

    /**
     * 获取无房订单详情
     */
    Observable<ApiResponse<WFOrderDetailEntity>> getWfOrderDetail(RequestParams params);

    /**
     * 删除无房订单
     */
    Observable<ApiResponse<BaseEntity>> deleteWfOrder(RequestParams params);

    /**
     * 取消无房前置查询
     */
    Observable<ApiResponse<WFOrderCancelPreEntity>> checkCancelWfOrder(RequestParams params);

    /**
     * 确认取消无房订单
     */
    Observable<ApiResponse<WFOrderCancelEntity>> cancelWfOrder(RequestParams params);


    /**
     * 确认入住
     */
    Observable<ApiResponse<BaseEntity>> confirmInHouse(RequestParams params);


}

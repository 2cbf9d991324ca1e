/*
 * Declares the order operations the user centre asks for: paged listing, deleting, cancelling with
 * two reasons, confirming, and fetching one order's details. Each call takes the access token and
 * returns an Observable of ApiResponse, so results arrive asynchronously to whoever subscribes.
 */
package com.garveno.hotel.usercenter.order.data.repository;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.order.data.entity.OrderDetailEntity;
import com.garveno.hotel.usercenter.order.data.entity.OrderItemEntity;

import rx.Observable;

public interface UserOrderRepository {
    /**
     * Paging passes both an offset, firstResult, and a page number alongside pageSize.
     */
    Observable<ApiResponse<OrderItemEntity>> queryOrderList(String accessToken,
                                                            int firstResult, int page,
                                                            int pageSize);

    Observable<ApiResponse<BaseEntity>> deleteOrder(String accessToken, String orderId);

    Observable<ApiResponse<BaseEntity>> cancelOrder(String accessToken, String orderId,
                                                    String radioReason, String selfReason);

    Observable<ApiResponse<BaseEntity>> confirmOrder(String accessToken, String orderId);

    Observable<ApiResponse<OrderDetailEntity>> getOrderDetail(String accessToken, String orderId);
}

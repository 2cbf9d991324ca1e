/*
 * Implements UserOrderRepository by packing each call's arguments into a RequestParams map,
 * handing it to the matching UserOrderApi method, and passing the resulting Observable through
 * RxScheduler.applySchedulers. Every request sends the token under the key access_token, and every
 * single-order call identifies the order under orderId. getInstance hands out one shared
 * repository, and each repository owns its own UserOrderApiImpl.
 */
package com.garveno.hotel.usercenter.order.data.repository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.usercenter.order.data.api.UserOrderApi;
import com.garveno.hotel.usercenter.order.data.api.UserOrderApiImpl;
import com.garveno.hotel.usercenter.order.data.entity.OrderDetailEntity;
import com.garveno.hotel.usercenter.order.data.entity.OrderItemEntity;

import rx.Observable;

public class UserOrderRepositoryImpl implements UserOrderRepository {
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static UserOrderRepository instance;

    /**
     * Returns the same object on every call after the first; because the constructor is public,
     * code that uses new gets a separate repository instead.
     */
    public static UserOrderRepository getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new UserOrderRepositoryImpl();
        }
        return instance;
    }

    UserOrderApi api;

    public UserOrderRepositoryImpl() {
        // Each repository builds its own api object, so repositories made with new do not share it
        // with the getInstance one.
        api = new UserOrderApiImpl();
    }

    @Override
    public Observable<ApiResponse<OrderItemEntity>> queryOrderList(String accessToken,
                                                                   int firstResult, int page,
                                                                   int pageSize) {
        // Key names must match what the endpoint expects; the offset and the page number are both
        // sent as ints next to pageSize.
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putInt("firstResult", firstResult);
        params.putInt("page", page);
        params.putInt("pageSize", pageSize);
        return RxScheduler.applySchedulers(api.getOrderList(params));
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> deleteOrder(String accessToken, String orderId) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        return RxScheduler.applySchedulers(api.deleteOrder(params));
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> cancelOrder(String accessToken, String orderId,
                                                           String radioReason, String selfReason) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        // Both reasons are sent side by side under separate keys; the repository does not choose
        // between them.
        params.putString("radioReason", radioReason);
        params.putString("selfReason", selfReason);
        return RxScheduler.applySchedulers(api.cancelOrder(params));
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> confirmOrder(String accessToken, String orderId) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        // Confirming an order is routed to the api's confirmInHouse endpoint.
        return RxScheduler.applySchedulers(api.confirmInHouse(params));
    }

    @Override
    public Observable<ApiResponse<OrderDetailEntity>> getOrderDetail(String accessToken,
                                                                     String orderId) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        params.putString("orderId", orderId);
        return RxScheduler.applySchedulers(api.getOrderDetail(params));
    }
}

/*
 * Implements the order repository in the same pattern as the hotel one. Each method copies its
 * arguments into RequestParams, always including access_token, calls the matching WFOrderApi
 * method and wraps the result with RxScheduler.applySchedulers. Nothing is cached here, and one
 * shared instance is handed out by getInstance.
 */
package com.garveno.hotel.endroom.data.repository;

import android.content.Context;

import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.endroom.data.api.WFOrderApi;
import com.garveno.hotel.endroom.data.api.WFOrderApiImpl;
import com.garveno.hotel.endroom.data.entity.WFConfirmOrderEntity;
import com.garveno.hotel.endroom.data.entity.WFMakeOrderEntity;
import com.garveno.hotel.endroom.data.entity.WFMakeOrderParam;
import com.garveno.hotel.endroom.data.entity.WFOrderChargeEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderSuccessEntity;

import rx.Observable;

public class WFOrderRepositoryImpl implements WFOrderRepository{

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static WFOrderRepository instance;
    WFOrderApi api = WFOrderApiImpl.getInstance();

    public WFOrderRepositoryImpl(Context context) {

    }

    public static WFOrderRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WFOrderRepositoryImpl(context);
        }
        return instance;
    }


    @Override
    public Observable<ApiResponse<WFMakeOrderEntity>> makeOrder(String token, WFMakeOrderParam param) {
        // Stays null unless param is non-null, so a null param makes this method return null
        // instead of an observable; callers must check before subscribing.
        Observable<ApiResponse<WFMakeOrderEntity>> observable = null;
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        if (param != null) {
            //注意使用的是hotelCode
            params.putString("hotelCode",param.hotelCode);
            params.putString("roomPriceId", param.roomPriceId);
            params.putString("inTime", param.inTime);
            params.putString("outTime", param.outTime);
            params.putString("hour", param.hour);
            params.putString("price", param.price);
            params.putString("payWay", param.payWay);
            params.putString("activityCodeId", param.activityCodeId);
            params.putString("contactPeople", param.contactPeople);
            params.putString("contactPhone", param.contactPhone);
            // The request is built and wrapped only inside this branch, after every order field
            // has been added.
            observable  = RxScheduler.applySchedulers(api.makeOrder(params));
        }
        return observable;
    }

    @Override
    public Observable<ApiResponse<WFOrderSuccessEntity>> getChargeResult(String token, String chargeId) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("chargeId", chargeId);
        // The charge id is resolved through the api's fetchOrderSuccess call.
        Observable<ApiResponse<WFOrderSuccessEntity>> observable = api.fetchOrderSuccess(params);
        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<WFOrderChargeEntity>> getOrderCharge(String token, String orderNo, String payWay) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("orderNo", orderNo);
        // The pay way is passed through exactly as the caller gives it.
        params.putString("payWay", payWay);
        Observable<ApiResponse<WFOrderChargeEntity>> observable = api.fetchOrderCharge(params);
        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<WFConfirmOrderEntity>> previewOrder(String token, String hotelCode,
                                                                      String roomPriceId, String inTime, String outTime) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("hotelCode", hotelCode);
        // The roomPriceId argument is sent under the key roomId here, while makeOrder sends it as
        // roomPriceId.
        params.putString("roomId", roomPriceId);
        params.putString("inTime", inTime);
        params.putString("outTime", outTime);
        Observable<ApiResponse<WFConfirmOrderEntity>> observable = api.fetchConfirmOrder(params);
        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<WFConfirmOrderEntity>> queryOrder(String token, String orderNo) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("orderNo", orderNo);
        // The lookup goes through fetchRepayInfo, which yields the same confirm-order entity type
        // that previewOrder returns.
        Observable<ApiResponse<WFConfirmOrderEntity>> observable = api.fetchRepayInfo(params);
        return RxScheduler.applySchedulers(observable);
    }
}

/*
 * Builds request parameters for hourly-room booking calls and hands them to the shared HourBookApi
 * instance. The calls cover placing an order, loading price or order details, requesting payment
 * data, checking a payment result and fetching a red envelope. Each method copies the access token
 * and its own arguments into a fresh RequestParams under fixed keys. It then wraps the API
 * observable with RxScheduler.applySchedulers before returning it. No state is kept between calls
 * except the singleton and the API reference.
 */
package com.garveno.hotel.hourroom.data.repository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.hourroom.data.api.HourBookApi;
import com.garveno.hotel.hourroom.data.api.HourBookApiImpl;
import com.garveno.hotel.hourroom.data.entity.BookOrderInfoEntity;
import com.garveno.hotel.hourroom.data.entity.BookOrderParams;
import com.garveno.hotel.hourroom.data.entity.OrderChargeEntity;
import com.garveno.hotel.hourroom.data.entity.OrderSuccessEntity;
import com.garveno.hotel.hourroom.data.entity.RedEnvelopeEntity;

import rx.Observable;

public class HourBookRepositoryImpl implements HourBookRepository {

    private static HourBookRepository instance;

    /**
     * Taken from the API singleton when the repository is constructed, so every call made through
     * this repository goes to that one client.
     */
    HourBookApi api = HourBookApiImpl.getInstance();

    /**
     * Lazy singleton: the first call creates the repository and later calls return the same
     * object; the context argument is never read.
     */
    public static HourBookRepository getBookRepository(@NonNull Context context) {
        if (instance == null) {
            instance = new HourBookRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse<OrderSuccessEntity>> createOrder(String token, BookOrderParams orderParams) {
        // Flattens BookOrderParams into request keys: price is sent as a double and the activity
        // code, through getCodeId(), as an int, while contact, arrival time and date stay strings.
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("roomPriceId", orderParams.roomPriceId);
        params.putDouble("price", orderParams.price);
        params.putString("payWay",orderParams.payWay);
        params.putInt("activityCodeId",orderParams.getCodeId());
        params.putString("contactPeople",orderParams.contactPeople);
        params.putString("contactPhone",orderParams.contactPhone);
        params.putString("comeTime",orderParams.comeTime);
        params.putString("comeDate",orderParams.comeDate);
        return RxScheduler.applySchedulers(api.makeOrder(params));
    }

    @Override
    public Observable<ApiResponse<BookOrderInfoEntity>> getRoomPriceOrderInfo(String token, String roomPriceId) {
        // Looks up by room price id and calls the API's getBookOrderInfo, whereas getBookOrderInfo
        // below sends an order id to getRepayInfo; the two share a result type but not an
        // endpoint.
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("roomPriceId", roomPriceId);
        return RxScheduler.applySchedulers(api.getBookOrderInfo(params));
    }

    @Override
    public Observable<ApiResponse<OrderChargeEntity>> getOrderCharge(String token, String orderId, String payWay) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("orderId", orderId);
        params.putString("payWay", payWay);
        return RxScheduler.applySchedulers(api.orderCharge(params));

    }

    @Override
    public Observable<ApiResponse<BookOrderInfoEntity>> getBookOrderInfo(String token, String orderId) {
        RequestParams params=RequestParams.create();
        params.putString("access_token",token);
        params.putString("orderId",orderId);
        return RxScheduler.applySchedulers(api.getRepayInfo(params));
    }

    @Override
    public Observable<ApiResponse<OrderSuccessEntity>> getPaymentResult(String token, String chargeId) {
        // Queried by the charge id rather than the order id, unlike the other order calls here.
        RequestParams params=RequestParams.create();
        params.putString("access_token",token);
        params.putString("chargeId",chargeId);
        return RxScheduler.applySchedulers(api.orderChargeSuccess(params));
    }

    @Override
    public Observable<ApiResponse<RedEnvelopeEntity>> getRedEnvelope(String token, String orderId) {
        RequestParams params=RequestParams.create();
        params.putString("access_token",token);
        params.putString("orderId",orderId);
        return RxScheduler.applySchedulers(api.getRedEnvelope(params));
    }
}

/*
 * Implements HourBookApi by giving each method a fixed server path and result class and passing
 * the call to the shared HttpClient. The HttpClient's Observable is returned unchanged.
 * getInstance builds one object lazily and returns that same object on later calls.
 */
package com.garveno.hotel.hourroom.data.api;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.hourroom.data.entity.BookOrderInfoEntity;
import com.garveno.hotel.hourroom.data.entity.OrderChargeEntity;
import com.garveno.hotel.hourroom.data.entity.OrderSuccessEntity;
import com.garveno.hotel.hourroom.data.entity.RedEnvelopeEntity;

import rx.Observable;

/**
 * Each call is one HttpClient request against DFBEnv.getBaseUrl(), read on every call, so a
 * changed host applies to the next request.
 */
public class HourBookApiImpl implements HourBookApi {

    /**
     * Null until the first getInstance call, then holds the object that every later call returns.
     */
    private static HourBookApi instance = null;

    /**
     * Fetched once, when this object is built; all six methods send through it.
     */
    HttpClient httpClient = HttpClient.getInstance();

    public static HourBookApi getInstance() {
        if (instance == null) {
            instance = new HourBookApiImpl();
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse<BookOrderInfoEntity>> getBookOrderInfo(RequestParams params) {
        // getBookOrderInfo and getRepayInfo use different paths, but both decode into
        // BookOrderInfoEntity, so one result type serves both.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "order/bookOrderInfo", params, BookOrderInfoEntity.class,
                "getBookOrderInfo");
    }

    @Override
    public Observable<ApiResponse<BookOrderInfoEntity>> getRepayInfo(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "order/getRepayInfo", params, BookOrderInfoEntity.class,
                "getRepayInfo");
    }

    @Override
    public Observable<ApiResponse<OrderSuccessEntity>> makeOrder(RequestParams params) {
        // makeOrder and orderCharge pass 1 as the first request argument, while the other four
        // methods pass 0.
        return httpClient.request(1, DFBEnv.getBaseUrl(),
                "order/makeOrder", params, OrderSuccessEntity.class,
                "makeOrder");
    }

    @Override
    public Observable<ApiResponse<OrderChargeEntity>> orderCharge(RequestParams params) {
        return httpClient.request(1, DFBEnv.getBaseUrl(),
                "charge/orderCharge", params, OrderChargeEntity.class,
                "orderCharge");
    }

    @Override
    public Observable<ApiResponse<OrderSuccessEntity>> orderChargeSuccess(RequestParams params) {
        // Sent to charge/orderChargeSuccess and decoded into OrderSuccessEntity, the same type
        // makeOrder returns.
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "charge/orderChargeSuccess", params, OrderSuccessEntity.class,
                "orderChargeSuccess");
    }

    @Override
    public Observable<ApiResponse<RedEnvelopeEntity>> getRedEnvelope(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(),
                "cardPackage/getRedEnvelope", params, RedEnvelopeEntity.class,
                "getRedEnvelope");
    }

}

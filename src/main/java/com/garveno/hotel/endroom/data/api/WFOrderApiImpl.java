/*
 * Implements WFOrderApi the same way as the hotel api does. Each method hands HttpClient a leading
 * int, the DFBEnv base URL, a path under wfOrder or wfCharge, the entity class to parse into and a
 * per-call string.
 */
package com.garveno.hotel.endroom.data.api;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.endroom.data.entity.WFConfirmOrderEntity;
import com.garveno.hotel.endroom.data.entity.WFMakeOrderEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderChargeEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderSuccessEntity;

import rx.Observable;

public class WFOrderApiImpl implements WFOrderApi {

    /**
     * Private here, unlike the public field in WFHotelApiImpl, so getInstance is the only way to
     * reach the instance.
     */
    private static WFOrderApi instance;
    HttpClient httpClient = HttpClient.getInstance();


    /**
     * The first call creates the instance; later calls return that same instance.
     */
    public static WFOrderApi getInstance() {
        if (instance == null) {
            instance = new WFOrderApiImpl();
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse<WFConfirmOrderEntity>> fetchConfirmOrder(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "wfOrder/bookOrderInfo", params, WFConfirmOrderEntity.class, "wfBookOrderInfo");
    }

    @Override
    public Observable<ApiResponse<WFMakeOrderEntity>> makeOrder(RequestParams params) {
        // makeOrder and fetchOrderCharge pass 1 as the leading argument, while the three fetch
        // calls that only read information pass 0.
        return httpClient.request(1, DFBEnv.getBaseUrl(), "wfOrder/makeOrder", params, WFMakeOrderEntity.class, "wfMakeOrder");
    }

    @Override
    public Observable<ApiResponse<WFOrderChargeEntity>> fetchOrderCharge(RequestParams params) {
        return httpClient.request(1, DFBEnv.getBaseUrl(), "wfCharge/orderCharge", params, WFOrderChargeEntity.class, "wfOrderCharge");
    }

    @Override
    public Observable<ApiResponse<WFOrderSuccessEntity>> fetchOrderSuccess(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "wfCharge/orderChargeSuccess", params, WFOrderSuccessEntity.class, "wforderChargeSuccess");
    }

    @Override
    public Observable<ApiResponse<WFConfirmOrderEntity>> fetchRepayInfo(RequestParams params) {
        // Repay info reuses WFConfirmOrderEntity, the same parse type as fetchConfirmOrder, but
        // comes from a different path.
        return httpClient.request(0, DFBEnv.getBaseUrl(), "wfOrder/getRepayInfo", params, WFConfirmOrderEntity.class, "getRepayInfo");
    }
}

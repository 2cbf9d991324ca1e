/*
 * Declares the order-related network calls as rx Observables of typed ApiResponse values. Two of
 * them, fetchConfirmOrder and fetchRepayInfo, parse into the same WFConfirmOrderEntity, so code
 * that consumes that type must handle data from either source.
 */
package com.garveno.hotel.endroom.data.api;

import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFConfirmOrderEntity;
import com.garveno.hotel.endroom.data.entity.WFMakeOrderEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderChargeEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderSuccessEntity;

import rx.Observable;

public interface WFOrderApi {

    Observable<ApiResponse<WFConfirmOrderEntity>> fetchConfirmOrder(RequestParams params);

    Observable<ApiResponse<WFMakeOrderEntity>> makeOrder(RequestParams params);

    Observable<ApiResponse<WFOrderChargeEntity>> fetchOrderCharge(RequestParams params);

    Observable<ApiResponse<WFOrderSuccessEntity>> fetchOrderSuccess(RequestParams params);

    Observable<ApiResponse<WFConfirmOrderEntity>> fetchRepayInfo(RequestParams params);
}

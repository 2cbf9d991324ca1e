/*
 * Implements the invoice endpoints by handing each call to the shared HttpClient with the DFBEnv
 * base URL, a path under invoiceManage/, the caller's params and the entity class for the
 * response. The query endpoints pass 0 as the first argument, while submit, cancel, charge and
 * charge-success pass 1. The last argument repeats the endpoint name. getInstance creates one
 * shared instance on first use.
 */
package com.garveno.hotel.usercenter.invoice.data.api;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceChargeEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceChargeSuccessEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceOrderListEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.SubmitInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserHistoryInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceDetailEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserLastInvoiceEntity;

import rx.Observable;

public class InvoiceInfoApiImpl implements InvoiceInfoApi {

    /**
     * Created on the first getInstance call and reused after that; the public constructor can
     * still make separate instances.
     */
    private static InvoiceInfoApi instance;
    /**
     * Package-private and set once in the constructor from the HttpClient singleton.
     */
    HttpClient httpClient;

    public static InvoiceInfoApi getInstance() {
        if (instance == null) {
            instance = new InvoiceInfoApiImpl();
        }
        return instance;
    }

    public InvoiceInfoApiImpl() {
        httpClient = HttpClient.getInstance();
    }

    @Override
    public Observable<ApiResponse<UserInvoiceEntity>> getUserInvoiceSumPrice(RequestParams params) {
        // The base URL is read on each call, not cached, so a changed DFBEnv value applies to
        // later requests.
        return httpClient.request(0, DFBEnv.getBaseUrl(), "invoiceManage/getUserInvoiceSumPrice", params, UserInvoiceEntity.class, "getUserInvoiceSumPrice");
    }

    @Override
    public Observable<ApiResponse<InvoiceOrderListEntity>> getInvoiceOrderList(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "invoiceManage/getInvoiceOrderList", params, InvoiceOrderListEntity.class, "getInvoiceOrderList");
    }

    @Override
    public Observable<ApiResponse<UserLastInvoiceEntity>> getUserLastInvoiceInfo(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "invoiceManage/getUserLastInvoiceInfo", params, UserLastInvoiceEntity.class, "getUserLastInvoiceInfo");
    }

    @Override
    public Observable<ApiResponse<UserHistoryInvoiceEntity>> getUserHistoryInvoices(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "invoiceManage/getUserHistoryInvoices", params, UserHistoryInvoiceEntity.class, "getUserHistoryInvoices");
    }

    @Override
    public Observable<ApiResponse<UserInvoiceDetailEntity>> getUserInvoiceDetail(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "invoiceManage/getUserInvoiceDetail", params, UserInvoiceDetailEntity.class, "getUserInvoiceDetail");
    }

    @Override
    public Observable<ApiResponse<SubmitInvoiceEntity>> submitUserInvoice(RequestParams params) {
        // The first argument 1 is shared by all four endpoints that submit or change invoice data.
        return httpClient.request(1, DFBEnv.getBaseUrl(), "invoiceManage/submitUserInvoice", params, SubmitInvoiceEntity.class, "submitUserInvoice");
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> cancelInvoice(RequestParams params) {
        // The cancel response is parsed as a plain BaseEntity, since no specific entity type is
        // used for it.
        return httpClient.request(1, DFBEnv.getBaseUrl(), "invoiceManage/cancelInvoice", params, BaseEntity.class, "cancelInvoice");
    }

    @Override
    public Observable<ApiResponse<InvoiceChargeEntity>> invoiceCharge(RequestParams params) {
        return httpClient.request(1, DFBEnv.getBaseUrl(), "invoiceManage/invoiceCharge", params, InvoiceChargeEntity.class, "invoiceCharge");
    }

    @Override
    public Observable<ApiResponse<InvoiceChargeSuccessEntity>> invoiceChargeSuccess(RequestParams params) {
        // Follows the same pattern as invoiceCharge, with its own path, response class and name.
        return httpClient.request(1, DFBEnv.getBaseUrl(), "invoiceManage/invoiceChargeSuccess", params, InvoiceChargeSuccessEntity.class, "invoiceChargeSuccess");
    }

}

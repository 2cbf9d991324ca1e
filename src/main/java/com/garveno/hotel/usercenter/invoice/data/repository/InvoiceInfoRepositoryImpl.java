/*
 * Turns each repository call into a request. Every method creates a fresh RequestParams, puts the
 * caller's token under access_token, adds any call-specific keys and hands the params to the
 * matching InvoiceInfoApi method. That method's Observable is passed through
 * RxScheduler.applySchedulers before being returned. One instance is shared through getInstance,
 * holding the api object obtained once at construction, and no method changes that state between
 * requests.
 */
package com.garveno.hotel.usercenter.invoice.data.repository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.usercenter.invoice.data.api.InvoiceInfoApi;
import com.garveno.hotel.usercenter.invoice.data.api.InvoiceInfoApiImpl;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceChargeEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceChargeSuccessEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceInfoParams;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceOrderListEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.SubmitInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserHistoryInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceDetailEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserLastInvoiceEntity;

import rx.Observable;

/**
 * 接口实现类  调用api获取数据
 */
public class InvoiceInfoRepositoryImpl implements InvoiceInfoRepository {
    /**
     * Set by getInstance on its first call and returned on every later call.
     */
    private static InvoiceInfoRepository instance;
    /**
     * Fetched from InvoiceInfoApiImpl.getInstance in the constructor and only read afterwards.
     */
    private InvoiceInfoApi api;

    public InvoiceInfoRepositoryImpl() {
        api = InvoiceInfoApiImpl.getInstance();
    }

    /**
     * Returns the shared instance, creating it on the first call; because the constructor is
     * public, code that calls it directly gets a separate object outside this shared one.
     */
    public static InvoiceInfoRepository getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new InvoiceInfoRepositoryImpl();
        }
        return instance;
    }

    @Override//1.用户发票信息 统计及信息
    public Observable<ApiResponse<UserInvoiceEntity>> getInvoiceSummary(String token) {
        // A new RequestParams for each call keeps the keys of one request out of the next.
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        return RxScheduler.applySchedulers(api.getUserInvoiceSumPrice(params));
    }

    @Override//2.开具发票
    public Observable<ApiResponse<SubmitInvoiceEntity>> submitInvoice(String token, InvoiceInfoParams param) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        // param must be non-null, since each of its getters is called; any field never set reaches
        // putString as null. Keys mirror the field names exactly, eMail included.
        params.putString("orderId", param.getOrderId());
        params.putString("invoiceTitle", param.getInvoiceTitle());
        params.putString("content", param.getContent());
        params.putString("billMode", param.getBillMode());
        params.putString("payType", param.getPayType());
        params.putString("orderPrice", param.getOrderPrice());
        params.putString("expressFee", param.getExpressFee());
        params.putString("amount", param.getAmount());

        params.putString("consignee", param.getConsignee());
        params.putString("address", param.getAddress());
        params.putString("eMail", param.getEMail());
        params.putString("phone", param.getPhone());
        params.putString("province", param.getProvince());
        params.putString("city", param.getCity());
        params.putString("district", param.getDistrict());

        return RxScheduler.applySchedulers(api.submitUserInvoice(params));
    }

    @Override//3.发票详情
    public Observable<ApiResponse<UserInvoiceDetailEntity>> getUserInvoiceDetail(String token, String dfbExpressNo) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("dfbExpressNo", dfbExpressNo);
        return RxScheduler.applySchedulers(api.getUserInvoiceDetail(params));
    }

    @Override//4.发票费用
    public Observable<ApiResponse<InvoiceChargeEntity>> getInvoiceCharge(String token, String dfbExpressNo, String payWay) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("dfbExpressNo", dfbExpressNo);
        // Uses the same dfbExpressNo key as the detail and cancel requests, plus payWay as passed
        // by the caller.
        params.putString("payWay", payWay);
        return RxScheduler.applySchedulers(api.invoiceCharge(params));
    }

    @Override//5.用户可开发票订单
    public Observable<ApiResponse<InvoiceOrderListEntity>> getInvoiceOrderList(String token) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        return RxScheduler.applySchedulers(api.getInvoiceOrderList(params));
    }

    /**
     * The api method called is cancelInvoice, with token and dfbExpressNo as the only keys, and
     * the response body is typed as a plain BaseEntity.
     */
    @Override//6.取消发票
    public Observable<ApiResponse<BaseEntity>> getInvoiceExpressInfo(String token, String dfbExpressNo) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("dfbExpressNo", dfbExpressNo);
        return RxScheduler.applySchedulers(api.cancelInvoice(params));
    }

    @Override//7.用户最近一次开票信息
    public Observable<ApiResponse<UserLastInvoiceEntity>> getLastInvoice(String token) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        return RxScheduler.applySchedulers(api.getUserLastInvoiceInfo(params));
    }

    /**
     * Sends chargeId, the same key that InvoiceChargeEntity carries, and yields an
     * InvoiceChargeSuccessEntity.
     */
    @Override//8.返回支付结果
    public Observable<ApiResponse<InvoiceChargeSuccessEntity>> getInvoiceChargeSuccess(String token, String chargeId) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("chargeId", chargeId);
        return RxScheduler.applySchedulers(api.invoiceChargeSuccess(params));
    }

    @Override//9.历史开票信息
    public Observable<ApiResponse<UserHistoryInvoiceEntity>> getInvoiceHistory(String token) {
        // Only the token is sent, as in the summary, order list and last-invoice calls.
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        return RxScheduler.applySchedulers(api.getUserHistoryInvoices(params));
    }
}

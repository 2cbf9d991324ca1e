/*
 * Shows one invoice's detail and its delivery state, and lets the user view its orders, edit and
 * pay it, or cancel it. onCreate reads the express number from the intent, sets the repository and
 * key, binds the views, then calls loadData. The response entity is stored in invoiceDetail, which
 * the click handlers and the cancel request reuse. Its numeric status picks one of three panels:
 * the pay/cancel bar, the tips with a send time, or the express header. Cancelling goes through a
 * confirm dialog and finishes on code 1. Destroying the screen posts a WFInvoiceEvent on the
 * default EventBus.
 */
package com.garveno.hotel.usercenter.invoice.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.invoice.WFInvoiceEvent;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceDetailEntity;
import com.garveno.hotel.usercenter.invoice.data.repository.InvoiceInfoRepository;
import com.garveno.hotel.usercenter.invoice.data.repository.InvoiceInfoRepositoryImpl;

import de.greenrobot.event.EventBus;

public class InvoiceInfoSubmitSuccessActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout headLayout;
    private TextView sdNumView;
    private TextView expressCompanyView;
    private TextView sendTimeView;
    private TextView invoiceContentView;
    private TextView invoiceMoneyView;
    private TextView nameAndPhoneView;
    private TextView companyNameView;
    private TextView addressView;
    private TextView watchOrderButton;
    private LinearLayout tipsLayout;
    private TextView timeView;
    private LinearLayout bottomLayout;
    private TextView payOrderButton;
    private TextView cancelOrderButton;
    private InvoiceInfoRepository repository;
    private String invoiceId;
    private String expressNo;
    /**
     * Null until the detail response arrives; the order, pay and cancel handlers all read it.
     */
    private UserInvoiceDetailEntity invoiceDetail;
    /**
     * Used only by the cancel request; the detail load uses the base class's
     * showLoading/showContent instead.
     */
    private ShowLoading loadingDialog;

    /**
     * 绑定数据
     */
    private void bindDetail(UserInvoiceDetailEntity entity) {
        // The content code is mapped through the "invoiceContent" table of BasicDataSession, and
        // the same lookup is reused for the title line below.
        invoiceContentView.setText(BasicDataSession.lookup("invoiceContent",
                entity.getContent()));
        invoiceMoneyView.setText(getString(R.string.common_price_symbol) + entity.getSumAmount());
        nameAndPhoneView.setText(entity.getConsignee()+"  "+entity.getPhone());
        companyNameView.setText(entity.getInvoiceTitle()+"/"+
                BasicDataSession.lookup("invoiceContent", entity.getContent()));
        addressView.setText(entity.getProvince()+entity.getCity()
                +entity.getDistrict()+entity.getAddress());
        // The order count in the button label comes from getOrderList().size(), so the entity must
        // carry a non-null order list.
        watchOrderButton.setText("查看发票包含的订单("+entity.getOrderList().size()+")");
    }

    private void showTime(UserInvoiceDetailEntity entity) {
        // Shows the send time to the second, while the express header uses minutes only.
        String temp = DateUtil.format("yyyy-MM-dd HH:mm:ss",
                entity.getExpressSendTime());
        timeView.setText(temp);
        tipsLayout.setVisibility(View.VISIBLE);
    }

    private void showBottomBar(UserInvoiceDetailEntity entity) {
        // The entity is not read here; the bar just replaces the tips panel.
        bottomLayout.setVisibility(View.VISIBLE);
        tipsLayout.setVisibility(View.GONE);
    }

    private void showExpressInfo(UserInvoiceDetailEntity entity) {
        headLayout.setVisibility(View.VISIBLE);
        // The express company code is mapped through the "expressCompany" table in the same way as
        // the invoice content.
        expressCompanyView.setText(BasicDataSession.lookup("expressCompany", entity.getExpressCom()));
        sdNumView.setText(entity.getExpressNo());
        tipsLayout.setVisibility(View.GONE);
        String temp = DateUtil.format("yyyy-MM-dd HH:mm",
                entity.getExpressSendTime());
        sendTimeView.setText(temp);
    }

    private void initViews() {
        watchOrderButton = (TextView) findViewById(R.id.tv_watch_order);
        watchOrderButton.setOnClickListener(this);
        headLayout = (LinearLayout) findViewById(R.id.ll_head);
        sdNumView = (TextView) findViewById(R.id.tv_sd_num);
        expressCompanyView = (TextView) findViewById(R.id.tv_express_company);
        sendTimeView = (TextView) findViewById(R.id.tv_send_time);
        invoiceContentView = (TextView) findViewById(R.id.tv_invoice_content);
        invoiceMoneyView = (TextView) findViewById(R.id.tv_invoice_money);
        nameAndPhoneView = (TextView) findViewById(R.id.tv_name_phone);
        companyNameView = (TextView) findViewById(R.id.tv_company_name);
        addressView =  (TextView) findViewById(R.id.tv_address);
        watchOrderButton = (TextView) findViewById(R.id.tv_watch_order);
        tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
        timeView = (TextView) findViewById(R.id.tv_time);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        payOrderButton = (TextView) findViewById(R.id.tv_pay_order);
        payOrderButton.setOnClickListener(this);
        cancelOrderButton = (TextView) findViewById(R.id.tv_cancel_order);
        cancelOrderButton.setOnClickListener(this);

    }

    /**
     * 展示取消订单对话框
     */
    private void showCancelDialog() {
        CustomAlterDialog dialog = new CustomAlterDialog(this);
        dialog.setMessage("确定取消订单？");
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Shown before the request and dismissed in both the error and response paths.
                loadingDialog.show("");

                // Sends the current key with the dfbExpressNo of the loaded detail, so it relies
                // on invoiceDetail having been stored by loadData. The bar holding the cancel
                // button only becomes visible after that happens.
                repository.getInvoiceExpressInfo(invoiceId, invoiceDetail.getDfbExpressNo())
                        .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        // The base subscriber delivers an untyped Object; it is cast here and
                        // handed to onResponse, which is not an override and is only called from
                        // this line.
                        onResponse((ApiResponse<BaseEntity>) response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.logDebug("hotelDetailInteractor", e.toString());
                        loadingDialog.dismiss();

                        showDefaultError();
                    }

                    public void onResponse(ApiResponse<BaseEntity> response) {
                        super.onNext(response);
                        LogUtil.logDebug("hotelDetailInteractor", response.toString());
                        loadingDialog.dismiss();

                        if (response == null) {
                            showDefaultError();
                        } else {
                            // Every non-null response is passed to ErrorMessageUtil before its
                            // code is checked.
                            ErrorMessageUtil.showErrorMessage(InvoiceInfoSubmitSuccessActivity.this,
                                    response);
                            LogUtil.logDebug("userInvoiceEntity", response.toString());

                            // Code 1 shows a success toast and closes the screen. Any other code
                            // shows the default error; the server message is toasted too, except
                            // for code 2.
                            if (response.getCode() != 1) {
                                if (response.getCode() != 1 && response.getCode() != 2) {
                                    DFBToast.showToast(InvoiceInfoSubmitSuccessActivity.this, response
                                            .getMessage());
                                }
                                showDefaultError();
                            } else {
                                DFBToast.showToast(InvoiceInfoSubmitSuccessActivity.this, "取消订单成功!");
                                finish();
                            }
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    private void goToEditInvoice() {
        Intent intent = new Intent(InvoiceInfoSubmitSuccessActivity.this, InvoiceInfoEditActivity.class);
        // Hands the whole loaded entity to the edit screen, then finishes so Back does not return
        // to this one.
        intent.putExtra("userInvoiceDetailEntity", invoiceDetail);
        startActivity(intent);
        finish();

    }

    @Override
    protected void loadData(boolean showLoading) {
        super.loadData(showLoading);

        showLoading();

        // Uses the key and express number set in onCreate; the same untyped-onNext-to-onResponse
        // pattern as the cancel request follows.
        repository.getUserInvoiceDetail(invoiceId, expressNo)
                .subscribe(new BaseSubscriber() {
                    @Override
            public void onNext(Object response) {
                onResponse((ApiResponse<UserInvoiceDetailEntity>) response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.logDebug("hotelDetailInteractor", e.toString());

                showDefaultError();
            }

            public void onResponse(ApiResponse<UserInvoiceDetailEntity> response) {
                super.onNext(response);
                LogUtil.logDebug("hotelDetailInteractor", response.toString());

                ErrorMessageUtil.showErrorMessage(InvoiceInfoSubmitSuccessActivity.this,
                        response);
                LogUtil.logDebug("userInvoiceEntity", response.toString());

                // A null response or a missing first item counts as failure. The server message is
                // toasted unless the code is 1 or 2.
                if (response == null || response.getFirstData() == null) {
                    if (response != null && response.getCode() != 1 && response.getCode() != 2) {
                        DFBToast.showToast(InvoiceInfoSubmitSuccessActivity.this, response
                                .getMessage());
                    }
                    showDefaultError();
                } else {
                    // Stored before binding so the click handlers can use it from now on.
                    invoiceDetail = response.getFirstData();
                    bindDetail(invoiceDetail);
                    // The status string is parsed as an int; for example "2" shows the express
                    // header. Any value other than 0, 1 or 2 leaves only the common fields, with
                    // no bar, tips or header. A non-numeric status makes parseInt throw
                    // NumberFormatException.
                    switch (Integer.parseInt(response.getFirstData().getStatus())) {
                        case 0:
                            showBottomBar(response.getFirstData());
                            break;
                        case 1:
                            showTime(response.getFirstData());
                            break;
                        case 2:
                            showExpressInfo(response.getFirstData());
                            break;
                        default:
                            break;
                    }
                    showContent();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_watch_order:
                // Guards both against the detail not being loaded yet and against an empty order
                // list.
                if (invoiceDetail == null || invoiceDetail.getOrderList().size() <=0) {
                    DFBToast.showToast(InvoiceInfoSubmitSuccessActivity.this,
                            "该发票未包含订单!");
                    break;
                }
                Intent intent = new Intent(this, InvoiceIncludeOrder.class);
                intent.putExtra("userInvoiceDetailEntity", invoiceDetail);
                startActivity(intent);
                break;
            case R.id.tv_pay_order:
                // Reads invoiceDetail directly; this button sits in the bottom bar, which only
                // showBottomBar makes visible, after the detail is stored.
                if (invoiceDetail.getOrderList().size() <= 0) {
                    DFBToast.showToast(InvoiceInfoSubmitSuccessActivity.this,
                            "该发票未包含订单!");
                    break;
                }
                goToEditInvoice();
                break;
            case R.id.tv_cancel_order:
                showCancelDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_submit_success);
        // Created before any request so the cancel flow can show it.
        loadingDialog = new ShowLoading(this);

        setTitleText("发票和寄送信息");

        // Null if the caller did not put a "dfbExpressNo" extra; it is passed as-is to the detail
        // request.
        expressNo = getIntent().getStringExtra("dfbExpressNo");
        repository = InvoiceInfoRepositoryImpl.getInstance(this);
        // The detail and cancel requests are keyed by the logged-in token from getLoggedInId().
        invoiceId = getLoggedInId();
        // Views must be bound before loadData, because its callbacks write straight into them.
        initViews();
        loadData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted each time the screen is destroyed, whether after a cancel, after going to edit,
        // or after Back.
        EventBus.getDefault().post(new WFInvoiceEvent());
    }
}

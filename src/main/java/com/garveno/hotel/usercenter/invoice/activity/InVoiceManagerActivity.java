/*
 * Screen showing the user's invoiceable total and order count, with buttons to request an invoice
 * or view invoice history. onCreate binds the views and loads a summary from the invoice
 * repository using the logged-in id as token. The response is shown with showInvoiceSummary on
 * success or with the default error view. onRestart loads again, so the totals are refreshed after
 * the user returns from either child screen.
 */
package com.garveno.hotel.usercenter.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.repository.InvoiceInfoRepository;
import com.garveno.hotel.usercenter.invoice.data.repository.InvoiceInfoRepositoryImpl;

public class InVoiceManagerActivity extends BaseActivity implements View.OnClickListener {

    View takeInvoiceButton;
    View historyButton;
    private TextView moneyText;
    private TextView orderNumText;
    private InvoiceInfoRepository repository;
    private String token;
    private UserInvoiceEntity invoiceEntity;
    /**
     * Reads only the first data element. An unparsable or null sumPrice is logged and shown as 0.
     * For example, "128.5" is passed to formatMoney as 128.5 and shown after "￥". The caller has
     * already checked that data is non-empty.
     */
    private void showInvoiceSummary(ApiResponse<UserInvoiceEntity> entity) {

        double d = 0.0d;
        try {
            d = Double.parseDouble(entity.getData().get(0).getSumPrice());
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        moneyText.setText("￥" + MoneyFormatUtil.formatMoney(d));
        orderNumText.setText(entity.getData().get(0).getOrderCount() + "张订单");
    }


    private void bindViews(){
        takeInvoiceButton=findViewById(R.id.take_invoice);
        historyButton=findViewById(R.id.history_invoice);

        takeInvoiceButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        moneyText= (TextView) findViewById(R.id.tv_invoice_money);
        orderNumText= (TextView) findViewById(R.id.tv_order_num);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // invoiceEntity is never assigned in this class, so this check always passes and the
        // loading view is shown on each load.
        if(invoiceEntity == null){
            showLoading();
        }
        // BaseSubscriber is used raw, so onNext receives an Object and must cast it before
        // handleResponse.
        repository.getInvoiceSummary(token).subscribe(new BaseSubscriber() {

            public void handleResponse(ApiResponse<UserInvoiceEntity> userInvoiceEntityApiResponse) {
                super.onNext(userInvoiceEntityApiResponse);
                LogUtil.logInfo("hotelDetailInteractor", userInvoiceEntityApiResponse.toString());

                 if (userInvoiceEntityApiResponse == null) {
                    showDefaultError();
                } else {
                     // Runs for every non-null response, whatever its outcome, before the data is
                     // checked.
                     ErrorMessageUtil.showErrorMessage(InVoiceManagerActivity.this,
                                     userInvoiceEntityApiResponse);
                     LogUtil.logInfo("userInvoiceEntity", userInvoiceEntityApiResponse.toString());

                     if (userInvoiceEntityApiResponse.getData() == null
                             || userInvoiceEntityApiResponse.getData().isEmpty()) {
                        // With no data, codes 1 and 2 show no toast. Any other code shows the
                        // server message. All of these cases end on the error view.
                        if (userInvoiceEntityApiResponse.getCode() == 1
                                || userInvoiceEntityApiResponse.getCode() == 2) {
                        } else {
                            DFBToast.showToast(InVoiceManagerActivity.this,
                                    userInvoiceEntityApiResponse.getMessage());
                        }
                        showDefaultError();
                    } else {
                        //显示金额和张数
                        showInvoiceSummary(userInvoiceEntityApiResponse);
                        showContent();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.logInfo("hotelDetailInteractor", e.toString());
                showDefaultError();
            }

            @Override
            public void onNext(Object o) {
                // Casts to a raw ApiResponse. A payload of another type would throw
                // ClassCastException here.
                handleResponse((ApiResponse) o);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids are read from the bound buttons, so bindViews must have run before any click.
        if(v.getId()==takeInvoiceButton.getId()){
            startActivity(new Intent(this,TakeInvoiceActivity.class));
        }else if(v.getId()==historyButton.getId()){
            startActivity(new Intent(this,InvoiceHistoryListActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manager);
        setTitleText("发票管理");
        // The token and repository must be set before loadData, and bindViews must run before it
        // too, because the response handler writes to moneyText and orderNumText.
        token=getLoggedInId();
        repository=InvoiceInfoRepositoryImpl.getInstance(this);
        bindViews();
        loadData(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData(true);
    }
}

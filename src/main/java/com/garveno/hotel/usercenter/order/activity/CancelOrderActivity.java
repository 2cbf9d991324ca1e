/*
 * Screen that cancels an order and collects a reason for it. onCreate reads the order id and paid
 * flag from the intent, binds the views and sends a cancel request at once. Tapping the top-right
 * button checks the typed text, then sends another request with the chosen reason and that text.
 * Each request shows a loading dialog that every outcome dismisses. Success posts an
 * OrderStatusChangedEvent and shows a refund or a success dialog depending on the paid flag, while
 * each failure shows a toast and finishes.
 */
package com.garveno.hotel.usercenter.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.MatchUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.order.data.repository.UserOrderRepository;
import com.garveno.hotel.usercenter.order.data.repository.UserOrderRepositoryImpl;
import com.garveno.hotel.usercenter.order.event.OrderStatusChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderActivity extends BaseActivity implements
        DialogInterface.OnDismissListener, View.OnClickListener {

    @Bind(R.id.ibt_top_navigation_right)
    ImageButton mCancelButton;
    @Bind(R.id.rg_cancel_reason)
    RadioGroup mCancelReasonRadioGroup;
    @Bind(R.id.et_self_reason)
    EditText mSelfReasonEditText;

    private ShowLoading loadingDialog;
    private String orderId;
    private String orderNo;
    private List<String> cancelReasons = new ArrayList<>();
    private boolean payed;
    private CustomAlterDialog alterDialog;

    /**
     * Replaces the radio group's buttons with one button per reason string, each drawing the
     * selector icon at the left in place of the default radio circle.
     */
    void showCancelReasons(List<String> lists) {
        // A null or empty list returns early and keeps whatever buttons are already there.
        if (lists == null || (lists != null && lists.isEmpty())) return;
        // Guards against a call that arrives before ButterKnife has bound the group.
        if (mCancelReasonRadioGroup == null) return;
        final int compoundDrawablesWidth = DensityUtil.dp2px(this, 18);
        final int compoundDrawablesPadding = DensityUtil.dp2px(this, 12);
        final int radioButtonHeight = DensityUtil.dp2px(this, 36);
        // Clearing first makes a repeated call replace the buttons instead of adding to them.
        mCancelReasonRadioGroup.removeAllViews();
        for (String cancelReason : lists) {
            RadioButton radioButton = new RadioButton(this);
            // A transparent button drawable hides the default circle, so the compound drawable
            // below acts as the check mark.
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setBackgroundResource(android.R.color.transparent);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_order_cancel_radio_selector);
            // setCompoundDrawables draws with the drawable's current bounds, so they must be set
            // here or the icon stays invisible.
            drawable.setBounds(0, 0, compoundDrawablesWidth, compoundDrawablesWidth);
            radioButton.setCompoundDrawables(drawable, null, null, null);
            radioButton.setCompoundDrawablePadding(compoundDrawablesPadding);
            radioButton.setText(cancelReason);
            radioButton.setTextColor(ContextCompat.getColor(this,R.color.color8));
            radioButton.setPadding(1, 0, 0,0);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, radioButtonHeight);
            radioButton.setLayoutParams(layoutParams);
            mCancelReasonRadioGroup.addView(radioButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        // The repository must be set before cancelOrder runs at the end of onCreate.
        userOrderRepository = UserOrderRepositoryImpl.getInstance(this);
        // Binding has to come before mCancelButton is used below.
        ButterKnife.bind(this);
        loadingDialog = new ShowLoading(this);
        loadingDialog.setDismissListener(this);

        setTopTitle("取消订单");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("intent_order_detail_order_id");
        payed = intent.getBooleanExtra("intent_order_payed", false);
        // Without an order id no request can be built, so the screen shows a toast and closes, and
        // return skips the setup and the request.
        if (TextUtils.isEmpty(orderId)) {
            DFBToast.showToast(this, "初始化参数错误");
            finish();
            return;
        }
        mCancelButton.setImageResource(R.drawable.ic_right_brown);
        mCancelButton.setVisibility(View.VISIBLE);
        mCancelButton.setOnClickListener(this);
        orderNo = getOrderNo();
        // The first request goes out with null reason code and detail.
        cancelOrder(orderNo, orderId, null, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    private UserOrderRepository userOrderRepository;

    /**
     * Shows the loading dialog and subscribes to the repository call. A null response or an error
     * shows a fixed failure toast and finishes. Code 1 counts as success. Any other code shows the
     * server message and finishes.
     */
    private void cancelOrder(String orderNo, final String orderId, String canceReasonCode, String canceReasonDetail) {
        loadingDialog.show("正在取消订单");
        userOrderRepository.cancelOrder(orderNo, orderId, canceReasonCode, canceReasonDetail).subscribe(new BaseSubscriber<ApiResponse<BaseEntity>>() {
            public void onCancelOrderResponse(ApiResponse<BaseEntity> response) {
                super.onNext(response);
                loadingDialog.dismiss();
                if (response == null) {
                    DFBToast.showToast(CancelOrderActivity.this, "取消订单失败");
                    finish();
                } else if (response.getCode() == 1) {
                    // The event carries the order id so that listeners of OrderStatusChangedEvent
                    // can update that order.
                    EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, OrderStatusChangedEvent.EventType.CANCEL_ORDER));
                    // Paid orders get the refund message instead of the plain success message.
                    if (payed) {
                        showRefundDialog();
                    } else {
                        showCancelSuccessDialog();
                    }
                } else {
                    DFBToast.showToast(CancelOrderActivity.this, response.getMessage());
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingDialog.dismiss();
                DFBToast.showToast(CancelOrderActivity.this, "取消订单失败");
                finish();
            }

            // Forwards to onCancelOrderResponse, whose super.onNext call keeps BaseSubscriber's
            // own handling.
            @Override
            public void onNext(ApiResponse<BaseEntity> response) {
                onCancelOrderResponse(response);
            }
        });
    }


    private void showRefundDialog() {
        // One dialog instance is shared by both result dialogs, so each call sets the message and
        // listener again.
        if (alterDialog == null) {
            alterDialog = new CustomAlterDialog(this);
        }
        // The dialog cannot be closed by an outside touch or the back key, so the confirm
        // listener, which finishes the screen, is what ends it.
        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.setCancelable(false);
        alterDialog.setMessage(getString(R.string.text_refund));
        alterDialog.setHideButtons(true);
        alterDialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alterDialog.show();
    }

    private void showCancelSuccessDialog() {
        if (alterDialog == null) {
            alterDialog = new CustomAlterDialog(this);
        }
        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.setCancelable(false);
        alterDialog.setMessage(getString(R.string.text_cancel_success));
        alterDialog.setHideButtons(true);
        alterDialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alterDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCancelButton.getId()) {
            // With no button checked this is -1, findViewById(-1) returns null, and the reason
            // becomes an empty string.
            int index = mCancelReasonRadioGroup.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) findViewById(index);
            String cancelReason = radioButton != null ? radioButton.getText().toString() : "";
            String selfReason = mSelfReasonEditText.getText().toString();

            //检查是否含有特殊字符
            if(!MatchUtil.matches2(selfReason, MatchUtil.alphanumericRegex)){
                // Text that fails the alphanumeric check stops here, before any request is sent.
                DFBToast.showToast(CancelOrderActivity.this, "包含特殊字符");
                return;
            }

            // The selected button's text goes as the reason code and the typed text as the detail.
            cancelOrder(orderNo, orderId, cancelReason, selfReason);
            // The analytics event is logged as soon as the request is sent, before any response
            // arrives.
            DFBMobclickAgent.onEvent(CancelOrderActivity.this, "OrderListCancelSuccess");
        }
    }
}

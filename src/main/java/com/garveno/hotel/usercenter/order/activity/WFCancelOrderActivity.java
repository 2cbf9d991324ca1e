/*
 * Screen for cancelling an order. It reads the order id and a paid flag from the launch Intent. It
 * calls the cancel endpoint once on entry with null reasons, and again when the top-right button
 * is tapped, this time with the checked radio reason and the free-text reason. Each call shows a
 * loading indicator. A response with code 1 posts a WFOrderStatusChangedEvent for known cancel
 * statuses and shows a dialog whose button finishes the screen; failures show a toast and finish.
 * showCancelReasons fills the radio group from CancelReasonsSubscriber, and onDestroy drops the
 * latest subscription.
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
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.MatchUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelEntity;
import com.garveno.hotel.usercenter.order.data.repository.UserOrderRepository;
import com.garveno.hotel.usercenter.order.data.repository.UserOrderRepositoryImpl;
import com.garveno.hotel.usercenter.order.data.repository.WFOrderOperateRespository;
import com.garveno.hotel.usercenter.order.data.repository.WFOrderOperateRespositoryImpl;
import com.garveno.hotel.usercenter.order.event.WFOrderStatusChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class WFCancelOrderActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {
    private String orderId;
    private boolean isPayed;
    private UserOrderRepository userOrderRepository;
    private WFOrderOperateRespository operateRepository;
    private List<String> cancelReasons = new ArrayList<>();
    private ShowLoading loading;
    private CustomAlterDialog alterDialog;
    /**
     * Cancel status codes compared with the response's getCancelStatus: "2" posts a PAYING_ORDER
     * event, while "1", "3" and "4" post CANCEL_ORDER; any other value posts nothing but still
     * shows the dialog.
     */
    private String statusCancelOne = "1";
    private String statusPaying = "2";
    private String statusCancelThree = "3";
    private String statusCancelFour = "4";
    private String userToken;
    /**
     * Holds only the most recent cancel call; each cancelOrder call overwrites it, so onDestroy
     * unsubscribes the latest one.
     */
    private Subscription cancelSubscription;

    @Bind(R.id.ibt_top_navigation_right)
    ImageButton mCancelButton;

    @Bind(R.id.rg_cancel_reason)
    RadioGroup mCancelReasonRadioGroup;

    @Bind(R.id.et_self_reason)
    EditText mSelfReasonEditText;

    /**
     * Shows the loading indicator and subscribes to the repository call; the entry call passes
     * null for both reasons. Both onNext and onError dismiss the loading indicator.
     */
    private void cancelOrder(String userToken, String hotelOrderId,
                             String cancelReason, String selfReason) {
        loading.show("");

        cancelSubscription = operateRepository.cancelOrder(userToken, hotelOrderId, cancelReason, selfReason).subscribe(new BaseSubscriber() {
            // Checks run in this order: a null response shows a failure toast and finishes; a null
            // first data item finishes without a message; code 1 posts an event and shows the
            // result dialog; any other code shows the server message as a toast and finishes.
            public void handleCancelResult(ApiResponse<WFOrderCancelEntity> cancelResult) {
                super.onNext(cancelResult);
                loading.dismiss();
                if (null == cancelResult) {
                    DFBToast.showToast(WFCancelOrderActivity.this, getString(R.string.wf_order_cancel_failed));
                    finish();
                    return;
                }
                if (null == cancelResult.getFirstData()) {
                    finish();
                    return;
                }
                if (cancelResult.getCode() == 1) {
                    if (statusPaying.equals(cancelResult.getFirstData().getCancelStatus())) {
                        EventBus.getDefault().post(new WFOrderStatusChangedEvent(orderId, WFOrderStatusChangedEvent.EventType.PAYING_ORDER));
                    } else if (statusCancelThree.equals(cancelResult.getFirstData().getCancelStatus()) ||
                            statusCancelOne.equals(cancelResult.getFirstData().getCancelStatus()) ||
                            statusCancelFour.equals(cancelResult.getFirstData().getCancelStatus()) ) {
                        EventBus.getDefault().post(new WFOrderStatusChangedEvent(orderId, WFOrderStatusChangedEvent.EventType.CANCEL_ORDER));
                    }
                    // The dialog has a single button and no negative listener. Because showDialog
                    // makes it non-cancelable, only that button, which finishes the activity,
                    // closes it.
                    showDialog(true, cancelResult.getFirstData().getCancelMessage(),
                            new FinishActivityClickListenerAlt(WFCancelOrderActivity.this), null);
                } else {
                    DFBToast.showToast(WFCancelOrderActivity.this, cancelResult.getMessage());
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading.dismiss();
                DFBToast.showToast(WFCancelOrderActivity.this, getString(R.string.wf_order_cancel_failed));
                finish();
            }

            @Override
            public void onNext(Object o) {
                // Same untyped onNext as CancelReasonsSubscriber; the cast assumes the stream
                // emits ApiResponse<WFOrderCancelEntity>.
                handleCancelResult((ApiResponse<WFOrderCancelEntity>) o);
            }
        });
    }

    /**
     * Called by CancelReasonsSubscriber. It does nothing for a null or empty list or before the
     * views are bound; otherwise it replaces all radio buttons with one per reason, in list order.
     */
    void showCancelReasons(List<String> data) {
        if (null != data && !data.isEmpty()) {
            if (null != mCancelReasonRadioGroup) {
                // Sizes are converted from dp to pixels once per call, so 18, 12 and 36 dp scale
                // with screen density.
                int imageSize = DensityUtil.dp2px(this, 18);
                int imagePadding = DensityUtil.dp2px(this, 12);
                int lpHeight = DensityUtil.dp2px(this, 36);

                mCancelReasonRadioGroup.removeAllViews();
                for (String reason : data) {

                    RadioButton radioButton = new RadioButton(this);
                    // The default radio circle is hidden and a selector drawable on the left shows
                    // the checked state instead; setBounds is needed because setCompoundDrawables
                    // draws with the bounds exactly as they are set.
                    radioButton.setButtonDrawable(android.R.color.transparent);
                    radioButton.setBackgroundResource(android.R.color.transparent);
                    Drawable radioDrawable = ContextCompat.getDrawable(this, R.drawable.ic_order_cancel_radio_selector);
                    radioDrawable.setBounds(0, 0, imageSize, imageSize);
                    radioButton.setCompoundDrawables(radioDrawable, null, null, null);
                    radioButton.setCompoundDrawablePadding(imagePadding);
                    radioButton.setText(reason);
                    radioButton.setTextColor(ContextCompat.getColor(this, R.color.color8));
                    radioButton.setPadding(1, 0, 0, 0);
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                            lpHeight);
                    radioButton.setLayoutParams(lp);
                    // The buttons get no explicit id, so RadioGroup assigns one; onClick finds the
                    // checked button through that id.
                    mCancelReasonRadioGroup.addView(radioButton);
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * A single CustomAlterDialog is reused across calls and reconfigured each time; type switches
     * single-button mode on or off.
     */
    private void showDialog(boolean type, String message,
                            DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelLister) {
        if (alterDialog == null)
            alterDialog = new CustomAlterDialog(this);
        alterDialog.setMessage(message);
        alterDialog.setSingleMode(type);
        alterDialog.setPositiveListener(confirmListener);
        alterDialog.setNegativeListener(cancelLister);
        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.setCancelable(false);
        alterDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the top-right button is handled. When no radio button is checked,
        // getCheckedRadioButtonId returns -1, findViewById returns null and the reason stays an
        // empty string.
        if (v.getId() == mCancelButton.getId()) {
            RadioButton rb = (RadioButton) findViewById(mCancelReasonRadioGroup.getCheckedRadioButtonId());
            String cancelReason = "";
            if (null != rb) {
                cancelReason = rb.getText().toString();
            }
            String selfReason = mSelfReasonEditText.getText().toString();
            // The free text must match MatchUtil.alphanumericRegex; otherwise a toast is shown and
            // no request is sent.
            boolean validate = MatchUtil.matches(selfReason, MatchUtil.alphanumericRegex);
            if (!validate) {
                DFBToast.showToast(this, "包含特殊字符");
            } else {
                cancelOrder(userToken, orderId, cancelReason, selfReason);
                // The event is recorded when the request is sent, before its result is known.
                DFBMobclickAgent.onEvent(this, "OrderListCancelSuccess");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        userOrderRepository = UserOrderRepositoryImpl.getInstance(this);
        operateRepository = WFOrderOperateRespositoryImpl.getInstance(this);
        // Binding fills mCancelButton and the other @Bind fields, which the code below and
        // cancelOrder use.
        ButterKnife.bind(this);
        loading = new ShowLoading(this);
        loading.setDismissListener(this);

        setTitleText(getString(R.string.wf_order_cancel_title));
        Intent intent = getIntent();

        orderId = intent.getStringExtra("INTENT_ORDER_DETAIL_ORDER_ID_STR");
        isPayed = intent.getBooleanExtra("INTENT_ORDER_PAYED_BOOL", false);
        // A missing or empty order id ends the screen before any request is made.
        if(TextUtils.isEmpty(orderId)) {
            DFBToast.showToast(this, "初始化参数错误");
            finish();
            return;
        }
        mCancelButton.setImageResource(R.drawable.ic_right_brown);
        mCancelButton.setVisibility(View.VISIBLE);
        mCancelButton.setOnClickListener(this);

        // The token from getLoggedInId is used both for the entry call and for later button calls.
        userToken = getLoggedInId();
        // 进入页面时先以空原因调用取消接口
        cancelOrder(userToken, orderId, null, null);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending response from dismissing the loading indicator or opening
        // dialogs after the activity has been destroyed.
        if (cancelSubscription != null && !cancelSubscription.isUnsubscribed()) {
            cancelSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}

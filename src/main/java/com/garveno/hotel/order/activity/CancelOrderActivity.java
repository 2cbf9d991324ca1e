/*
 * Lets the user cancel an order: onCreate reads the order id from the intent and loads cancel
 * reasons from the server, which showCancelReasons turns into radio buttons. Tapping the top-bar
 * button collects the chosen reason and free text and sends a CancelOrderRequest behind a progress
 * dialog, whose dismissal cancels that request. Results go to subscriber objects handed this
 * activity, and showCancelSuccessDialog closes the screen when its only button is pressed.
 */
package com.garveno.hotel.order.activity;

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
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.RegexUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.order.api.CancelOrderRequest;
import com.garveno.hotel.order.api.CancelReasonRequest;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderActivity extends BaseActivity implements DialogInterface.OnDismissListener,View.OnClickListener{

    /**
     * Filled by the generated view binder during ButterKnife.bind and set back to null by its
     * unbind.
     */
    @Bind(R.id.cancel_order_reason_radio_group)
    RadioGroup mCancelReasonRadioGroup;
    @Bind(R.id.top_bar_button_right)
    ImageButton mCancelButton;
    @Bind(R.id.cancel_order_reason_content_edittext)
    EditText mSelfReasonEditText;


    /**
     * Each request is created on first use and then reused, with its fields set again before every
     * load.
     */
    private CancelReasonRequest cancelReasonRequest;
    private CancelOrderRequest cancelOrderRequest;

    private List<String> cancelReasons=new ArrayList<String>();

    ProgressDialogHelper loadingHelper;

    private String accessToken;
    private String orderId;
    boolean orderPayed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_cancel_layout);
        // Must follow setContentView, since the binder looks up the views in the inflated layout.
        ButterKnife.bind(this);

        loadingHelper=new ProgressDialogHelper(this);
        // Dismissing the loading dialog, by the user or otherwise, reaches onDismiss, which
        // cancels the order request.
        loadingHelper.setDismissListener(this);

        setTitleText("取消订单");

        Intent intent=getIntent();
        orderId=intent.getStringExtra("intent_order_detail_order_id");
        orderPayed=intent.getBooleanExtra("intent_order_payed",false);
        // A missing or empty order id gets a toast and finishes the screen.
        if (TextUtils.isEmpty(orderId)){
            ToastUtil.show(this,"初始化参数错误");
            finish();
        }

        mCancelButton.setImageResource(R.mipmap.ic_order_confirm);
        mCancelButton.setVisibility(View.VISIBLE);
        mCancelButton.setOnClickListener(this);

        accessToken=getLoggedInId();
        loadCancelReasons();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (cancelOrderRequest!=null){
            cancelOrderRequest.cancel();
        }
    }

    void showCancelReasons(List<String> reasons){
        // A null or empty list returns early and leaves any buttons already in the group as they
        // are.
        if (reasons == null || (reasons!=null&&reasons.isEmpty())){
            return;
        }
        if (mCancelReasonRadioGroup!=null){
            // Sizes are given in dp and converted by DensityUtil.dp2px for the indicator icon, its
            // gap from the text and each row's height.
            int drawableSize = DensityUtil.dp2px(this,18.0F);
            int drawablePadding = DensityUtil.dp2px(this,12.0F);
            int readonItemHeight=DensityUtil.dp2px(this,36.0F);

            // Clearing first makes a repeated call replace the options instead of appending to
            // them.
            mCancelReasonRadioGroup.removeAllViews();//清理子View
            for (String reason:reasons) {
                RadioButton radioButton=new RadioButton(this);
                // The default radio circle is hidden; the btn_readon drawable on the left serves
                // as the indicator instead.
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setBackgroundResource(android.R.color.transparent);
                Drawable drawable=ContextCompat.getDrawable(this,R.drawable.btn_readon);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set
                // explicitly to the square icon size.
                drawable.setBounds(0,0,drawableSize,drawableSize);
                radioButton.setCompoundDrawables(drawable,null,null,null);
                radioButton.setCompoundDrawablePadding(drawablePadding);
                radioButton.setText(reason);
                radioButton.setTextColor(ContextCompat.getColor(this,R.color.gray_4a4a4a));
                radioButton.setPadding(1,0,0,0);
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,readonItemHeight));
                
                // No id is set; RadioGroup gives each child without one a generated id when it is
                // added, which onClick relies on to find the checked button.
                mCancelReasonRadioGroup.addView(radioButton);
            }
        }

    }

    private void cancelOrder(String token, String orderId, String reason, String selfReason){
        loadingHelper.show("正在取消订单");

        if (cancelOrderRequest==null){
            cancelOrderRequest=new CancelOrderRequest();
        }

        cancelOrderRequest.setAccessToken(token);
        cancelOrderRequest.setOrderId(orderId);
        cancelOrderRequest.setRadioReason(reason);
        cancelOrderRequest.setSelfReason(selfReason);

        cancelOrderRequest.loadFromRemote(new CancelOrderSubscriber(this,orderId));
    }

    // 加载取消原因列表
    private void loadCancelReasons(){
        if (cancelReasonRequest==null){
            cancelReasonRequest=new CancelReasonRequest();
        }
        cancelReasonRequest.setAccessToken(accessToken);

        cancelReasonRequest.loadFromRemote(new CancelReasonSubscriber(this));
    }

    private CustomAlterDialog confirmDialog;
    // 显示提示对话框，确认后关闭页面
    final void showCancelSuccessDialog(){
        if (confirmDialog==null){
            confirmDialog=new CustomAlterDialog(this);
        }
        // With back and outside taps disabled, the positive button, which finishes the activity,
        // is the only way out.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.setMessage(getString(R.string.dialog_message_cancel_order));
        confirmDialog.setSingleMode(true);
        confirmDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==mCancelButton.getId()){

            // With nothing checked the id is -1, findViewById returns null and reason stays the
            // empty string.
            RadioButton selectButton=(RadioButton)findViewById(mCancelReasonRadioGroup.getCheckedRadioButtonId());
            String reason="";
            if (selectButton!=null){
                reason=selectButton.getText().toString();
            }
            String selfReason=mSelfReasonEditText.getText().toString();

            // Text that fails ALPHANUM_PATTERN only shows a toast; nothing is sent.
            if (!RegexUtil.matches(selfReason,RegexUtil.ALPHANUM_PATTERN)){
                ToastUtil.show(this,"包含特殊字符");
            }else{

                cancelOrder(accessToken,orderId,reason,selfReason);
                // Tracked as soon as the request is issued, before its result arrives.
                EventTracker.trackEvent(this, "OrderListCancelSuccess");//跟踪取消订单成功事件
            }
        }
    }
}

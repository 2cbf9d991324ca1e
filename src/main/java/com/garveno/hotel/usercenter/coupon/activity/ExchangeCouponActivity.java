/*
 * Lets the user type a redemption code and submit it with the title-bar button through
 * CouponRepository.exchangeCoupon. While a request is pending, the button is disabled and a
 * loading dialog is shown; the subscriber resets both on a reply or an error. A reply with code 1
 * shows a success toast and closes the screen, and any other reply shows the server's message.
 */
package com.garveno.hotel.usercenter.coupon.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.coupon.CouponRepository;
import com.garveno.hotel.usercenter.coupon.CouponRepositoryImpl;

import rx.Observable;

/**
 * 优惠券兑换界面
 */
public class ExchangeCouponActivity extends BaseActivity implements DialogInterface.OnDismissListener,View.OnClickListener {

    private String accessToken;
    //等待提示
    ShowLoading loading;
    CouponRepository couponRepository;
    //兑换按钮
    private TextView exchangeButton;
    //兑换码输入框
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coupon);
        // The repository is created here because onClick uses it directly.
        this.couponRepository = CouponRepositoryImpl.create(this);
        setTitleText("兑换优惠券");
        loading = new ShowLoading(this);
        loading.setDismissListener(this);
        //访问口令
        accessToken = getLoggedInId();
        //获取兑换按钮
        exchangeButton = (TextView)findViewById(R.id.tv_top_navigation_right);
        exchangeButton.setVisibility(View.VISIBLE);
        exchangeButton.setText("兑换");
        codeInput = (EditText)findViewById(R.id.et_code);
        exchangeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == exchangeButton.getId()){
            String code = codeInput.getText().toString();
            // An empty field is rejected locally, and no request is made.
            if(TextUtils.isEmpty(code)){
                DFBToast.showToast(this,"兑换码不能为空");
            }else{
                Observable<ApiResponse<BaseEntity>> request = couponRepository.exchangeCoupon(accessToken,code);
                // Disabling the button before subscribing stops a second tap from sending the same
                // code while this request is pending.
                exchangeButton.setEnabled(false);
                loading.show("");
                request.subscribe(new BaseSubscriber<ApiResponse<BaseEntity>>() {

                    // Only code 1 counts as success. A null response and any other code both leave
                    // the screen open with the button re-enabled, and for other codes the server's
                    // message is shown as it is.
                    public void handleResponse(ApiResponse<BaseEntity> response) {
                        super.onNext(response);
                        loading.dismiss();
                        exchangeButton.setEnabled(true);
                        if(response == null){
                            DFBToast.showToast(ExchangeCouponActivity.this,"兑换失败");
                        }else if(response.getCode() == 1){
                            DFBToast.showToast(ExchangeCouponActivity.this,"兑换成功");
                            finish();
                        }else{
                            DFBToast.showToast(ExchangeCouponActivity.this,response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading.dismiss();
                        exchangeButton.setEnabled(true);
                        DFBToast.showToast(ExchangeCouponActivity.this,"兑换失败");
                    }

                    @Override
                    public void onNext(ApiResponse<BaseEntity> response) {
                        handleResponse(response);
                    }
                });
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}

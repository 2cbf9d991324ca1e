/*
 * Lets the user enter an exchange code and redeem it. A click on the title-bar button checks the
 * input and fills a reused ExchangeCouponRequest. It then disables the button, shows a loading
 * dialog and starts the request with an ExchangeSubscriber. The subscriber dismisses the dialog
 * and re-enables the button when a result or error arrives. Dismissing the dialog cancels the
 * request.
 */
package com.garveno.hotel.coupon.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.coupon.request.ExchangeCouponRequest;

public class ExchangeCouponActivity extends BaseActivity implements DialogInterface.OnDismissListener,
        View.OnClickListener {
    /**
     * Package-visible, as is exchangeButton, since ExchangeSubscriber dismisses this dialog and
     * re-enables that button when the request ends.
     */
    ProgressDialogHelper loadingDialog;
    private ExchangeCouponRequest exchangeRequest;
    private String accessToken;
    private EditText codeInput;
    TextView exchangeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_coupon_exchange);
        setTitleText("兑换优惠券");
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.setDismissListener(this);
        accessToken = getLoggedInId();
        exchangeButton = (TextView) findViewById(R.id.tvRight);
        exchangeButton.setVisibility(View.VISIBLE);
        exchangeButton.setText("兑换");
        codeInput = (EditText) findViewById(R.id.etCode);
        exchangeButton.setOnClickListener(this);
    }

    // Dismissing the loading dialog cancels the pending exchange request
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (exchangeRequest != null) exchangeRequest.cancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == exchangeButton.getId()) {
            String code = codeInput.getText().toString();
            // An empty field only shows a toast; no request is sent and the button stays enabled.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(this, "兑换码不能为空");
            } else {
                // One request object is kept across clicks, which is the one onDismiss cancels.
                if (exchangeRequest == null) exchangeRequest = new ExchangeCouponRequest();
                exchangeRequest.setAccessToken(accessToken);
                exchangeRequest.setExchangeCode(code);
                // Stays disabled until ExchangeSubscriber re-enables it, blocking a second
                // submission while one is pending.
                exchangeButton.setEnabled(false);
                loadingDialog.show("");
                exchangeRequest.loadFromRemote(new ExchangeSubscriber(ExchangeCouponActivity.this));
            }
        }
    }
}

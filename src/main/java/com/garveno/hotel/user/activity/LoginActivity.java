/*
 * Runs phone-number login with a verification code. The get-code tap issues a GET to
 * userManage/getCaptcha. The login tap checks the phone and a four-character code, then sends both
 * with the current city name. A progress dialog covers each network step, and dismissing it
 * cancels outstanding requests unless a newer dialog is already showing. All clicks go through
 * onClick, which tells the views apart by id, and a BoolEvent from EventBus swaps the large logo
 * for the small one. The countdown views live in static fields shared across instances.
 */
package com.garveno.hotel.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.config.AppConfig;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.event.BoolEvent;
import com.garveno.hotel.common.net.HttpManager;
import com.garveno.hotel.common.net.OkRestApi;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.util.ActivityNavigator;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.dialog.VertifyCodeDialog;
import com.garveno.hotel.user.api.CaptchaRequest;
import com.garveno.hotel.user.api.LoginRequest;
import com.garveno.hotel.user.api.UserInfoRequest;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity
        implements DialogInterface.OnDismissListener, View.OnClickListener {

    @Bind(R.id.et_phone)
    EditText mPhoneEditText;
    @Bind(R.id.et_password)
    EditText mPasswordEditText;
    @Bind(R.id.ibt_clear)
    View mClearView;


    @Bind(R.id.layout_logo)  View mLogoLayout;
    @Bind(R.id.iv_logo_small)  View mSmallLogo;
    @Bind(R.id.tv_login) View mLoginTextView;

    /**
     * These fields are static, so all instances share them; onCreate sets them and onDestroy
     * clears them only when they still belong to the same instance.
     */
    static TextView tvVcodeCountdown;
    static TextView tvGetVcode;
    static int countdownSeconds;
    Handler countdownHandler;

    private TextView tvAgreement;

    /**
     * Each request is created lazily and reused on later calls, so onDismiss and onDestroy can
     * cancel whichever ones exist.
     */
    private CaptchaRequest captchaRequest;
    LoginRequest loginRequest;
    private UserInfoRequest userInfoRequest; // fetch userInfo
    ProgressDialogHelper progressHelper;
    /**
     * Holds the last captcha dialog so onDestroy can dismiss it. Each call to showConfirmDialog
     * replaces it with a new dialog.
     */
    VertifyCodeDialog confirmDialog;

    final void loginByVerifyCode(String phoneNumber, String captcha) {
        progressHelper.show("正在登陆,请稍后");
        if(captchaRequest == null)  captchaRequest = new CaptchaRequest();
        // Sends the phone together with the captcha the user typed and type "1". The progress
        // dialog is shown first, so dismissing it during the call cancels this request.
        captchaRequest.setPhoneNumber(phoneNumber).setCaptchaCode(captcha).setType("1");
        captchaRequest.loadFromRemote(new SendCodeSubscriber( this));
    }

    final void fetchUserInfo(String accessToken) {
        progressHelper.show("正在获取用户信息");
        if(userInfoRequest == null)  userInfoRequest = new UserInfoRequest();
        userInfoRequest.setContext(this);
        userInfoRequest.setAccessToken(accessToken);
        // The token goes both to the request and to the subscriber, so the subscriber still has it
        // when the user info arrives.
        userInfoRequest.loadFromRemote(new LoginUserInfoSubscriber (this, accessToken));
    }

    private void loginWithDeviceId(final String phone, String password) {
        progressHelper.show("正在登陆,请稍后");
        if(loginRequest == null)  loginRequest = new LoginRequest();

        // The typed code is sent as the verify code, and the city name from CitySession is sent as
        // the city code.
        loginRequest.setMobilePhone(phone).setVerifyCode(password).setCityCode(CitySession.getCityName(this));
        loginRequest.loadFromRemote(new LoginModelSubscriber( this));
    }


    private boolean validatePhone(String phone) {
        boolean flag = false;
        if (TextUtils.isEmpty(phone)) ToastUtil.show(this, "手机号码不能为空");
        else {
            String regex = "^1[3-8]\\d{9}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(phone);
            if (!m.matches()) ToastUtil.show(this, "手机号码格式不正确");
            else flag = true;
        }
        return flag;
    }

    private void initViews() {
        mPhoneEditText.setOnFocusChangeListener(new LoginFocusChangeListener( this)  );
        mPhoneEditText.addTextChangedListener(new LoginInputWatcher( this) );
        mPasswordEditText.addTextChangedListener(new PasswordTextWatcher( this) );
        final ViewGroup layout_main = (ViewGroup)findViewById(R.id.layout_main);
        layout_main.addOnLayoutChangeListener(new KeyboardVisibilityListener( this) );

        mClearView.setOnClickListener( this);
        // tvGetVcode is a static field that onCreate assigns before it calls initViews. Running
        // initViews any earlier would hit a null field here.
        tvGetVcode.setOnClickListener( this );
        mLoginTextView.setOnClickListener( this );
    }


    private void requestCaptcha() {
        String phone = mPhoneEditText.getText().toString();
        boolean validated = validatePhone(phone );
        if( !validated )
            return;
        progressHelper.show("正在获取验证码");
        RequestParams params = new RequestParams();
        params.putString("mobilePhone", phone );

        // This path string must equal the one passed to HttpManager.cancel in onDismiss and
        // onDestroy, because that is how a pending captcha call is stopped. The callback also
        // receives the phone, so it can continue with that number.
        OkRestApi.getInstance().requestAsync(RestApi.Method.GET,
                "userManage/getCaptcha", params, new LoginResponseCallback(this,phone));
    }

    public void showConfirmDialog(String phone, String imgUrl) {
        // Builds a new dialog on each call and keeps it in confirmDialog. Its handler carries the
        // phone and the image URL.
        confirmDialog = new VertifyCodeDialog(this,  new CaptchaDialogHandler(this, phone, imgUrl) );
        confirmDialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each id is compared with one view in turn, so the clear button, the get-code text, the
        // login text and the agreement text each reach their own branch.
        if( id == mClearView.getId() ) {
            mPhoneEditText.setText("");
        }
        else if( id == tvGetVcode.getId() ){
            requestCaptcha();
            EventTracker.trackEvent(this, "LoginCode");
        }
        else if( id == mLoginTextView.getId() ) {
            String phone =  mPhoneEditText.getText().toString();
            boolean validated = validatePhone(phone );
            if( !validated )  return;

            String vcode = mPasswordEditText.getText().toString();
            // The code must be exactly 4 characters long: "1234" logs in, while "123" or "12345"
            // shows the format toast. LoginClick is tracked after either outcome, but not when the
            // phone check has already returned.
            if (TextUtils.isEmpty(vcode) || (vcode.length() != 4)) {
                ToastUtil.show(this, "验证码格式不正确");
            } else {
                loginWithDeviceId(phone, vcode);
            }
            EventTracker.trackEvent(this, "LoginClick");
        }
        else if( id == tvAgreement.getId() ) {
            // Opens AppConfig.baseUrl plus service_protocol.html as a web page, with the given
            // title.
            ActivityNavigator. openWebPage( this, AppConfig.baseUrl + "service_protocol.html",
                    "悦途免责申明");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registering here is paired with unregister in onDestroy; without registration
        // onEventMainThread would receive no BoolEvent.
        EventBus.getDefault().register(this);
        progressHelper = new ProgressDialogHelper(this);
        progressHelper.setDismissListener(this );

        tvVcodeCountdown = (TextView) findViewById(R.id.verify_code_countdown);
        tvGetVcode = (TextView) findViewById(R.id.tv_getvcode);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        // The font tag colors the bracketed part of the agreement text.
        tvAgreement.setText(Html.fromHtml(" 我已阅读并同意<font color = '#cca829'>《悦途免责申明及服务协议》</font>"));
        tvAgreement.setOnClickListener( this );
        countdownSeconds = 60;
        countdownHandler = new LoginCountdownHandler (this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        countdownHandler.removeMessages(1);
        EventBus.getDefault().unregister(this);
        if(loginRequest != null)  loginRequest.cancel();
        HttpManager.getInstance().cancel("userManage/getCaptcha");
        if( confirmDialog != null ) confirmDialog.dismiss();
        // A newer instance may have replaced the static views, so they are cleared only while they
        // are still this activity's views.
        if (tvGetVcode == findViewById(R.id.tv_getvcode)) {
            tvVcodeCountdown = null;
            tvGetVcode = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // a dialog already replaced by a newer one (a request that follows at once) cancels nothing
        if (progressHelper.isShowing()) return;
        HttpManager.getInstance().cancel("userManage/getCaptcha");
        if(captchaRequest != null)  captchaRequest.cancel();
        if(loginRequest != null)  loginRequest.cancel();
    }


    public void onEventMainThread(BoolEvent event) {
        // An enabled event shows the small logo and hides the large logo layout, and a disabled
        // one does the reverse. Either way exactly one of the two is visible.
        mSmallLogo.setVisibility(event.getEnabled() ? View.VISIBLE : View.GONE);
        mLogoLayout.setVisibility(event.getEnabled() ? View.GONE : View.VISIBLE);
    }
}

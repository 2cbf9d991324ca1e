/*
 * Lets a user change either the nickname or the bound phone number; an int extra read in onCreate
 * picks one of two layouts and hides the other. In phone mode the user first requests a captcha,
 * then commits the new number. The commit carries the code, the original value from the intent and
 * the session access token. A loading dialog is shown before each request, and dismissing it
 * cancels any pending captcha or commit request. The countdown views are kept in static fields,
 * which onDestroy clears only when they still belong to this instance.
 */
package com.garveno.hotel.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.net.HttpManager;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.user.api.CaptchaRequest;
import com.garveno.hotel.user.api.ModifyBindPhoneRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditProfileActivity extends BaseActivity implements DialogInterface.OnDismissListener {
    /** true - 修改昵称, false - 修改手机号 */
    private boolean isNicknameMode;
    /**
     * Holds the intent's value extra. In nickname mode it is the prefilled nickname; in phone mode
     * it is the old number sent with the commit. It is null if the extra is absent.
     */
    private String originalValue;

    @Bind(R.id.layout_edit_phone) ViewGroup layout_edit_phone;
    @Bind(R.id.layout_edit_nickname) ViewGroup layout_edit_nickname;
    @Bind(R.id.et_phone) EditText et_phone;
    @Bind( R.id.et_password ) EditText et_verify_code;
    @Bind(R.id.et_nickname) EditText et_nickname;
    @Bind(R.id.ibt_clear) ImageButton ibt_clear;
    @Bind(R.id.ibt_top_navigation_right) ImageButton ibt_top_navigation_right;

    /**
     * Both requests are created lazily on first use and then reused, so onDismiss can cancel
     * whichever ones exist.
     */
    private CaptchaRequest captchaRequest;
    private ModifyBindPhoneRequest commitRequest;
    ProgressDialogHelper loadingHelper;

    /*================================= Verify Code ============================ */

    static TextView tvVcode;
    /**
     * These fields are static, so every instance of this activity shares them and the last
     * onCreate to run sets them.
     */
    static TextView tvVcodeCountdown;
    static int countdownSeconds ;
    Handler countdownHandler;

    /*=====================================================================*/

    @OnClick(R.id.ibt_clear)
    public void clearPhone() {
        et_phone.setText("");
    }

    private void sendCaptcha(String phoneNumber) {
        loadingHelper.show( "" );
        if(captchaRequest == null)  captchaRequest = new CaptchaRequest();
        // Asks for a captcha with type "4" and an empty captcha code. The setters chain on the
        // same reused request, so each call overwrites the previous number.
        captchaRequest.setPhoneNumber(phoneNumber).setCaptchaCode("").setType("4");
        captchaRequest.loadFromRemote(new VcodeSubscriber(this));
    }

    @OnClick(R.id.tv_getvcode) public void getVcode() {
        // Validation runs on the raw field text, and a failure has already shown its toast. Only a
        // number that passes is trimmed and sent.
        if(!validatePhone(et_phone.getText().toString()) )
            return;
        sendCaptcha( et_phone.getText().toString().trim() );
    }



    private boolean validatePhone(String phone) {
        boolean flag = false;
        if (TextUtils.isEmpty(phone)) ToastUtil.show(this, "手机号码不能为空");
        else  {
            // Accepts exactly 11 digits that start with 1 and have 3 to 8 as the second digit.
            // "13812345678" matches, while "12812345678" (second digit 2) and "1381234567" (10
            // digits) do not.
            String regex = "^1[3-8]\\d{9}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(phone);
            if (!m.matches()) {
                ToastUtil.show(this, "手机号码格式不正确");
            } else {
                flag =  true;
            }
        }
        return flag;
    }

    private void initViews() {
        et_phone.setOnFocusChangeListener(new PhoneFocusChangeListener( this ));
        et_phone.addTextChangedListener(new PhoneTextWatcher( this ) );
    }

    @OnClick(R.id.ibt_top_navigation_right)
    public void commitPhoneChange() {
        String phone = et_phone.getText().toString().trim();
        String vcode = et_verify_code.getText().toString().trim();
        // The code is checked before the phone, so when both fields are wrong only the empty-code
        // toast appears.
        if(TextUtils.isEmpty(vcode))
        {
            ToastUtil.show(this, "验证码不能为空");
            return ;
        }
        if( !validatePhone(phone) )
            return;
        loadingHelper.show("正在修改,请稍后");
        if (commitRequest == null)  commitRequest = new ModifyBindPhoneRequest();
        // originalValue is sent as the old phone number here, so the screen must have been opened
        // in phone mode with the current number as the value extra.
        commitRequest.setMobilePhone(phone).setOldMobilePhone(originalValue).setVerifyCode(vcode).setAccessToken( UserSession.getAccessToken(this));
        commitRequest.loadFromRemote(new ChangePhoneSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        ButterKnife.bind(this);
        loadingHelper = new ProgressDialogHelper(this);
        // Registering this activity as the dismiss listener is what ties closing the loading
        // dialog to the cancellations in onDismiss.
        loadingHelper.setDismissListener( this );
        this.ibt_top_navigation_right.setImageResource(R.mipmap.ic_navigation_confirm);
        ibt_top_navigation_right.setVisibility(View.VISIBLE);

        tvVcode = (TextView) findViewById(R.id.tv_getvcode);
        tvVcodeCountdown = (TextView) findViewById(R.id.verify_code_countdown);
        countdownSeconds = 60;
        countdownHandler = new EditProfileCountdownHandler (this);

        // Extra Values
        Intent intent = getIntent();

        // A missing extra defaults to 1, which selects nickname mode; any other value, for example
        // 2, selects phone mode.
        int state = intent.getIntExtra("intent_user_edit_profile", 1);
        originalValue = intent.getStringExtra("intent_user_edit_profile_value");
        isNicknameMode = ( state == 1 );
        if( isNicknameMode  ) {
            setTitleRes(R.string.title_edit_nickname);
            layout_edit_nickname.setVisibility(View.VISIBLE);
            et_nickname.setText( originalValue );
            // Puts the cursor after the last character. The call is skipped for an empty or null
            // value, where length() on null would throw.
            if( !TextUtils.isEmpty(originalValue) )
                et_nickname.setSelection(originalValue .length());
            layout_edit_phone.setVisibility( View.GONE );
        }
        else {
            setTitleRes(R.string.title_edit_phone);
            layout_edit_phone.setVisibility( View.VISIBLE );
            layout_edit_nickname.setVisibility(View.GONE) ;
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown messages with what 1, so the handler does not act after the
        // activity is destroyed.
        countdownHandler.removeMessages(1);
        // A newer instance may already have stored its own views in the static fields. The fields
        // are cleared only if they still refer to this activity's view, so the newer screen keeps
        // its references.
        if (tvVcode == findViewById(R.id.tv_getvcode)) {
            tvVcode = null;
            tvVcodeCountdown = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
         // Cancels the captcha call by its path through HttpManager, and also through each request
         // object that has been created.
         HttpManager.getInstance().cancel("userManage/getCaptcha") ;
         if(captchaRequest != null)  captchaRequest.cancel();
         if(commitRequest != null)  commitRequest.cancel();
    }
}

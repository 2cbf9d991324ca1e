/*
 * Edits one profile value chosen by intent extras: a nickname, or a bound phone number confirmed
 * by an SMS code. In phone mode, typing enables the get-code button at 11 characters, and a tap
 * validates the number and requests a code. A successful reply starts a per-second countdown run
 * by a static Handler on static views and a static counter. The confirm button validates the code
 * and number and sends the old value, new number and code to UserRepository; on success it closes
 * the screen and posts UpdateUserInfoEvent.
 */
package com.garveno.hotel.usercenter.user.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.user.data.repository.UserRepository;
import com.garveno.hotel.usercenter.user.data.repository.UserRepositoryImpl;
import com.garveno.hotel.usercenter.user.event.UpdateUserInfoEvent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;

public class EditProfileActivity extends BaseActivity implements DialogInterface.OnDismissListener {

    @Bind(R.id.layout_edit_phone)
    ViewGroup layout_edit_phone;
    @Bind(R.id.layout_edit_nickname)
    ViewGroup layout_edit_nickname;

    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_password)
    EditText et_verify_code;
    @Bind(R.id.et_nickname)
    EditText et_nickname;

    @Bind(R.id.ibt_clear)
    ImageButton ibt_clear;
    @Bind(R.id.ibt_top_navigation_right)
    ImageButton ibt_top_navigation_right;

    private UserRepository userRepository;

    private ShowLoading loadingDialog;
    /**
     * Static so the static MyHandler can reach them without holding the activity; onDestroy nulls
     * them only while they still belong to the instance being destroyed.
     */
    static TextView getVcodeButton, countText;
    private Handler handler;

    /**
     * Derived from the edit-type extra: 1, or a missing extra, selects nickname editing; any other
     * value selects phone editing.
     */
    private boolean isNicknameMode;
    /**
     * The current value passed in by the caller; in phone mode it is sent as the old number to
     * modifyUserBindPhone.
     */
    private String editValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit_profile);
        ButterKnife.bind(this);
        userRepository = UserRepositoryImpl.getInstance(this);
        loadingDialog = new ShowLoading(this);
        loadingDialog.setDismissListener(this);
        ibt_top_navigation_right.setImageResource(R.drawable.ic_right_brown);
        ibt_top_navigation_right.setVisibility(View.VISIBLE);

        getVcodeButton = (TextView) findViewById(R.id.tv_getvcode);
        countText = (TextView) findViewById(R.id.tv_count);

        // Resets the shared counter, since an instance destroyed mid-countdown leaves it at
        // whatever second it reached, e.g. 42, and handleResponse only starts a countdown when it
        // reads 60.
        countdownSeconds = 60;
        handler = new MyHandler(this);
        Intent intent = getIntent();

        int editType = intent.getIntExtra("intent_user_edit_profile", 1);
        editValue = intent.getStringExtra("intent_user_edit_profile_value");

        isNicknameMode = (editType == 1);
        if(isNicknameMode) {
            setTitleRes(R.string.text_user_edit_nickname_title);
            layout_edit_nickname.setVisibility(View.VISIBLE);
            et_nickname.setText(editValue);
            if(!TextUtils.isEmpty(editValue)) {
                // Puts the cursor after the existing nickname; guarded because editValue is null
                // when the value extra is absent.
                et_nickname.setSelection(editValue.length());
            }
            layout_edit_phone.setVisibility(View.GONE);
        } else {
            setTitleRes(R.string.text_user_edit_phone_title);
            layout_edit_phone.setVisibility(View.VISIBLE);
            layout_edit_nickname.setVisibility(View.GONE);
        }
        initPhoneWatchers();
    }

    private void initPhoneWatchers() {
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button shows only while the field is focused and non-empty; the text
                // watcher below also shows it as text is typed.
                if (hasFocus && !TextUtils.isEmpty(et_phone.getText())) {
                    ibt_clear.setVisibility(View.VISIBLE);
                } else {
                    ibt_clear.setVisibility(View.GONE);
                }
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ibt_clear.setVisibility(View.VISIBLE);
                    // Enables get-code only at exactly 11 characters, the length checkPhoneNumber
                    // accepts; the number format is still checked on tap.
                    if (s.length() == 11) {
                        getVcodeButton.setEnabled(true);
                    } else {
                        getVcodeButton.setEnabled(false);
                    }
                } else {
                    ibt_clear.setVisibility(View.GONE);
                    getVcodeButton.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private static int countdownSeconds;

    /**
     * Static with a WeakReference so pending delayed messages do not keep a finished activity
     * reachable; it works on the static views and counter instead of activity fields.
     */
    static class MyHandler extends Handler {

        private WeakReference<Activity> activityRef;

        public MyHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks stop without effect once the activity has been collected or onDestroy has
            // nulled the static button.
            if (activityRef.get() != null && getVcodeButton != null) {
                // Each what=1 message decrements the counter and reposts itself one second later.
                // Trace from 60: the first tick shows 59, and the tick that finds 2 shows 1. The
                // next tick finds 1, takes the else branch and restores 60, so the button returns
                // with retry text about 59 seconds after the first tick.
                if (msg.what == 1 && countdownSeconds > 1) {
                    countdownSeconds--;
                    getVcodeButton.setVisibility(View.GONE);
                    countText.setVisibility(View.VISIBLE);
                    countText.setText("" + countdownSeconds);
                    LogUtil.logError(EditProfileActivity.class.getSimpleName(), "" + countdownSeconds);
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    countdownSeconds = 60;
                    // Any other message code only restores visibility, without the retry
                    // background and text.
                    if (msg.what == 1) {
                        getVcodeButton.setBackgroundResource(R.drawable.bg_login_red_selector);
                        getVcodeButton.setText(R.string.text_login_getVcode_retry);
                    }
                    getVcodeButton.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the handler from touching views after destruction;
        // countdownSeconds keeps its value, which is why onCreate resets it.
        handler.removeMessages(1);
        // The context check stops an older instance's onDestroy from clearing a newer instance's
        // views, which are already stored in the static fields.
        if (getVcodeButton != null && getVcodeButton.getContext() == this) {
            getVcodeButton = null;
            countText = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.ibt_clear)
    public void clearPhone() {
        et_phone.setText("");
    }

    @OnClick(R.id.ibt_top_navigation_right)
    public void commitPhoneChange() {
        // Both values are trimmed, so surrounding spaces affect neither validation nor the
        // request.
        String phone = et_phone.getText().toString().trim();
        String verifyCode = et_verify_code.getText().toString().trim();
        // The code is checked before the number; checkPhoneNumber shows its own toast, so each
        // failed attempt shows one message.
        if (TextUtils.isEmpty(verifyCode)) {
            DFBToast.showToast(this, "验证码不能为空");
        } else if (checkPhoneNumber(phone)){
            loadingDialog.show("正在修改,请稍后");
            // Arguments are the logged-in user ID, the old value from the intent, the new number
            // and the SMS code.
            userRepository.modifyUserBindPhone(getLoggedInId(), editValue, phone, verifyCode).subscribe(new Subscriber<ApiResponse<BaseEntity>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(ApiResponse<BaseEntity> baseEntityApiResponse) {
                    loadingDialog.dismiss();
                    // A response code of 1 means success here; any other code shows the server
                    // message and keeps the screen open for correction.
                    if(baseEntityApiResponse == null) {
                        DFBToast.showToast(EditProfileActivity.this, "修改手机号失败");
                    } else if(baseEntityApiResponse.getCode() != 1) {
                        DFBToast.showToastWithDuration(EditProfileActivity.this, baseEntityApiResponse.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        DFBToast.showToastWithDuration(EditProfileActivity.this, baseEntityApiResponse.getMessage(), Toast.LENGTH_SHORT);
                        finish();
                        // Posted after finish() is called, so subscribers can refresh the user
                        // info once this screen closes.
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    DFBToast.showToast(EditProfileActivity.this, "修改手机号失败");
                }
            });
        }
    }

    @OnClick(R.id.tv_getvcode)
    public void getVcode() {
        // Validation failures toast inside checkPhoneNumber, and then no request is sent.
        if (checkPhoneNumber(et_phone.getText().toString())) {
            requestVerifyCode(et_phone.getText().toString().trim());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode(final String phone) {
        loadingDialog.show("");
        // The reply goes through handleResponse, while an error only dismisses the dialog and
        // shows a failure toast.
        userRepository.getSmsCode("", "4", phone).subscribe(new Subscriber<ApiResponse<BaseEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ApiResponse<BaseEntity> baseEntityApiResponse) {
                handleResponse(baseEntityApiResponse);
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DFBToast.showToast(EditProfileActivity.this, "获取验证码失败");
            }
        });
    }

    private void handleResponse(ApiResponse<BaseEntity> response) {
        loadingDialog.dismiss();
        // A null response only dismisses the dialog, with no message shown.
        if (response != null) {
            if (response.getCode() != 1) {
                DFBToast.showToastWithDuration(this, response.getMessage(), Toast.LENGTH_SHORT);
            } else { // 验证码下发成功
                // Starts the countdown only when none is running; a running one has moved the
                // counter below 60, so a second success does not start a parallel chain of ticks.
                if (countdownSeconds == 60) {
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * 判断电话号码
     */
    private boolean checkPhoneNumber(String phone) {
        boolean check = true;
        if (TextUtils.isEmpty(phone)) {
            check = false;
            DFBToast.showToast(this, "手机号码不能为空");
        } else {

            // Accepts 11 digits starting with 1 and a second digit from 3 to 8: 13000000000
            // matches, 12000000000 fails on the second digit, and a 10-digit number fails on
            // length.
            Pattern pattern = Pattern.compile("^1[3-8]\\d{9}$");
            Matcher matcher = pattern.matcher(phone);
            if (!matcher.matches()) {
                check = false;
                DFBToast.showToast(this, "手机号码格式不正确");
            }

        }
        return check;
    }
}

/*
 * Drives phone-number login with a 4-digit SMS code. The user requests a code, sometimes after
 * solving an image captcha, then submits phone and code; a successful login is followed by a
 * user-info fetch that stores the session and closes the screen. requestCaptcha uses the HTTP
 * status to choose between showing the captcha dialog and calling fetchVerifyCode directly. A
 * successful code request starts the MyHandler countdown, which swaps the get-code button for a
 * seconds counter. Once READ_SMS is granted, an SMS content observer reads the newest message and
 * fills the code field through codeHandler, while keyboard show/hide is detected from layout
 * changes and sent over EventBus to scroll the form.
 */
package com.garveno.hotel.usercenter.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.eventbus.KeyBoardEvent;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.HFCitySelectedSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.dialog.VertifyCodeDialog;
import com.garveno.hotel.common.view.dialog.VertifyCodeListener;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.usercenter.user.data.entity.LoginEntity;
import com.garveno.hotel.usercenter.user.data.entity.UserInfoEntity;
import com.garveno.hotel.usercenter.user.data.repository.UserRepository;
import com.garveno.hotel.usercenter.user.data.repository.UserRepositoryImpl;
import com.garveno.hotel.usercenter.user.event.LoginEvent;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;

/**
 * Acts as the dismiss listener of the loading view set in onCreate, and as the click handler for
 * the get-code button, the login button and the agreement text.
 */
public class LoginActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Static so the static MyHandler can reach it; onDestroy clears it only when it still belongs
     * to the instance being destroyed.
     */
    public static TextView countdownView;
    /**
     * Seconds left in the code countdown, shared by all instances; 60 means idle, and initViews
     * resets it to 60 for each new screen.
     */
    private static int countdown;
    public EditText phoneInput;
    public EditText passwordInput;
    public static TextView getVcodeView;
    public TextView loginButton;
    public TextView protocolView;
    /**
     * Image-captcha dialog, created in showVertifyCodeDialog and dismissed when an SMS code
     * request replies, on cancel, or when the activity is destroyed.
     */
    VertifyCodeDialog vertifyCodeDialog;
    private UserRepository userRepository;
    private ShowLoading loadingView;
    /**
     * MyHandler instance that runs the countdown; what value 1 is the tick message.
     */
    private Handler countdownHandler;

    private ScrollView scrollView;
    private SmsObserver smsObserver;
    /**
     * Content URI of the SMS store, used both to observe changes and to query the newest message.
     */
    private Uri smsUri = Uri.parse("content://sms/");

    /**
     * READ_SMS is requested with request code 1, which onRequestPermissionsResult matches. The
     * observer is registered here only if the permission is already held; otherwise it is
     * registered from the permission result.
     */
    private void registerSmsObserver(Activity context) {
        // Both inner branches issue the same request with code 1, so the rationale check does not
        // change what happens.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Manifest.permission.READ_SMS)) {

                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.READ_SMS},
                        1);

            } else {

                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.READ_SMS},
                        1);
            }
        } else {
            // smsObserver is created in onCreate before this method runs, so in the normal path
            // the observer exists here.
            if (smsObserver != null) {
                getContentResolver().registerContentObserver(smsUri, true, smsObserver);
            }
        }
    }

    /**
     * Scrolls the form to its bottom for FOCUS_DOWN or toward its top for FOCUS_UP, and does
     * nothing if the view or its first child is missing.
     */
    public static void scrollForKeyboard(final ScrollView scrollView, final int direction) {
        if (scrollView == null) {
            return;
        }
        final View child = scrollView.getChildAt(0);
        if (child == null) {
            return;
        }
        // Posted so the work runs after pending layout, when the child's measured height and the
        // viewport height are current.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // The scrollable range is child height minus viewport height, clamped to zero;
                // e.g. a 1200px child in an 800px view gives 400, so FOCUS_DOWN targets 400 and
                // FOCUS_UP targets -400, toward the top.
                int diff = child.getMeasuredHeight() - scrollView.getHeight();
                if (diff < 0) {
                    diff = 0;
                }
                if (direction == View.FOCUS_UP) {
                    diff *= -1;
                }
                scrollView.smoothScrollTo(0, diff);
            }
        });
    }

    /**
     * Asks the server to send an SMS code to phon, passing the captcha text in code, which is
     * empty when no captcha was required. On success the countdown starts only if it is idle at
     * 60, so a repeated request during a countdown does not start a second tick chain.
     */
    private void fetchVerifyCode(final String phon, final String code) {
        loadingView.show("正在登陆,请稍后");

        userRepository.getSmsCode(code, "1", phon).subscribe(new Subscriber<ApiResponse<BaseEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingView.dismiss();
                DFBToast.showToastWithDuration(LoginActivity.this, "获取验证码失败", 0);
            }

            @Override
            public void onNext(ApiResponse<BaseEntity> usercenterApiResponse) {
                loadingView.dismiss();
                // The captcha dialog is closed on every onNext reply, so a rejected captcha needs
                // another get-code tap to bring up a fresh image.
                if (vertifyCodeDialog != null) {
                    vertifyCodeDialog.dismiss();
                }
                if (usercenterApiResponse == null) {
                    DFBToast.showToastWithDuration(LoginActivity.this, "获取验证码失败", 0);
                } else if (usercenterApiResponse.getCode() != 1) {
                    DFBToast.showToastWithDuration(LoginActivity.this, usercenterApiResponse.getMessage(), 0);
                } else {
                    if (countdown == 60) {
                        countdownHandler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    /**
     * Second step of login, called by LoginSubscriber with the token. The token, user id and
     * profile are saved, LoginEvent posted and the screen finished only after a profile arrives; a
     * reply without a first data item leaves the session untouched.
     */
    private void fetchUserInfo(final String accessToken) {
        loadingView.show("正在获取用户信息");

        userRepository.getUserInfo(accessToken, true).subscribe(new Subscriber<ApiResponse<UserInfoEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingView.dismiss();
                DFBToast.showToast(LoginActivity.this, "登录失败");
            }

            @Override
            public void onNext(ApiResponse<UserInfoEntity> userInfoModelApiResponse) {
                loadingView.dismiss();
                LogUtil.logError("UserInfoModel", userInfoModelApiResponse.toString());
                UserInfoEntity userInfo = userInfoModelApiResponse.getFirstData();
                if (userInfo != null) {
                    UserSession.saveAccessToken(LoginActivity.this, accessToken);
                    UserSession.saveUserId(LoginActivity.this, userInfo.getUserId());
                    UserSession.saveUserInfo(LoginActivity.this, userInfo);
                    DFBToast.showToast(LoginActivity.this, "登录成功");
                    EventBus.getDefault().post(new LoginEvent());
                    finish();
                } else {
                    DFBToast.showToast(LoginActivity.this, "登录失败");
                }

            }
        });
    }

    /**
     * Submits the phone and the 4-digit code as the password, together with the currently selected
     * city name; the result goes to LoginSubscriber.
     */
    private void login(String phone, String password) {
        loadingView.show("正在登陆,请稍后");
        String cityname = HFCitySelectedSession.getCityName(this);
        userRepository.logIn("", phone, password, cityname).subscribe(new LoginActivity.LoginSubscriber());
    }

    /**
     * Shows a toast and returns false for an empty or badly formatted number.
     */
    private boolean checkPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            DFBToast.showToast(LoginActivity.this, "手机号码不能为空");
            return false;
        } else {
            //            校验手机号码格式
            String rule = "^1[3-8]\\d{9}$";
            // The pattern accepts exactly 11 digits starting with 1 and a second digit from 3 to
            // 8: "13812345678" passes, while "12812345678" and "1381234567" fail.
            Pattern p = Pattern.compile(rule);
            Matcher m = p.matcher(phoneNumber);
            if (!m.matches()) {
                DFBToast.showToast(LoginActivity.this, "手机号码格式不正确");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Must run after setContentView; it resets the static countdown and creates the countdown
     * handler before the listeners are bound.
     */
    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_phone);
        passwordInput = (EditText) findViewById(R.id.et_password);
        getVcodeView = (TextView) findViewById(R.id.tv_getvcode);
        loginButton = (TextView) findViewById(R.id.tv_login);
        protocolView = (TextView) findViewById(R.id.tv_mzsm);
        countdownView = (TextView) findViewById(R.id.tv_count);
        scrollView = (ScrollView) findViewById(R.id.login_scrollView);
        scrollView.setSmoothScrollingEnabled(true);
        protocolView.setText(Html.fromHtml(" " + "我已阅读并同意" + "<font color = '#272636'>"
                + "《悦住免责申明及服务协议》" + "</font>"));
        protocolView.setOnClickListener(this);
        // Reset here because the static value may have been left mid-count by an earlier instance.
        countdown = 60;
        countdownHandler = new MyHandler(this);
        bindListeners();
    }

    // 判断插入的键盘是否隐藏了遮挡输入框
    private void bindListeners() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Re-evaluates both buttons on every phone edit and reads the code field too, so the
            // login button reflects both fields whichever one changed last; only lengths are
            // checked here, and the phone pattern is checked again on click.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*1.电话号码为空，验证码按钮，密码按钮三个按钮不可点击
				 *2.电话号码不为空，验证码按钮可以点击，密码按钮如果同时不为空才可以点击，密码按钮不可点击*/
                if (!TextUtils.isEmpty(s) && s.length() == 11) {
                    getVcodeView.setEnabled(true);
                    String passWord = passwordInput.getText().toString();
                    if (!TextUtils.isEmpty(passWord) && passWord.length() == 4) {
                        loginButton.setEnabled(true);
                    } else {
                        loginButton.setEnabled(false);
                    }
                } else {
                    getVcodeView.setEnabled(false);
                    loginButton.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Mirror of the phone watcher: login is enabled only with a 4-character code and an
            // 11-character phone.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断手机好和验证码是否为空，都不为空时，才可以点击登录按钮
                String phone = phoneInput.getText().toString();
                if (!TextUtils.isEmpty(s) && s.length() == 4 && !TextUtils.isEmpty(phone) && phone
                        .length() == 11) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((ViewGroup) findViewById(R.id.content)).addOnLayoutChangeListener(new View
                .OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int
                    oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A drop of more than 100dp in the content's bottom edge is taken as the keyboard
                // opening, and a rise of more than 100dp as it closing; smaller changes post
                // nothing. For example, a bottom moving from 1800 to 1000 gives -800 and posts a
                // visible event.
                if (bottom - oldBottom < -dpToPx(100)) {// 当软键盘弹起后 布局改变，底部变小，即bottom 小于 oldBottom
                    EventBus.getDefault().post(new KeyBoardEvent(true));
                    LogUtil.logError(simpleName, "show");
                } else if (bottom - oldBottom > dpToPx(100)) {
                    EventBus.getDefault().post(new KeyBoardEvent(false));
                    LogUtil.logError(simpleName, "hide");
                }

            }
        });
        getVcodeView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    /**
     * Validates the phone, then calls getCaptcha and branches on the status code: 200 shows the
     * captcha dialog, 204 requests the SMS code directly, and any other status only dismisses the
     * loading view.
     */
    private void requestCaptcha() {
        final String phone = phoneInput.getText().toString();
        if (!checkPhoneNumber(phone)) {
            return;
        }
        loadingView.show("正在获取验证码");

        RequestParams params = RequestParams.create();
        params.putString("mobilePhone", phone);
        HttpClient.getInstance().requestAsync(0, DFBEnv.getBaseUrl(), "userManage/getCaptcha", params, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                loadingView.dismiss();
                // The OkHttp callbacks run off the main thread, so each UI step here and below is
                // posted back with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DFBToast.showToastWithDuration(LoginActivity.this, "获取验证码失败", 0);
                    }
                });

            }

            @Override
            public void onResponse(final Response response) {
                loadingView.dismiss();
                if (response != null) {
                    try {
                        // The body is closed straight away because only the status code and
                        // request URL are used.
                        response.body().close();
                    } catch (Exception ignored) {
                    }
                    if (response.code() == 200) {
                        // The captcha image is loaded from the same URL that was just requested.
                        final String url = response.request().urlString();
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showVertifyCodeDialog(url, phone);
                                }
                            });
                        }
                    } else if (response.code() == 204) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fetchVerifyCode(phone, "");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Both image callbacks skip the memory and disk caches, so each load or refresh fetches a new
     * image rather than showing a cached one. Confirm requires non-empty input and passes it
     * trimmed to fetchVerifyCode.
     */
    public void showVertifyCodeDialog(final String url, final String phone) {
        vertifyCodeDialog = new VertifyCodeDialog(this, new VertifyCodeListener() {

            @Override
            public void refreshCodeImage(ImageView image_verify_code) {
                Glide.with(LoginActivity.this).load(url)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(image_verify_code);
            }

            @Override
            public void onConfirm(TextView operate, EditText vertifyCode) {
                if (TextUtils.isEmpty(vertifyCode.getText())) {
                    DFBToast.showToastWithDuration(LoginActivity.this, "请填写验证码", 0);
                } else {
                    fetchVerifyCode(phone, vertifyCode.getText().toString().trim());
                }
            }

            @Override
            public void onCancel() {
                if (vertifyCodeDialog != null) {
                    vertifyCodeDialog.dismiss();
                }
            }

            @Override
            public void loadCodeImage(ImageView image_verify_code) {
                Glide.with(LoginActivity.this).load(url)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.placeholder_rect_color7).into(image_verify_code);
            }
        });
        vertifyCodeDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {


    }

    /**
     * Receives the event posted by the layout listener on the main thread, scrolling the form down
     * when the keyboard appears and back up when it hides.
     */
    public void onEventMainThread(KeyBoardEvent keyBoardEvent) {
        if (keyBoardEvent.isVisible()) {
            scrollForKeyboard(scrollView, View.FOCUS_DOWN);
        } else {
            scrollForKeyboard(scrollView, View.FOCUS_UP);
        }
    }

    /**
     * Runs on each SMS store change and reads the newest message by date. Only if its body
     * contains the app name is the first run of four digits sent to codeHandler; e.g. a body
     * containing "567890" yields "5678". The cursor is closed whether or not a code was found.
     */
    public void readVerifyCodeFromSms() {
        ContentResolver resolver = getContentResolver();
        String where = "";
        // 利用uri进行查询
        String[] fields = {"body"};
        Cursor cursor = resolver.query(smsUri, fields, where, null, "date desc");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // moveToFirst如果返回true那么就读取游标结果集的第一条记录
                if (cursor.moveToFirst()) {
                    // 取得信息内容
                    String body = cursor.getString(cursor.getColumnIndex("body"));
                    LogUtil.logError(simpleName, "sms body received");
                    if (!TextUtils.isEmpty(body)) {
                        if (body.contains(getString(R.string.app_name))) {
                            // 获取4位数字验证码
                            Pattern p = Pattern.compile("[0-9]{4}");
                            Matcher m = p.matcher(body);
                            if (m.find()) {
                                String code = m.group();
                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putString("code", code);
                                message.setData(bundle);
                                codeHandler.sendMessage(message);
                            }
                        }
                    }
                }
            }
            cursor.close();
        }
    }

    /**
     * Bound to the thread that constructs the activity. It puts the code into the code field with
     * the cursor at its end, which also fires the code watcher and can enable the login button.
     */
    public Handler codeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String smsCode = msg.getData().getString("code");
            if (!TextUtils.isEmpty(smsCode)) {
                passwordInput.setText(smsCode);
                passwordInput.setSelection(smsCode.length());
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DFBMobclickAgent.onEvent(LoginActivity.this, "LoginPageBack");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The analytics event is logged after the action; for login it is logged even when the
        // code format check fails, but not when the phone check returns early.
        if (id == getVcodeView.getId()) {
            requestCaptcha();
            DFBMobclickAgent.onEvent(LoginActivity.this, "LoginPageCode");
        } else if (id == loginButton.getId()) {
            String phone = phoneInput.getText().toString();
            if (!checkPhoneNumber(phone)) {
                return;
            }

            String vcode = passwordInput.getText().toString();
            if (TextUtils.isEmpty(vcode) || vcode.length() != 4) {
                DFBToast.showToast(LoginActivity.this, "验证码格式不正确");
            } else {
                login(phone, vcode);
            }
            DFBMobclickAgent.onEvent(LoginActivity.this, "LoginPage");

        } else if (id == protocolView.getId()) {
            // Opens the agreement page, the base URL plus protocol.html, in a web view.
            UIHelper.openWebView(LoginActivity.this, DFBEnv.getBaseUrl() + "protocol.html", "悦住免责申明");
        }
    }

    /**
     * Order matters: the repository, the SMS observer and the loading view must exist before
     * initViews and registerSmsObserver use them. EventBus registration lets onEventMainThread
     * receive keyboard events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login1);
        setTitleText("手机号快捷登录");
        userRepository = UserRepositoryImpl.getInstance(this);
        // 注册EventBus事件
        EventBus.getDefault().register(this);
        smsObserver = new SmsObserver(codeHandler);
        loadingView = new ShowLoading(this);
        loadingView.setDismissListener(this);
        initViews();
        registerSmsObserver(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        switch (requestCode) {
            // On grant the observer is registered here, because registerSmsObserver only registers
            // when the permission was already held; on denial any registration is removed.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (smsObserver != null) {
                        getContentResolver().registerContentObserver(smsUri, true, smsObserver);
                    }
                } else {
                    if (smsObserver != null) {
                        getContentResolver().unregisterContentObserver(smsObserver);
                    }
                }
                return;
            }
        }
    }

    /**
     * Removes pending ticks so the handler stops updating views, and clears the static views only
     * if they are this instance's, leaving a newer LoginActivity's views in place.
     */
    @Override
    protected void onDestroy() {

        // 取消倒计时
        countdownHandler.removeMessages(1);
        EventBus.getDefault().unregister(this);
        if (vertifyCodeDialog != null) {
            vertifyCodeDialog.dismiss();
        }
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        if (getVcodeView == findViewById(R.id.tv_getvcode)) {
            getVcodeView = null;
            countdownView = null;
        }
        super.onDestroy();
    }

    /**
     * Passing codeHandler to the superclass makes onChange run on that handler's thread, so the
     * SMS query and the field update happen there.
     */
    class SmsObserver extends ContentObserver {

        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            readVerifyCodeFromSms();
        }
    }

    /**
     * Holds the activity only through a weak reference, so pending delayed ticks do not keep it
     * reachable; ticks stop once the activity is gone or getVcodeView is cleared.
     */
    static class MyHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public MyHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity != null && getVcodeView != null) {
                // Each tick decrements and reschedules itself one second later. From 60 the
                // counter shows 59 down to 1, and the tick that finds 1 falls to the else branch,
                // which resets to 60, sets the retry text and shows the button again.
                if (msg.what == 1 && LoginActivity.countdown > 1) {
                    LoginActivity.countdown--;
                    getVcodeView.setVisibility(View.GONE);
                    countdownView.setVisibility(View.VISIBLE);
                    countdownView.setText(LoginActivity.countdown + "");
                    LogUtil.logError(LoginActivity.class.getSimpleName(), countdown + "");
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    LoginActivity.countdown = 60;
                    // Messages other than 1 also reset the countdown and restore the button, but
                    // keep its text and background.
                    if (msg.what == 1) {
                        getVcodeView.setBackgroundResource(R.drawable.bg_login_red_selector);
                        getVcodeView.setText(R.string.text_login_getVcode_retry);
                    }
                    getVcodeView.setVisibility(View.VISIBLE);
                    countdownView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * First step of login: a non-empty access token in the first data item leads to fetchUserInfo,
     * otherwise the server message is shown; a null response or an error is logged as a failed
     * login.
     */
    class LoginSubscriber extends BaseSubscriber<ApiResponse<LoginEntity>> {
        @Override
        public void onNext(ApiResponse<LoginEntity> response) {
            super.onNext(response);
            loadingView.dismiss();
            if (response != null) {
                String accessToken = "";
                if (response.getFirstData() != null) {
                    accessToken = response.getFirstData().getAccessToken();
                }
                if (!TextUtils.isEmpty(accessToken)) {
                    fetchUserInfo(accessToken);
                    DFBMobclickAgent.onEvent(LoginActivity.this, "LoginPageCodeSucceed");
                } else {
                    DFBToast.showToast(LoginActivity.this, response.getMessage());
                }
            } else {
                DFBMobclickAgent.onEvent(LoginActivity.this, "LoginPageFailed");
                DFBToast.showToast(LoginActivity.this, "登录失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            loadingView.dismiss();
            DFBToast.showToast(LoginActivity.this, "登录失败");
            DFBMobclickAgent.onEvent(LoginActivity.this, "LoginPageFailed");
        }
    }

}

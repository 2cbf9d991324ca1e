/*
 * Builds the settings screen: onCreate binds the views, fills the version row from a cached
 * version record, shows the current cache size, shows the logout row only for a logged-in user,
 * and in the developer environment adds a developer entry and a build-info panel. A single onClick
 * serves every row and routes to a logout confirmation, the about and privacy screens, the update
 * dialogs, or a cache-clear confirmation. Logout runs through the user repository's observable and
 * finishes the screen on success, while cache clearing refreshes its row through a main-thread
 * handler. The activity registers with the default EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.garveno.hotel.usercenter.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.AppUtil;
import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.APPVersionSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.FileUtil;
import com.garveno.hotel.common.util.GsonSingle;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.dialog.CustomDownLoadDialog;
import com.garveno.hotel.data.model.entity.VersionEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.setting.event.SettingEvent;
import com.garveno.hotel.usercenter.user.data.entity.LogoutEntity;
import com.garveno.hotel.usercenter.user.data.repository.UserRepository;
import com.garveno.hotel.usercenter.user.data.repository.UserRepositoryImpl;
import com.garveno.hotel.usercenter.user.event.LogoutEvent;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

public class SettingActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {

    @Bind(R.id.layout_logout)
    View mLogoutLayout;
    @Bind(R.id.protect_private)
    ItemViewLayout mProtectPrivate;
    @Bind(R.id.layout_about)
    View mAboutLayout;
    @Bind(R.id.updata)
    ItemViewLayout mUpdataLayout;
    @Bind(R.id.clearCache)
    ItemViewLayout mClearCacheLayout;
    /**
     * Shown while a logout request runs; both the error path and the response path of the logout
     * subscriber dismiss it.
     */
    private ShowLoading loadingDialog;
    /**
     * Created on first use and shared by both alert methods, so each call overwrites the message,
     * hide-buttons flag and positive listener of the same instance.
     */
    private CustomAlterDialog alterDialog;
    private UserRepository userRepository;
    private TextView testInfoView;

    private CustomDownLoadDialog downloadDialog;//更新dialog

    /**
     * Sets only the values listed here; the negative listener and cancelable flag are left
     * untouched, so on the shared instance they keep whatever an earlier showCancelableAlterDialog
     * call set.
     */
    private void showAlterDialog(boolean forceUpdate, String message,
                                 DialogInterface.OnClickListener onclickListener) {

        if (null == alterDialog) {
            alterDialog = new CustomAlterDialog(this);
        }

        alterDialog.setMessage(message);
        alterDialog.setHideButtons(forceUpdate);
        alterDialog.setPositiveListener(onclickListener);
        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.show();
    }

    /**
     * 带有取消按钮的弹框
     */
    private void showCancelableAlterDialog(boolean forceUpdate, String message,
                                           DialogInterface.OnClickListener onclickListener, DialogInterface.OnClickListener onCancelListener) {
        if (null == alterDialog) {
            alterDialog = new CustomAlterDialog(this);
        }
        alterDialog.setMessage(message);
        alterDialog.setHideButtons(forceUpdate);
        alterDialog.setPositiveListener(onclickListener);
        alterDialog.setNegativeListener(onCancelListener);
        alterDialog.setCanceledOnTouchOutside(false);
        // The back key can cancel this dialog, but touches outside it still cannot.
        alterDialog.setCancelable(true);
        alterDialog.show();
    }

    /**
     * 带有取消按钮的弹框
     *
     * @param forceUpdate         是否强制更新
     * @param message             更新信息
     * @param onclickListener     确定按钮响应方法
     * @param onCancelListener    取消按钮响应方法
     * @param fileSavePath        文件下载地址
     * @param versionDescription  新版本说明
     */
    private void showDownloadDialog(boolean forceUpdate, String message,
                                    DialogInterface.OnClickListener onclickListener, DialogInterface.OnClickListener onCancelListener,
                                    String fileSavePath, String versionDescription) {
        // Shares downloadDialog with showCancelableDownloadDialog; the two methods differ only in
        // the final setCancelable value, which is false here so a forced update cannot be closed
        // with the back key.
        if (null == downloadDialog) {
            downloadDialog = new CustomDownLoadDialog(this);
        }
        downloadDialog.setTitleText(message);
        downloadDialog.setForceUpdate(forceUpdate);
        downloadDialog.setActivity(this);
        downloadDialog.setUrl(fileSavePath);
        downloadDialog.setVersionInfo(versionDescription);
        downloadDialog.setConfirmListener(onclickListener);
        downloadDialog.setCancelListener(onCancelListener);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
    }

    /**
     * 带有取消按钮的弹框
     *
     * @param forceUpdate   是否强制更新
     * @param message       更新信息
     * @param onclickListener 确定按钮响应方法
     * @param onCancelListener 取消按钮响应方法
     * @param fileSavePath 文件下载地址
     */
    private void showCancelableDownloadDialog(boolean forceUpdate, String message,
                                              DialogInterface.OnClickListener onclickListener, DialogInterface.OnClickListener onCancelListener,
                                              String fileSavePath, String versionDescription) {
        if (null == downloadDialog) {
            downloadDialog = new CustomDownLoadDialog(this);
        }
        downloadDialog.setTitleText(message);
        downloadDialog.setForceUpdate(forceUpdate);
        downloadDialog.setActivity(this);
        downloadDialog.setUrl(fileSavePath);
        downloadDialog.setVersionInfo(versionDescription);
        downloadDialog.setConfirmListener(onclickListener);
        downloadDialog.setCancelListener(onCancelListener);
        downloadDialog.setCanceledOnTouchOutside(false);
        // true lets the back key dismiss a suggested update, unlike the forced variant.
        downloadDialog.setCancelable(true);
        downloadDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the default bus would keep a
        // reference to this finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run after ButterKnife.bind, since the five fields are null before binding; every row
     * shares this activity's onClick.
     */
    private void bindClickListeners() {
        mLogoutLayout.setOnClickListener(this);
        mAboutLayout.setOnClickListener(this);
        mClearCacheLayout.setOnClickListener(this);
        mUpdataLayout.setOnClickListener(this);
        mProtectPrivate.setOnClickListener(this);
    }

    /**
     * 注销登录
     */
    private void logout() {
        // The loading dialog opens before the request is sent, and both subscriber callbacks
        // dismiss it.
        loadingDialog.show("\u6b63\u5728\u6ce8\u9500");
        // logOut takes the logged-in id and returns an observable; the subscriber built below
        // handles its result or error.
        userRepository.logOut(getLoggedInId()).subscribe(createLogoutSubscriber());
    }

    /**
     * 注销登录Subscriber
     *
     * @return Subscriber
     */
    private Subscriber createLogoutSubscriber() {
        // Each override calls BaseSubscriber's own method through super before the local handling.
        return new BaseSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                loadingDialog.dismiss();
                DFBToast.showToast(SettingActivity.this, "\u6ce8\u9500\u767b\u5f55\u5931\u8d25");
            }

            @Override
            public void onNext(Object data) {
                // The cast checks only the ApiResponse class; the LogoutEntity type argument is
                // erased and not verified at runtime.
                handleLogoutResponse((ApiResponse<LogoutEntity>) data);
            }

            public void handleLogoutResponse(ApiResponse<LogoutEntity> response) {
                super.onNext(response);
                loadingDialog.dismiss();
                // A null response gets the same failure toast as a request error.
                if (response == null) {
                    DFBToast.showToast(SettingActivity.this, "\u6ce8\u9500\u767b\u5f55\u5931\u8d25");
                } else {
                    // Code 1 is the only success value; any other code shows the server's message
                    // and leaves the session and the screen unchanged.
                    if (response.getCode() == 1) {
                        // The session is cleared before LogoutEvent is posted, so subscribers
                        // reacting to the event already see the logged-out state; finish then
                        // closes this screen.
                        UserSession.clearSession(SettingActivity.this);
                        DFBToast.showToast(SettingActivity.this, "\u6ce8\u9500\u767b\u5f55\u6210\u529f");
                        mLogoutLayout.setVisibility(View.GONE);
                        EventBus.getDefault().post(new LogoutEvent());
                        finish();
                    } else {
                        DFBToast.showToast(SettingActivity.this, response.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Latest size text from FileUtil, shown on the clear-cache row and compared in onClick; it
     * stays null if the first read in onCreate throws.
     */
    private String cacheSize;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage may update views; the message's contents are ignored and any
     * message triggers a refresh.
     */
    Handler clearCacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the size read throws, cacheSize keeps its previous value and the row shows that
            // older text.
            try {
                cacheSize = FileUtil.getTotalCacheSize(SettingActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mClearCacheLayout.setRightText(cacheSize);
            DFBToast.showToastWithDuration(SettingActivity.this, "\u6e05\u7406\u5b8c\u6210", Toast.LENGTH_SHORT);
        }
    };

    /**
     * Posted to clearCacheHandler from onClick, so it runs after the click handler returns; it
     * only opens the confirmation, and clearing starts only when the positive button is pressed.
     */
    Runnable clearCacheTask = new Runnable() {
        @Override
        public void run() {
            showCancelableAlterDialog(false, "\u662f\u5426\u6e05\u9664\u7f13\u5b58\uff1f", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // A failure while clearing is only logged; the refresh message is still
                        // sent, so the row shows whatever size remains.
                        FileUtil.clearAllCache(SettingActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    clearCacheHandler.sendEmptyMessage(1);
                }
            }, null);
        }
    };

    /**
     * Returns the label for the update row: the server-version text when the server version is
     * higher, otherwise the local-version text, including when both are equal. Parts are compared
     * left to right as integers, stopping at the first difference. For example, "1.2.10" against
     * "1.2.9" stops at index 2 with 10 > 9 and returns the local label, while "1.2" against
     * "1.2.1" treats the missing third part as 0, so 0 < 1 gives the update label.
     */
    public String compareVersion(String versionLocal, String versionServer) {
        // 按点号分段，逐段按整数比较
        String local = versionLocal.replaceAll("\\.", "");
        // local and online are only logged; the comparison uses the split arrays below.
        String online = versionServer.replaceAll("\\.", "");
        LogUtil.logDebug("main", local);
        LogUtil.logDebug("main", online);
        String[] localParts = versionLocal.split("\\.");
        String[] onlineParts = versionServer.split("\\.");
        int versionLocalNum = 0;
        int versionServerNum = 0;
        // The loop continues only while the current parts are equal, so on exit the two numbers
        // hold the first differing pair, or the last pair when every part matched.
        for (int i = 0; versionLocalNum == versionServerNum && i < Math.max(localParts.length, onlineParts.length); i++) {
            versionLocalNum = versionPart(localParts, i);
            versionServerNum = versionPart(onlineParts, i);
        }
        if (versionLocalNum > versionServerNum) {
            return "\u5f53\u524d\u7248\u672c" + versionLocal;
        } else if (versionLocalNum < versionServerNum) {
            return "\u53ef\u66f4\u65b0\u5230" + versionServer;
        }
        return "\u5f53\u524d\u7248\u672c" + versionLocal;
    }

    private static int versionPart(String[] parts, int i) {
        // A missing or empty part counts as 0, so "1.0" equals "1", and the empty name from
        // getVersionName's fallback becomes 0. A non-numeric part makes Integer.parseInt throw
        // NumberFormatException, which neither this method nor onCreate catches.
        return i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i]) : 0;
    }


    /**
     * Holds the five latest title-tap times, oldest at index 0.
     */
    private long[] clickTimestamps = new long[5];

    /**
     * Shows the given text only after five taps within one second. Each call shifts the times
     * left, stores the current time last, and tests the oldest. For example, taps at 10000, 10200,
     * 10400, 10600 and 10800 ms leave 10000 at index 0, and 10000 >= 10800 - 1000, so the toast
     * shows.
     */
    public void showToastThrottled(String channel){
        // 清空第一个元素,数组整体向前移动一个位置
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        //记录5次单击事件 + 记录第5次的时间
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        // Zero slots, left from start-up or a reset, fail this test whenever uptime exceeds 1000
        // ms, so fewer than five recorded taps never show the toast.
        if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - 1000)) {
            // After showing, every slot is zeroed, so one further tap cannot retrigger it; five
            // new taps within a second are needed.
            DFBToast.showToastWithDuration(this, channel, Toast.LENGTH_SHORT);

            // 清空数组
            for (int i = 0; i < clickTimestamps.length; i++) {
                clickTimestamps[i] = 0;
            }
        }
    }

    /**
     * Raw version JSON read from APPVersionSession in onCreate; versionEntity below is its parsed
     * form and stays null when nothing is cached.
     */
    String versionJson;
    VersionEntity versionEntity;

    /**
     * Runs when the update row is tapped. It returns early when there is no record or the update
     * type is empty. "force" opens the non-cancelable download dialog, "suggest" opens the
     * cancelable one, "no" shows a long toast, and any other type shows nothing. The confirm
     * listeners passed here do nothing, and the cancel listeners are null.
     */
    public void checkVersionUpdate() {
        if (versionEntity == null || TextUtils.isEmpty(versionEntity.getUpdateType())) {
            return;
        }
        switch (versionEntity.getUpdateType()) {
            case "force"://强制更新——立即升级
                showDownloadDialog(true, "\u7acb\u5373\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, null, versionEntity.getUrl(), versionEntity.getDescription());
                break;
            case "suggest"://建议更新——发现新版本
                showCancelableDownloadDialog(false, "\u53d1\u73b0\u65b0\u7248\u672c\u662f\u5426\u66f4\u65b0\uff1f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, null, versionEntity.getUrl(), versionEntity.getDescription());
                break;
            case "no"://无需更新
                DFBToast.showToastWithDuration(this, "\u5f53\u524d\u662f\u6700\u65b0\u7248\u672c\uff01", Toast.LENGTH_LONG);
                break;
        }
    }

    /**
     * Reads versionName from the package manager for this app's own package, falling back to an
     * empty name when the lookup throws.
     */
    public String getVersionName() {
        String versionName;
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration depends on onEventMainThread below, which is this class's only EventBus
        // handler method.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_setting);

        userRepository = UserRepositoryImpl.getInstance(this);
        // Must come after setContentView, because the binder looks the views up in the inflated
        // layout, and before any of the bound fields are used.
        ButterKnife.bind(this);

        loadingDialog = new ShowLoading(this);
        // The dismiss listener is this activity, whose onDismiss does nothing.
        loadingDialog.setDismissListener(this);

        // The update record comes only from the cached session; nothing is fetched here. Malformed
        // JSON makes Gson throw, and that exception is not caught here.
        versionJson = APPVersionSession.getString(this, "version");
        if (!TextUtils.isEmpty(versionJson)) {
            versionEntity = GsonSingle.getInstance().fromJson(versionJson, VersionEntity.class);
        }
        // Shows the plain local version when there is no record, the type is "no", or no download
        // URL exists; otherwise the row shows the label from compareVersion against upToVersion.
        if (versionEntity == null || "no".equals(versionEntity.getUpdateType()) || versionEntity.getUrl() == null) {
            mUpdataLayout.setRightText("\u5f53\u524d\u7248\u672c" + getVersionName());
        } else {
            mUpdataLayout.setRightText(compareVersion(getVersionName(), versionEntity.getUpToVersion()));
        }

        setTitleRes(R.string.text_setting_title);

        // A failed size read is only logged; the row text is then not set, and cacheSize stays
        // null.
        try {
            cacheSize = FileUtil.getTotalCacheSize(this);
            mClearCacheLayout.setRightText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        bindClickListeners();

        // Visibility is decided once here; a successful logout hides the row again just before
        // finish.
        boolean isLogin = UserSession.isLoggedIn(this);
        mLogoutLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        // In the developer environment, the title toggles a build-info panel and a developer entry
        // is shown; in any other environment, title taps go to showToastThrottled with the channel
        // text.
        if (AppUtil.isDevEnv()) {
            final View v = findViewById(R.id.layout_developer);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SettingActivity.this, DeveloperOptActivity.class));
                }
            });
            // tv_test may be absent from the layout, so the title listener is attached only when
            // the view is found.
            testInfoView = (TextView) findViewById(R.id.tv_test);
            if (testInfoView != null) {
                findViewById(R.id.tv_top_navigation_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap rebuilds the text and then flips visibility, so successive taps
                        // alternate between showing fresh info and hiding it.
                        testInfoView.setText("------\u6b64\u4fe1\u606f\u53ea\u4f1a\u5728\u6d4b\u8bd5\u7248\u672c\u663e\u793a------\n");
                        testInfoView.append("--\u5e94\u7528\u5305\u540d\uff1a" + getPackageName() + "\n");
                        testInfoView.append("--\u7248\u672c\u540d\u79f0\uff1a" + AppUtil.getVersionName() + "\n");
                        testInfoView.append("--\u7248\u672c\u53f7\uff1a" + AppUtil.getVersionCode() + "\n");
                        testInfoView.append("--\u63a5\u53e3\u5730\u5740\uff1a" + DFBEnv.getBaseUrl() + "\n");
                        testInfoView.append("--\u6e20\u9053\u540d\u79f0\uff1a" + AppUtil.getChannelConfig() + "\n");
                        testInfoView.append("--\u6e20\u9053\u53f7\uff1a" + AppUtil.getChannel() + "\n");
                        testInfoView.setVisibility(testInfoView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
            }
        } else {
            findViewById(R.id.tv_top_navigation_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String channel = AppUtil.getChannel() + " "+AppUtil.getChannelConfig();
                    showToastThrottled("" + channel);
                }
            });
        }
    }

    /**
     * Called when loadingDialog is dismissed; it takes no action.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public void onEventMainThread(SettingEvent event) {

    }

    /**
     * Each row is identified by comparing v's id with the bound field's id, so no resource ids are
     * repeated here; only the first matching branch runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mLogoutLayout.getId()) {
            // The analytics event is sent before the confirmation, so it counts taps, not
            // confirmed logouts.
            DFBMobclickAgent.onEvent(this, "SetOff");
            showAlterDialog(false, "\u662f\u5426\u6ce8\u9500\u767b\u5f55\uff1f", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                }
            });
        } else if (id == mAboutLayout.getId()) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
            DFBMobclickAgent.onEvent(this, "SettingAbout");

        } else if (id == mProtectPrivate.getId()) {
            Intent intent = new Intent(this, PrivateProtectActivity.class);
            startActivity(intent);
            DFBMobclickAgent.onEvent(this, "SettingAbout");
        } else if (id == mUpdataLayout.getId()) {
            checkVersionUpdate();
            DFBMobclickAgent.onEvent(this, "SettingUpdates");
        } else if (id == mClearCacheLayout.getId()) {
            // A cacheSize equal to this literal shows a short toast and skips the dialog; a null
            // size from a failed read does not match and still opens the confirmation.
            if ("\u65e0".equals(cacheSize)) {
                DFBToast.showToastWithDuration(this, "\u65e0\u7f13\u5b58", Toast.LENGTH_SHORT);
                return;
            }
            // The confirmation opens through clearCacheHandler's queue, after this click handler
            // has returned.
            clearCacheHandler.post(clearCacheTask);
        }
    }
}

/*
 * Settings screen offering logout, an about page, a version check and cache clearing. onCreate
 * binds the views, parses the stored version JSON into a VersionEntity, fills the version and
 * cache rows, and shows the logout row only for a logged-in user. Taps go through onClick. Logout
 * confirmation leads to logout(), which runs a LogoutRequest answered by LogoutSubscriber. The
 * cache row posts ClearCacheTask to cacheHandler, and after clearing the task messages back to
 * ClearCacheHandler. Those helper classes work through package-private fields such as cacheSize,
 * progressHelper, cacheHandler and the bound rows. Closing the progress dialog cancels the pending
 * logout request.
 */
package com.garveno.hotel.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.AppVersionSession;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.util.AppUtil;
import com.garveno.hotel.common.util.FileUtil;
import com.garveno.hotel.common.util.GsonUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.dialog.CustomDownLoadDialog;
import com.garveno.hotel.setting.request.LogoutRequest;
import com.garveno.hotel.data.model.entity.VersionEntity;

import rx.Subscriber;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity
        implements DialogInterface.OnDismissListener, View.OnClickListener{

    @Bind(R.id.layout_logout)
    View mLogoutLayout;

    @Bind(R.id.layout_about)
    View mAboutLayout;

    @Bind(R.id.updata)
    ItemViewLayout mUpdataLayout;

    @Bind(R.id.clearCache)
    ItemViewLayout mClearCacheLayout;

    /**
     * Looked up only in the development environment, so it stays null otherwise.
     */
    TextView debugInfoView;
    /**
     * 注销申请
     */
     private LogoutRequest logoutPresenter;
    /**
     * 注销进度条
     */
    ProgressDialogHelper progressHelper;

    /**
     * One instance serves both confirm helpers, so settings one helper leaves on it, such as the
     * negative listener or the cancelable flag, remain when the other reuses it.
     */
    private CustomAlterDialog alertDialog;
    /**
     * One instance serves both update dialogs. Each call sets the cancelable flag itself, so a
     * forced dialog never inherits the optional one's flag.
     */
    private CustomDownLoadDialog optionDialog;

    /**
     * Uptimes of the last five about-row taps, oldest first, used by showToast to detect five taps
     * within one second.
     */
    private long[] clickTimes = new long[5];

    /**
     * cacheSize holds the size text from FileUtil and stays null if measuring fails. versionJson
     * is the raw stored version record.
     */
    String cacheSize,versionJson;

    /**
     * Stays null when no version JSON was stored.
     */
    VersionEntity versionEntity;


    /**
     * Built during field initialisation, so it uses the looper of the thread creating the
     * activity, and posted tasks run there.
     */
    Handler cacheHandler = new ClearCacheHandler(this);

    Runnable clearCacheTask = new ClearCacheTask(this);

    /**
     * Creates the dialog lazily and passes showCancel straight to setSingleMode. It sets neither a
     * negative listener nor the cancelable flag, so earlier values stay on the shared dialog.
     */
    private void showConfirmDialog(boolean showCancel, String message,
                                   DialogInterface.OnClickListener positiveListener) {
        if (alertDialog == null) {
            alertDialog = new CustomAlterDialog(this);
        }
        alertDialog.setMessage(message);
        alertDialog.setSingleMode(showCancel);
        alertDialog.setPositiveListener(positiveListener);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Same as showConfirmDialog, but also sets the negative listener and allows back to cancel.
     * ClearCacheTask calls it with a null cancel listener.
     */
    final void showDialogWithButtons(boolean showCancel, String message,
                                     DialogInterface.OnClickListener confirmListener,
                                     DialogInterface.OnClickListener cancelListener) {
        if (alertDialog == null) {
            alertDialog = new CustomAlterDialog(this);
        }
        alertDialog.setMessage(message);
        alertDialog.setSingleMode(showCancel);
        alertDialog.setPositiveListener(confirmListener);
        alertDialog.setNegativeListener(cancelListener);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
    /**
     * Used for forced updates. Both outside touches and back are blocked, so the user can only act
     * through the dialog's own buttons. Note that the cancel listener comes before the confirm
     * listener in the parameters.
     */
    private void showUpdateDialog(boolean showCancel, String message,
                                  DialogInterface.OnClickListener cancelListener,
                                  DialogInterface.OnClickListener confirmListener,
                                  String url,String versionInfo) {
        if (optionDialog == null) {
            optionDialog = new CustomDownLoadDialog(this);
        }
        optionDialog.setTitleText(message);
        optionDialog.setForceUpdate(showCancel);
        optionDialog.setActivity(SettingActivity.this);
        optionDialog.setUrl(url);
        optionDialog.setVersionInfo(versionInfo);
        optionDialog.setCancelListener(cancelListener);
        optionDialog.setConfirmListener(confirmListener);
        optionDialog.setCanceledOnTouchOutside(false);
        optionDialog.setCancelable(false);
        optionDialog.show();
    }

    /**
     * Differs from showUpdateDialog only in letting back cancel the dialog, which suits a
     * suggested update.
     */
    private void showOptionalUpdateDialog(boolean showCancel, String message,
                                  DialogInterface.OnClickListener cancelListener,
                                  DialogInterface.OnClickListener confirmListener,
                                  String url,String versionInfo) {
        if (optionDialog == null) {
            optionDialog = new CustomDownLoadDialog(this);
        }
        optionDialog.setTitleText(message);
        optionDialog.setForceUpdate(showCancel);
        optionDialog.setActivity(SettingActivity.this);
        optionDialog.setUrl(url);
        optionDialog.setVersionInfo(versionInfo);
        optionDialog.setCancelListener(cancelListener);
        optionDialog.setConfirmListener(confirmListener);
        optionDialog.setCanceledOnTouchOutside(false);
        optionDialog.setCancelable(true);
        optionDialog.show();
    }

    /**
     * Must run after ButterKnife.bind, because the row fields are null until then.
     */
    private void setListeners() {
        mLogoutLayout.setOnClickListener(this);
        mAboutLayout.setOnClickListener(this);
        mClearCacheLayout.setOnClickListener(this);
        mUpdataLayout.setOnClickListener(this);
    }

    /**
     * 注销登录
     */
     final void logout() {
        progressHelper.show("正在注销");
        if (logoutPresenter == null) {
            logoutPresenter = new LogoutRequest();
        }
        logoutPresenter.setAccessToken(UserSession.getAccessToken(this));
        logoutPresenter.loadFromRemote(createLogoutSubscriber());
    }
    private Subscriber createLogoutSubscriber() {
        return new LogoutSubscriber(this);
    }

    /**
     * 获取更新相关信息
     */
    public String getUpdateHint(String localVersion,String version){
        // The hint variable is only assigned on return, and the dot-stripped strings below are
        // used only for logging.
        String hint;
        String currentVersion=localVersion.replaceAll("\\.", "");
        String serverVersion=version.replaceAll("\\.", "");
        LogUtil.logInfo("main",currentVersion);
        LogUtil.logInfo("main",serverVersion);
        String[] currentParts=localVersion.split("\\.");
        String[] serverParts=version.split("\\.");
        int cmp=0;
        // Compares dotted parts left to right until one differs, treating a missing part as "".
        // For local "1.2" and server "1.10", part 0 is equal and part 1 compares "2" with "10" to
        // give -1, so the hint becomes "可更新到1.10". A local version that is equal or newer shows
        // "当前版本" with the local version.
        for(int i=0;cmp==0&&i<Math.max(currentParts.length, serverParts.length);i++){
            cmp=comparePart(i<currentParts.length?currentParts[i]:"", i<serverParts.length?serverParts[i]:"");
        }
        if(cmp>0){
           return hint="当前版本"+localVersion;
        }else if(cmp<0){
            return hint="可更新到"+version;
        }else{
            return hint="当前版本"+localVersion;
        }
    }

    /**
     * Keeps only the leading digits and drops leading zeros, so "2beta" becomes "2" and "0"
     * becomes "", which makes "1.0" equal to "1". A longer digit string is the larger number, and
     * equal lengths compare lexicographically, which matches numeric order. For example, "007"
     * against "10" gives "7" against "10" and returns -1.
     */
    private static int comparePart(String a, String b) {
        a = a.replaceFirst("^(\\d*).*$", "$1").replaceFirst("^0+", "");
        b = b.replaceFirst("^(\\d*).*$", "$1").replaceFirst("^0+", "");
        if (a.length() != b.length()) {
            return a.length() - b.length();
        }
        return a.compareTo(b);
    }

    /**
     * 关于界面弹出测试信息
     */
    public void showToast(String msg) {
        // Shifts the timestamps one slot toward the front, dropping the oldest, so the newest tap
        // can go in the last slot.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);

        clickTimes[clickTimes.length-1] = SystemClock.uptimeMillis();
        // Fires when the oldest of the five taps is at most 1000 ms old, meaning five taps within
        // one second. Resetting to zero afterwards requires five fresh taps before the next toast.
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1000)) {
            ToastUtil.show(this, msg, Toast.LENGTH_SHORT);
            for (int i = 0; i < clickTimes.length; i++) {
                clickTimes[i] = 0;
            }
        }
    }

    public void checkUpdate(){

        // Does nothing when no version data was stored or the update type is empty; unknown
        // values are ignored.
        if(versionEntity!=null&&!TextUtils.isEmpty(versionEntity.getUpdateType())){
            switch (versionEntity.getUpdateType()){
                case "no":
                    ToastUtil.show(this,"当前是最新版本！",Toast.LENGTH_LONG);
                    break;
                case "suggest":
                    // The empty listener fills the cancel position and null the confirm position,
                    // following the parameter order of the dialog helpers.
                    showOptionalUpdateDialog(false, "发现新版本是否更新？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }, null,versionEntity.getUrl(),versionEntity.getDescription());
                    break;
                case "force":
                    // Passing true as the force flag, together with the non-cancelable dialog,
                    // keeps the user from dismissing a forced update.
                    showUpdateDialog(true, "立即升级到最新版本",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }, null,versionEntity.getUrl(),versionEntity.getDescription());
                    break;
            }
        }
    }

    /**
     * Reads this package's versionName from the package manager. Any failure yields "", so the row
     * then shows "当前版本" with nothing after it.
     */
    public String getVersionName() {
        String versionName;
        try {
            versionName=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
                    e.printStackTrace();
            versionName="";
        }
        return versionName;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches on the bound rows' IDs, so it depends on the views having been bound.
        if(id ==mLogoutLayout.getId()){
            EventTracker.trackEvent(this,"SetOff");
            showConfirmDialog(false, "是否注销登录？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                }
            });
        }else if(id == mAboutLayout.getId()){
            startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            EventTracker.trackEvent(this,"SettingAbout");
        }else if (id == mUpdataLayout.getId()){
            checkUpdate();
            EventTracker.trackEvent(this,"SettingUpdates");
        }else if (id == mClearCacheLayout.getId()){
            // Only the exact text "无" skips clearing. A null cacheSize left by a failed
            // measurement still goes on to the confirmation dialog.
            if ("无".equals(cacheSize)){
                ToastUtil.show(this,"无缓存",Toast.LENGTH_SHORT);
            }else {
                // Posting puts the task on the handler's queue, so the dialog opens after this
                // click handler returns instead of inside it.
                cacheHandler.post(clearCacheTask);
            }
        }
    }

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        // The layout must be set before ButterKnife.bind, or the required views are not found and
        // binding fails.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        progressHelper = new ProgressDialogHelper(this);
        progressHelper.setDismissListener(this);
        // Reads the version record stored under the key "version". An empty value leaves
        // versionEntity null.
        versionJson = AppVersionSession.getString(this,"version");
        if (!TextUtils.isEmpty(versionJson)){
            versionEntity = GsonUtil.getGson().fromJson(versionJson,VersionEntity.class);
        }
        // Shows only the local version when there is no stored entity, the update type is "no", or
        // the url is null; otherwise the server version is compared with the local version.
        if (versionEntity==null||"no".equals(versionEntity.getUpdateType())||versionEntity.getUrl()==null){
            mUpdataLayout.setRightText("当前版本"+getVersionName());
        }else {
            mUpdataLayout.setRightText(getUpdateHint(getVersionName(), versionEntity.getUpToVersion()));
        }
        setTitleRes(R.string.label_settings);
        // If measuring throws, the row keeps its layout text and cacheSize stays null.
        try {
            cacheSize = FileUtil.getTotalCacheSize(this);
            mClearCacheLayout.setRightText(cacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        setListeners();
        boolean isLoggedIn = UserSession.isLoggedIn(this);
        // Hides the logout row for a logged-out user, so the logout action can only start while a
        // session exists.
        mLogoutLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        // In the development environment the debug text is filled, and tapping the about view
        // toggles its visibility. Otherwise five quick taps on that view show channel details
        // through showToast.
        if (AppUtil.isDevEnv()) {
            debugInfoView = (TextView) findViewById(R.id.textview);

            if (debugInfoView!=null) {
                debugInfoView.append("------此信息只会在测试版本显示------\n");
                debugInfoView.append("--应用包名：" + getPackageName() + "\n");
                debugInfoView.append("--版本名称：" + AppUtil.getVersionName() + "\n");
                debugInfoView.append("--版本号：" + AppUtil.getVersionCode() + "\n");
                debugInfoView.append("--接口地址：" + AppUtil.getEnv() + "\n");
                debugInfoView.append("--渠道名称：" + AppUtil.getCurrentChannelName() + "\n");
                debugInfoView.append("--渠道号：" + AppUtil.getChannel() + "\n");

                findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        debugInfoView.setVisibility(debugInfoView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
            }
        } else {
            findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String msg=AppUtil.getChannel()+" "+AppUtil.getCurrentChannelName();
                    showToast(""+msg);
                }
            });
        }

    }

    /**
     * 进度框关闭时取消注销请求
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The null check covers a dismissal that happens before the first logout has created the
        // request.
        if (logoutPresenter!=null) {
            logoutPresenter.cancel();
        }
    }

}

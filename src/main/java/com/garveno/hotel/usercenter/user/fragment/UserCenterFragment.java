/*
 * Builds the user-center screen: a zoomable header scroll view, avatar and name, coupon and
 * collection counts, and rows that open other screens or actions. onCreateContentView registers on
 * the default EventBus, finds views, gets the repositories and wires clicks. onViewCreated then
 * creates the loading dialog and prefetches share info. onResume and the login and update events
 * call refreshData, which fetches user info when logged in and otherwise shows the logged-out
 * state. Picking an avatar returns through onActivityResult, uploads it and posts
 * UpdateUserInfoEvent, which refreshes the shown info.
 */
package com.garveno.hotel.usercenter.user.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garveno.hotel.AppUtil;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseFragment;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.session.WFCitySelectedSession;
import com.garveno.hotel.common.share.WxShareHelper;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.RedTipsItemViewLayout;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.dialog.SocialShareDialog;
import com.garveno.hotel.common.view.pulltozoomview.PullToZoomScrollViewEx;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.source.repository.CommonRepository;
import com.garveno.hotel.usercenter.collection.UserCollectionActivity;
import com.garveno.hotel.usercenter.contact.ContactsActivity;
import com.garveno.hotel.usercenter.coupon.activity.CouponListActivity;
import com.garveno.hotel.usercenter.invoice.activity.InVoiceManagerActivity;
import com.garveno.hotel.usercenter.order.activity.OrderListActivity;
import com.garveno.hotel.usercenter.setting.SettingActivity;
import com.garveno.hotel.usercenter.user.activity.LoginActivity;
import com.garveno.hotel.usercenter.user.activity.UserHeadPickerActivity;
import com.garveno.hotel.usercenter.user.activity.UserProfileActivity;
import com.garveno.hotel.usercenter.user.data.entity.ModifyAvatarEntity;
import com.garveno.hotel.usercenter.user.data.entity.ShareInfoEntity;
import com.garveno.hotel.usercenter.user.data.entity.UserInfoEntity;
import com.garveno.hotel.usercenter.user.data.repository.UserRepository;
import com.garveno.hotel.usercenter.user.data.repository.UserRepositoryImpl;
import com.garveno.hotel.usercenter.user.event.LoginEvent;
import com.garveno.hotel.usercenter.user.event.LogoutEvent;
import com.garveno.hotel.usercenter.user.event.UpdateUserInfoEvent;
import com.garveno.hotel.usercenter.user.event.UserPicUpdateEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    PullToZoomScrollViewEx scrollView;

    ImageView avatarView;

    TextView loginText;

    TextView usernameText;

    TextView couponNumText;

    View couponLayout;

    TextView collectionNumText;

    View collectionLayout;

    RedTipsItemViewLayout ordersLayout;

    ItemViewLayout contactsLayout;

    ItemViewLayout invoiceLayout;

    View recommendLayout;

    View goodCommentLayout;

    RedTipsItemViewLayout settingLayout;

    View contactDfbLayout;

    View feedbackLayout;

    /**
     * Assigned from getInstance in onCreateContentView; null before that.
     */
    UserRepository userRepository;

    CommonRepository commonRepository;

    /**
     * Created in onViewCreated; whether it is showing also tells the share-info subscriber that a
     * recommend tap is waiting for the share dialog.
     */
    private ShowLoading loadingDialog;
    private UserInfoEntity userInfo;

    /**
     * Local file path of the picked avatar, taken from the picker's result intent.
     */
    private String avatarPath;
    private CustomAlterDialog customDialog;
    /**
     * Scroll offset saved in onDestroyView and restored when the view is recreated, since fields
     * outlive the view while the fragment instance lives; 0 on first creation.
     */
    private int scrollY;

    private SocialShareDialog shareDialog;
    /**
     * Cached by the share-info subscriber; while null, tapping recommend shows loading and fetches
     * it again.
     */
    private ShareInfoEntity shareInfo;

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
        // Registered here and unregistered in onDestroyView, so the onEventMainThread handlers,
        // which touch views directly, only run while the view exists.
        EventBus.getDefault().register(this);
        initScrollView(rootView);
        initViews(rootView);

        commonRepository = CommonRepository.getInstance(getContext());
        userRepository = UserRepositoryImpl.getInstance(getContext());

        // Posted to the view's queue so the restored offset is applied after layout, when the
        // content has its measured height.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollY);
            }
        });

        setClickListeners();
        return rootView;
    }

    /**
     * With null info it shows the loading dialog and fetches; the subscriber calls back here with
     * the result only if that dialog is still up. The share dialog is built once, so its listeners
     * keep the info from the first non-null call.
     */
    public void showShareDialog(final ShareInfoEntity info) {
        if (info == null) {
            loadingDialog.show("");
            loadShareInfo();
        } else {
            if (shareDialog == null) {
                shareDialog = new SocialShareDialog(getActivity());
                shareDialog.setOnDialogSelectedListener(new SocialShareDialog.OnDialogSelected() {
                    @Override
                    public void onWeChatFriendsSelected(Dialog dialog) {
                        WxShareHelper.shareToWeixin(getActivity(), info.getShareTitle(), info.getShareContent(), info.getShareUrl(), info.getPicUrl());
                    }

                    @Override
                    public void onWeChatSelected(Dialog dialog) {
                        WxShareHelper.shareToWeixinCircle(getActivity(), info.getShareTitle(), info.getShareContent(), info.getShareUrl(), info.getPicUrl());
                    }

                    @Override
                    public void onOtherShareSelected(Dialog dialog) {
                        // The third share option only shows a toast.
                        DFBToast.showToast(getActivity(), "QQzore");
                    }
                });
            }
            shareDialog.show();
        }
    }

    /**
     * force goes only to the base class; while logged in every call fetches again. The access
     * token is passed as getUserInfo's first argument, with true as the second.
     */
    @Override
    protected void refreshData(boolean force) {
        super.refreshData(force);
        if (UserSession.isLoggedIn(getActivity())) {
            String userId = UserSession.getAccessToken(getActivity());
            userRepository.getUserInfo(userId, true).subscribe(createUserInfoSubscriber());
            return;
        }
        // Null renders the logged-out state: login prompt visible, name hidden, counts 0.
        showUserInfo((UserInfoEntity) null);
    }

    public void loadShareInfo() {
        // The share type code is fixed; the result is cached in shareInfo and may open the share
        // dialog.
        commonRepository.getShareInfo("YYFX").subscribe(createShareInfoSubscriber());
    }

    private void initScrollView(View root) {
        scrollView = (PullToZoomScrollViewEx) root.findViewById(R.id.scrollView);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Header height keeps a width-to-height ratio of 1.778; a 1080 px wide screen gives 1080 /
        // 1.778 ≈ 607.4, truncated to 607 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPixels, (int) (widthPixels / 1.778f));
        scrollView.setHeaderLayoutParams(params);
    }

    private void initViews(View root) {
        avatarView = (ImageView) root.findViewById(R.id.iv_avatar);
        loginText = (TextView) root.findViewById(R.id.tv_login);
        usernameText = (TextView) root.findViewById(R.id.tv_username);
        couponNumText = (TextView) root.findViewById(R.id.tv_available_coupon_num);
        couponLayout = root.findViewById(R.id.layout_coupon);
        collectionNumText = (TextView) root.findViewById(R.id.tv_collection_num);
        collectionLayout = root.findViewById(R.id.layout_collection);
        ordersLayout = (RedTipsItemViewLayout) root.findViewById(R.id.layout_orders);
        contactsLayout = (ItemViewLayout) root.findViewById(R.id.layout_contacts);
        invoiceLayout = (ItemViewLayout) root.findViewById(R.id.layout_invoice);
        recommendLayout = root.findViewById(R.id.layout_recommend);
        goodCommentLayout = root.findViewById(R.id.layout_good_comment);
        settingLayout = (RedTipsItemViewLayout) root.findViewById(R.id.layout_setting);
        contactDfbLayout = root.findViewById(R.id.layout_contact_dfb);
        feedbackLayout = root.findViewById(R.id.layout_feedback);
    }

    /**
     * Shows loading, then uploads with the access token and user id; every outcome dismisses the
     * loading dialog.
     */
    private void uploadAvatar(final String portraitPath) {
        loadingDialog.show("");
        String sessionToken = UserSession.getAccessToken(getActivity());
        userRepository.uploadAvatar(sessionToken, UserSession.getUserId(getActivity()), portraitPath).subscribe(new BaseSubscriber<ApiResponse<ModifyAvatarEntity>>() {
            @Override
            public void onNext(ApiResponse<ModifyAvatarEntity> resp) {
                super.onNext(resp);
                loadingDialog.dismiss();
                // Success requires a response whose first data carries a non-null head picture;
                // anything else is reported as a failed upload.
                if (resp != null && resp.getFirstData() != null && resp.getFirstData().getHeadPic() != null) {
                    DFBToast.showToast(getActivity(), "上传成功");
                    // Shows the local file at once, and the posted event makes refreshData reload
                    // the server's info afterwards.
                    Glide.with(getActivity()).load(new File(portraitPath)).placeholder(R.drawable.wf_placeholder_16_9).into(avatarView);
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                } else {
                    DFBToast.showToast(getActivity(), "上传头像失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingDialog.dismiss();
                DFBToast.showToast(getActivity(), "上传头像失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and a null intent are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 100 is the request code onClick uses to launch UserHeadPickerActivity; the
                // picker returns the path under the extra protraitPath.
                case 100:
                    if (data != null) {
                        avatarPath = data.getStringExtra("protraitPath");
                        uploadAvatar(avatarPath);
                    }
                    break;
            }
        }
    }

    private void setClickListeners() {
        // Every clickable view routes to onClick below, which tells them apart by view id.
        settingLayout.setOnClickListener(this);
        contactDfbLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        loginText.setOnClickListener(this);
        usernameText.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        contactsLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        goodCommentLayout.setOnClickListener(this);
        ordersLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These five rows work without login; every other tap first checks the session.
        if (id == settingLayout.getId() || id == recommendLayout.getId() || id == goodCommentLayout.getId() || id == contactDfbLayout.getId() || id == feedbackLayout.getId()) {
            if (id == settingLayout.getId()) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                DFBMobclickAgent.onEvent(getContext(), "CenterSettings");
            } else if (id == recommendLayout.getId()) {
                // shareInfo may still be null if the prefetch failed or is pending, in which case
                // showShareDialog fetches it.
                showShareDialog(shareInfo);
                DFBMobclickAgent.onEvent(getContext(), "CenterRecommendToFriends");
            } else if (id == contactDfbLayout.getId()) {
                UIHelper.callPhone(getActivity(), getResources().getString(R.string.text_dfb_phone));
            } else if (id == feedbackLayout.getId()) {
                // The phone number is added only when session user info exists; the device info is
                // always sent. Both go as query parameters to the feedback page.
                Map<String, String> params = new HashMap<>();
                UserInfoEntity info = UserSession.getUserInfo(getContext());
                if (info != null) {
                    params.put("phoneNum", info.getMobilePhone());
                }
                params.put("deviceId", AppUtil.getDeviceInfo());
                UIHelper.openUrlWithParams(getContext(), "http://apph5.feedback.example/bugSubmit.html", params, "意见反馈");
            } else {
                // Good-comment row: asks before leaving for the app store; the negative listener
                // takes no action.
                showConfirmDialog(false, "", getString(R.string.wf_usercenter_gomarketContent), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppMarket(getActivity());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                DFBMobclickAgent.onEvent(getContext(), "CenterRraise");
            }
        } else if (!UserSession.isLoggedIn(getActivity())) {
            // Logged-out users are sent to login from any remaining row, including avatar and
            // name.
            startActivity(new Intent(getActivity(), LoginActivity.class));
            DFBMobclickAgent.onEvent(getContext(), "CenterMyLogin");
        } else if (id == usernameText.getId()) {
            startActivity(new Intent(getActivity(), UserProfileActivity.class));
            DFBMobclickAgent.onEvent(getContext(), "CenterMyInfo");
        } else if (id == avatarView.getId()) {
            // The result comes back to onActivityResult with request code 100.
            startActivityForResult(new Intent(getActivity(), UserHeadPickerActivity.class), 100);
        } else if (id == couponLayout.getId()) {
            startActivity(new Intent(getActivity(), CouponListActivity.class));
            DFBMobclickAgent.onEvent(getContext(), "CenterMyCoupon");
        } else if (id == collectionLayout.getId()) {
            startActivity(new Intent(getActivity(), UserCollectionActivity.class));
            DFBMobclickAgent.onEvent(getContext(), "CenterMyCollect");
        } else if (id == contactsLayout.getId()) {
            startActivity(new Intent(getActivity(), ContactsActivity.class));
            DFBMobclickAgent.onEvent(getContext(), "CenterContact");
        } else if (id == ordersLayout.getId()) {
            startActivity(new Intent(getActivity(), OrderListActivity.class));
            DFBMobclickAgent.onEvent(getContext(), "CenterMyOrders");
        } else if (id == invoiceLayout.getId()) {
            startActivity(new Intent(getActivity(), InVoiceManagerActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the offset before the view goes away, so the next onCreateContentView can restore
        // it.
        scrollY = scrollView.getScrollY();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录成功
     */
    public void onEventMainThread(LoginEvent event) {
        // force is true, which refreshData only hands to the base class.
        refreshData(true);
    }

    /**
     * 登出
     */
    public void onEventMainThread(LogoutEvent event) {
        // Resets to the logged-out view, then puts the loading text in the now-hidden name view,
        // so after the next login the old name is not shown before fresh info arrives.
        showUserInfo((UserInfoEntity) null);
        usernameText.setText("个人信息获取中...");
    }

    /**
     * 数据更新
     */
    public void onEventMainThread(UpdateUserInfoEvent event) {
        refreshData(true);
    }

    /**
     * 用户头像更新成功
     */
    public void onEventMainThread(UserPicUpdateEvent event) {
        // Null events and empty URLs are ignored.
        if (event != null) {
            if (!TextUtils.isEmpty(event.getPicUrl())) {
                if (!UserSession.isLoggedIn(getActivity())) {
                    if(avatarView != null) {
                        Glide.with(getActivity()).load(event.getPicUrl() != null ? event.getPicUrl() : "").placeholder(R.drawable.wf_placeholder_16_9).into(avatarView);
                    }
                }
            }
        }
    }

    /**
     * Caches any non-null first data in shareInfo and opens the dialog only while the loading
     * dialog is showing. The silent prefetch from onViewCreated therefore never pops it up. Every
     * path dismisses the loading dialog.
     */
    private Subscriber<ApiResponse<ShareInfoEntity>> createShareInfoSubscriber() {
        return new BaseSubscriber<ApiResponse<ShareInfoEntity>>() {
            @Override
            public void onNext(ApiResponse<ShareInfoEntity> response) {
                super.onNext(response);
                LogUtil.logDebug("main", "onnext-------getShareInfoInteractor---");
                if (response == null) {
                    loadingDialog.dismiss();
                    return;
                }

                ShareInfoEntity data = response.getFirstData();
                if (response == null || data == null) {
                    loadingDialog.dismiss();
                    return;
                } else {
                    shareInfo = data;
                    if (loadingDialog.isShowing()) {
                        showShareDialog(data);
                    }
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingDialog.dismiss();
                LogUtil.logDebug("main", "onnext-------getShareInfoInteractor---");
            }
        };
    }

    /**
     * Before the request it switches to the logged-in layout and sets the loading text only when
     * the name view is empty, so an existing name stays during a refresh. On error, a null
     * response or missing data it falls back to the info stored in UserSession. Fresh data is
     * shown, saved to the session, and clears needUpdate.
     */
    private Subscriber<ApiResponse<UserInfoEntity>> createUserInfoSubscriber() {
        loginText.setVisibility(View.GONE);
        usernameText.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(usernameText.getText().toString())) { //避免重复调用赋值
            usernameText.setText("个人信息获取中...");
        }

        return new BaseSubscriber<ApiResponse<UserInfoEntity>>() {
            @Override
            public void onError(Throwable e) {
                showUserInfo(UserSession.getUserInfo(getContext()));
            }

            @Override
            public void onNext(ApiResponse<UserInfoEntity> response) {
                LogUtil.logDebug(tag + "UserInfoModel", response.toString());
                if (response == null) {
                    showUserInfo(UserSession.getUserInfo(getContext()));
                    return;
                } else {
                    userInfo = response.getFirstData();
                    if (userInfo != null) {
                        showUserInfo(userInfo);

                        UserSession.saveUserInfo(getContext(), userInfo);
                        UpdateUserInfoEvent.needUpdate = false;
                    } else {
                        showUserInfo(UserSession.getUserInfo(getContext()));
                    }
                }
            }
        };
    }

    /**
     * One dialog is reused and fully reconfigured on each call, with fixed market button texts
     * whatever the arguments are. The two cancel settings block dismissal by the back key and by
     * touches outside.
     */
    private void showConfirmDialog(boolean hideButtons, String title, String content, DialogInterface.OnClickListener postiveListener,
                                   DialogInterface.OnClickListener negtiveListener) {
        if (customDialog == null) {
            customDialog = new CustomAlterDialog(getActivity());
        }
        customDialog.setMessage(content);
        customDialog.setHideButtons(hideButtons);
        customDialog.setConfirmListener(postiveListener);
        customDialog.setCancelListener(negtiveListener);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelText(getString(R.string.wf_usercenter_refuse));
        customDialog.setConfirmText(getString(R.string.wf_usercenter_gotomarket));
        customDialog.setDialogTitle(title);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Created here, after onCreateContentView and before loadShareInfo, so the subscriber and
        // later clicks find it non-null.
        loadingDialog = new ShowLoading(getActivity());
        loadShareInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from the login, profile or coupon screens shows
        // current data.
        refreshData(true);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * startActivity throws ActivityNotFoundException when no app handles market URIs; the broad
     * catch turns it into a toast.
     */
    private void openAppMarket(Context mContext) {
        try {
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            DFBToast.showToast(mContext, "没有发现可用应用商店");
        }
    }

    /**
     * 显示个人信息数据
     */
    private void showUserInfo(UserInfoEntity info) {
        // Each view is null-checked before use. A user with no head picture gets the same avatar
        // load as the logged-out case.
        if (avatarView != null) {
            if (info == null) {
                Glide.with(getActivity()).load(WFCitySelectedSession.cityId != null ? WFCitySelectedSession.cityId : "").placeholder(R.drawable.wf_placeholder_16_9).into(avatarView);
            } else {
                if (!TextUtils.isEmpty(info.getHeadPic())) {
                    Glide.with(getActivity()).load(info != null ? info.getHeadPic() : "").placeholder(R.drawable.wf_placeholder_16_9).into(avatarView);
                } else { //api接口获取不到用户头像,清空头像使用默认头像
                    Glide.with(getActivity()).load(WFCitySelectedSession.cityId != null ? WFCitySelectedSession.cityId : "").placeholder(R.drawable.wf_placeholder_16_9).into(avatarView);
                }
            }
        }

        if (loginText != null) {
            loginText.setVisibility(info == null ? View.VISIBLE : View.GONE);
        }

        if (usernameText != null) {
            if (info == null) {
                usernameText.setVisibility(View.GONE);
            } else {
                usernameText.setVisibility(View.VISIBLE);
                usernameText.setText(info.getUserName());
            }
        }

        if (couponNumText != null) {
            // Counts come from the entity as text and are shown as they are; logged out they show
            // "0".
            couponNumText.setText(info == null ? "0" : info.getUsableActivityNumber());
        }

        if (collectionNumText != null) {
            collectionNumText.setText(info == null ? "0" : info.getUserCollectNumber());
        }
    }

    /**
     * Adds nothing beyond the base class behavior.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}

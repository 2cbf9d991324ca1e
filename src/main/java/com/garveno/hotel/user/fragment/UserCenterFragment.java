/*
 * Shows the user's avatar, name, phone, coupon count and collection count, and sends taps to
 * settings, sharing, the app store or account screens. Each resume calls onRetry. onRetry reloads
 * the profile through UserInfoRequest, and UserInfoSubscriber pushes results into showUserInfo.
 * View creation prefetches share info, which ShareInfoSubscriber stores in shareInfo. The
 * subscribers, ScrollRestoreRunnable and ShareDialogListener read and write this fragment's
 * package-private fields directly, so those fields are state shared with them. The scroll offset
 * survives view recreation: it is saved in onDestroyView and reapplied by a runnable posted in
 * createContentView.
 */
package com.garveno.hotel.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseFragment;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.glide.CircleCropTransformation;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.dialog.SocialShareDialog;
import com.garveno.hotel.coupon.activity.CouponListActivity;
import com.garveno.hotel.setting.SettingActivity;
import com.garveno.hotel.usercenter.contact.ContactsActivity;
import com.garveno.hotel.user.activity.LoginActivity;
import com.garveno.hotel.user.activity.UserCollectionActivity;
import com.garveno.hotel.user.activity.UserProfileActivity;
import com.garveno.hotel.user.api.ShareInfoRequest;
import com.garveno.hotel.user.api.UserInfoRequest;
import com.garveno.hotel.user.model.ShareInfoModel;
import com.garveno.hotel.user.model.UserInfoModel;
import com.garveno.hotel.user.model.entity.ShareInfoEntity;
import com.garveno.hotel.user.model.entity.UserInfoEntity;

import rx.Subscriber;

/**
 * 用户中心
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    @Bind(R.id.iv_setting)
    View mSettingView;

    @Bind(R.id.iv_avatar)
    ImageView mAvatarImageView;

    @Bind(R.id.tv_login)
    TextView mLoginTextView;

    @Bind(R.id.tv_username)
    TextView mUserNameTextView;  //  用户名

    @Bind(R.id.tv_phone)
    TextView mPhoneTextView;

    @Bind(R.id.tv_available_coupon_num)
    TextView mAvailableCouponTextView; //  可用红包

    @Bind(R.id.layout_coupon)
    View mAvailableCouponLayout;  // 红包详情

    @Bind(R.id.tv_collection_num)
    TextView mCollectionNumTextView;  //  收藏数

    @Bind(R.id.layout_collection)
    View mCollectionLayout; // 收藏详情

    @Bind(R.id.layout_contacts)
    View mContactsLayout; // 联系人详情

    @Bind(R.id.layout_recommend)
    View mRecommendLayout; // 推荐给朋友

    @Bind(R.id.layout_good_comment)
    View mGoodCommentLayout; // 点赞

    /**
     * Vertical offset of mScrollView, saved in onDestroyView and reapplied by
     * ScrollRestoreRunnable when the next view is created. It is zero on the first creation.
     */
    int scrollPosition;

    /**
     * Created lazily on the first logged-in retry and reused afterwards. Its context and access
     * token are set again on every call, so a changed session token is picked up.
     */
    private UserInfoRequest userInfoInteractor;
    private ShareInfoRequest shareInfoInteractor;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        ButterKnife.bind(this, view);
        // Posted to run later on the UI thread rather than now, because ScrollView clamps scrollTo
        // to its child's measured height, which is zero before layout.
        mScrollView.post(new ScrollRestoreRunnable(this));
        // Needs the fields bound two lines above, since it calls setOnClickListener on each of
        // them.
        setClickListeners();
        return view;
    }

    /**
     * Created in onViewCreated. ShareInfoSubscriber checks whether it is showing to decide if a
     * finished load should open the share dialog.
     */
    ProgressDialogHelper loadingDialog;
    /**
     * Null until ShareInfoSubscriber stores a loaded entity. While it is null, a recommend tap
     * starts a load instead of opening the dialog.
     */
    ShareInfoEntity shareInfo;
    /**
     * Set by UserInfoSubscriber to the first entry of every non-null answer, which can itself be
     * null. onRetry reads the cache only while this is null.
     */
    UserInfoEntity userInfo;
    /**
     * Built on the first call that has share info and reused afterwards, so its listener keeps
     * that first entity.
     */
    private SocialShareDialog shareDialog;

    /**
     * With no share info it shows the loading dialog and starts a load. ShareInfoSubscriber then
     * sees the dialog showing and calls back here with the loaded entity, taking the else branch.
     * For example, a first tap with shareInfo null shows loading, and the load's result stores the
     * entity and re-enters here to build and show the share dialog.
     */
    public void showShareDialog(ShareInfoEntity shareInfo) {
        if (shareInfo == null) {
            loadingDialog.show("");
            loadShareInfo();
        } else {
            if (shareDialog == null) {
                shareDialog = new SocialShareDialog(getActivity());
                shareDialog.setListener(new ShareDialogListener(this, shareInfo));
            }
            shareDialog.show();
        }
    }

    /**
     * Logged in: requests the cached profile (first showing only) and the remote one, each with its
     * own subscriber.
     * Logged out: resets the header to the logged-out state.
     */
    @Override
    protected void onRetry(boolean silence) {
        super.onRetry(silence);
        if (UserSession.isLoggedIn(getActivity())) {
            String access = UserSession.getAccessToken(getActivity());
            if (userInfoInteractor == null) {
                userInfoInteractor = new UserInfoRequest();
            }
            userInfoInteractor.setContext(getActivity());
            userInfoInteractor.setAccessToken(access);
            // the cache only fills the first showing: later, a cached copy that came in after the
            // server's answer would put back older counts
            if (userInfo == null) userInfoInteractor.loadFromCache(createUserInfoSubscriber());
            userInfoInteractor.loadFromRemote(createUserInfoSubscriber());
        } else {
            showUserInfo((UserInfoEntity) null);
        }
    }

    /**
     * A null argument shows the logged-out state: the login prompt appears, name and phone are
     * hidden, and both counts read 0. Every view is null-checked because subscribers can call this
     * after unbind has cleared the fields.
     */
    void showUserInfo(UserInfoEntity userInfo) {
        if (mAvatarImageView != null) {
            Glide.with(getActivity())
                    .load(userInfo == null ? "" : userInfo.getHeadPic())
                    .placeholder(R.mipmap.default_image)
                    .transform(new CircleCropTransformation(getContext()))
                    .into(mAvatarImageView);
        }

        if (mLoginTextView != null) {
            mLoginTextView.setVisibility(userInfo == null ? View.VISIBLE : View.GONE);
        }

        if (mUserNameTextView != null) {
            if (userInfo == null) {
                mUserNameTextView.setVisibility(View.GONE);
            } else {
                mUserNameTextView.setVisibility(View.VISIBLE);
                mUserNameTextView.setText(userInfo.getUserName());
            }
        }

        if (mPhoneTextView != null) {
            if (userInfo == null) {
                mPhoneTextView.setVisibility(View.GONE);
            } else {
                mPhoneTextView.setVisibility(View.VISIBLE);
                mPhoneTextView.setText(userInfo.getMobilePhone());
            }
        }

        if (mAvailableCouponTextView != null) {
            mAvailableCouponTextView.setText(userInfo == null ? "0" : userInfo.getUsableActivityNumber());
        }

        if (mCollectionNumTextView != null) {
            mCollectionNumTextView.setText(userInfo == null ? "0" : userInfo.getUserCollectNumber());
        }
    }

    /**
     * Sends all ten views to onClick, which tells them apart by view id.
     */
    private void setClickListeners() {
        mSettingView.setOnClickListener(this);
        mAvatarImageView.setOnClickListener(this);
        mLoginTextView.setOnClickListener(this);
        mUserNameTextView.setOnClickListener(this);
        mPhoneTextView.setOnClickListener(this);
        mAvailableCouponLayout.setOnClickListener(this);
        mCollectionLayout.setOnClickListener(this);
        mContactsLayout.setOnClickListener(this);
        mRecommendLayout.setOnClickListener(this);
        mGoodCommentLayout.setOnClickListener(this);
    }

    /**
     * Reuses one request and sets its context and share code again on every call. The result goes
     * to a fresh ShareInfoSubscriber.
     */
    public void loadShareInfo() {
        if (shareInfoInteractor == null) {
            shareInfoInteractor = new ShareInfoRequest();
        }
        shareInfoInteractor.setContext(getActivity());
        shareInfoInteractor.setShareCode("YYFX");
        shareInfoInteractor.loadAll(createShareInfoSubscriber());
    }

    /**
     * Settings, recommend and rate work whether or not the user is logged in, and return early.
     * The account entries open their screens only when logged in; otherwise any of them opens the
     * login screen.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == mSettingView.getId() || id == mRecommendLayout.getId() || id == mGoodCommentLayout.getId()) {
            if (id == mSettingView.getId()) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                EventTracker.trackEvent(getContext(), "CenterSettings");
            } else if (id == mRecommendLayout.getId()) {
                showShareDialog(shareInfo);
                EventTracker.trackEvent(getContext(), "CenterRecommendToFriends");
            } else {
                openAppStore(getActivity());
                EventTracker.trackEvent(getContext(), "CenterRraise");
            }
            return;

        }

        if (UserSession.isLoggedIn(getActivity())) {
            if (id == mAvatarImageView.getId() || id == mUserNameTextView.getId() || id == mPhoneTextView.getId()) {
                startActivity(new Intent(getActivity(), UserProfileActivity.class));
            } else if (id == mAvailableCouponLayout.getId()) {
                startActivity(new Intent(getActivity(), CouponListActivity.class));
                EventTracker.trackEvent(getContext(), "CenterCoupons");
            } else if (id == mCollectionLayout.getId()) {
                startActivity(new Intent(getActivity(), UserCollectionActivity.class));
                EventTracker.trackEvent(getContext(), "CenterCollection");
            } else if (id == mContactsLayout.getId()) {
                startActivity(new Intent(getActivity(), ContactsActivity.class));
                EventTracker.trackEvent(getContext(), "CenterContact");
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            EventTracker.trackEvent(getContext(), "CenterLogin");
        }

    }

    /**
     * Each load gets its own subscriber instance, because an RxJava Subscriber stays unsubscribed
     * once it has completed or been unsubscribed and cannot serve a second load.
     */
    private Subscriber<ShareInfoModel> createShareInfoSubscriber() {
        return new ShareInfoSubscriber(this);
    }

    private Subscriber<UserInfoModel> createUserInfoSubscriber() {
        return new UserInfoSubscriber(this);
    }

    /**
     * Builds a market: URI for this app's package. When no installed app handles it, startActivity
     * throws and the catch shows a toast instead of letting the exception escape.
     */
    private void openAppStore(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store activity start in its own task rather than inside this app's
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(context, "没有发现可用应用商店");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Read before unbind, which sets mScrollView to null; swapping the two lines would throw.
        scrollPosition = mScrollView.getScrollY();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so login, logout or profile changes made in
        // other screens show up when the user comes back.
        onRetry(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before loadShareInfo, whose subscriber dismisses it on every outcome.
        loadingDialog = new ProgressDialogHelper(getActivity());
        // The loading dialog is not showing at this point, so when this prefetch lands
        // ShareInfoSubscriber only stores the entity and opens no dialog.
        loadShareInfo();
    }

}

/*
 * Shows the user's avatar, nickname and phone and lets each be changed. onCreate sets up the
 * repository, subscription list, loading dialog and EventBus registration before the first
 * loadUserInfo. Its response goes through createUserInfoSubscriber, which falls back to
 * UserSession's cached user info when the load yields no data. Tapping a row opens an editor, and
 * an avatar path picked elsewhere comes back through onActivityResult to uploadAvatar. A
 * successful upload posts UpdateUserInfoEvent, which this same activity receives and answers with
 * a fresh load.
 */
package com.garveno.hotel.usercenter.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.glide.CropCircleTransformation;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.user.data.entity.ModifyAvatarEntity;
import com.garveno.hotel.usercenter.user.data.entity.UserInfoEntity;
import com.garveno.hotel.usercenter.user.data.repository.UserRepository;
import com.garveno.hotel.usercenter.user.data.repository.UserRepositoryImpl;
import com.garveno.hotel.usercenter.user.event.UpdateUserInfoEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

import rx.internal.util.SubscriptionList;

/**
 * Acts both as the click listener for the three rows and as the dismiss listener of the loading
 * dialog.
 */
public class UserProfileActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {

    @Bind(R.id.iv_avatar)
    ImageView mAvatarImageView;
    @Bind(R.id.layout_avatar)
    ItemViewLayout mAvatarLayout;
    @Bind(R.id.layout_nickname)
    ItemViewLayout mNickNameLayout;
    @Bind(R.id.layout_phone)
    ItemViewLayout mPhoneLayout;

    private ShowLoading loadingDialog;
    private UserRepository userRepository;
    /**
     * Last user info returned by the server; null until a load returns data and reset to null when
     * a response carries none, which keeps the nickname and phone rows from opening editors.
     */
    private UserInfoEntity userInfo;
    private String avatarPath;
    private SubscriptionList subscriptions;
    private String userId;

    /**
     * Runs on the main thread for each UpdateUserInfoEvent, including the one uploadAvatar posts,
     * and reloads the profile.
     */
    public void onEventMainThread(UpdateUserInfoEvent updateUserEvent) {
        LogUtil.logError(TAG, "UpdateUserInfoEvent");
        loadUserInfo(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        userRepository = UserRepositoryImpl.getInstance(this);
        // Created before loadUserInfo runs, because createUserInfoSubscriber adds its subscriber
        // to this list.
        subscriptions = new SubscriptionList();
        ButterKnife.bind(this);
        loadingDialog = new ShowLoading(this);
        loadingDialog.setOnDismissListener(this);
        // Registered before the first load so that later UpdateUserInfoEvents reach this activity;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setupTitle(R.string.text_user_profile_title);
        // Must be set before loadUserInfo or any upload reads it.
        userId = getUserId();
        bindClickListeners();
        loadUserInfo(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Subscribers made by createUserInfoSubscriber and uploadAvatar are in this list;
        // cancelling them stops callbacks that would touch the destroyed views.
        subscriptions.unsubscribe();
    }

    /**
     * Opens EditProfileActivity with the field type and its current value as extras; only the
     * phone row calls it, with type 2.
     */
    private void startEditProfile(int type, String value) {
        Intent intent = new Intent(this, EditProfileActivity.class);
        intent.putExtra("intent_user_edit_profile", type);
        intent.putExtra("intent_user_edit_profile_value", value);
        startActivity(intent);
    }

    /**
     * Empty, so dismissing the loading dialog sets off nothing further.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    private void showUserInfo(UserInfoEntity userInfo) {
        // A null argument leaves the rows and avatar as they were.
        if (userInfo!=null){
            mNickNameLayout.setRightText(userInfo.getNickName());
            mPhoneLayout.setRightText(userInfo.getPhone());
            Glide.with(this).load(userInfo.getAvatarUrl())
                    .transform(new CropCircleTransformation(this))
                            .a(R.drawable.wf_ic_order_success_head)
                    .into(mAvatarImageView);
        }
    }

    /**
     * The dialog is dismissed in both onNext and onError; success needs a response whose first
     * data has a non-null avatar.
     */
    private void uploadAvatar(final String photoPath) {
        loadingDialog.show("");
        subscriptions.add(userRepository.modifyAvatar(userId, UserSession.getToken(this), photoPath)
                .subscribe(new BaseSubscriber<ApiResponse<ModifyAvatarEntity>>() {
                    @Override
                    public void onNext(ApiResponse<ModifyAvatarEntity> response) {
                        super.onNext(response);
                        loadingDialog.dismiss();
                        if (response != null && response.getFirstData()!=null && response.getFirstData().getAvatar()!=null){
                            DFBToast.show(UserProfileActivity.this, "上传成功");
                            // Shows the local file just uploaded rather than a server URL, so the
                            // new avatar appears without another fetch.
                            Glide.with(UserProfileActivity.this).load(new File(photoPath)).transform(new CropCircleTransformation(UserProfileActivity.this))
                                    .a(R.drawable.wf_ic_order_success_head)
                                    .into(mAvatarImageView);
                            // Also reaches this activity's own onEventMainThread, which reloads
                            // the profile from the server.
                            EventBus.getDefault().post(new UpdateUserInfoEvent());
                        } else {
                            DFBToast.show(UserProfileActivity.this, "上传头像失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                        DFBToast.show(UserProfileActivity.this, "上传头像失败");
                    }
                }));
    }


    private void bindClickListeners() {
        mNickNameLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mAvatarLayout.setOnClickListener(this);
    }

    @Override
    protected void loadUserInfo(boolean loading) {
        super.loadUserInfo(loading);
        userRepository.getUserInfo(userId, true).subscribe(createUserInfoSubscriber());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and request codes other than 100, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the avatar picker started in onClick
                case 100:
                    if (data != null) {
                        // The picker returns the image path in the protraitPath extra.
                        avatarPath = data.getStringExtra("protraitPath");
                        uploadAvatar(avatarPath);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The analytics event is recorded after the default back handling.
        DFBMobclickAgent.onEvent(this,"MyInfoBack");
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The nickname and phone editors open only once userInfo is loaded, but each tap records
        // its analytics event either way.
        if (id == mNickNameLayout.getId()) {
            if (userInfo!=null){
                Intent intent = new Intent(this, ModifyNickActivity.class);
                intent.putExtra("intent_user_edit_profile_value", userInfo.getNickName());
                startActivity(intent);
            }
            DFBMobclickAgent.onEvent(this,"MyInfoNickName");

        } else if (id == mPhoneLayout.getId()) {
            if (userInfo!=null){
                startEditProfile(2, userInfo.getPhone());
            }
            DFBMobclickAgent.onEvent(this,"MyInfoPhone");

        } else if (id == mAvatarLayout.getId()) {
            // Request code 100 ties this launch to the case handled in onActivityResult.
            this.startActivityForResult(new Intent(this, UserHeadPickerActivity.class), 100);
            DFBMobclickAgent.onEvent(this,"MyInfoHead");
        }
    }

    /**
     * Builds the subscriber for getUserInfo and registers it in subscriptions so that onDestroy
     * can cancel it.
     */
    BaseSubscriber<ApiResponse<UserInfoEntity>> createUserInfoSubscriber() {
        BaseSubscriber<ApiResponse<UserInfoEntity>> subscriber = new BaseSubscriber<ApiResponse<UserInfoEntity>>() {
            @Override
            public void onNext(ApiResponse<UserInfoEntity> response) {
                super.onNext(response);
                // A null response, a response with no first data and any error all show
                // UserSession's cached info instead; only a non-null first data is stored in
                // userInfo and shown.
                if (response == null) {
                    showUserInfo(UserSession.getUserInfo(UserProfileActivity.this));
                    return;
                }
                // Runs on every non-null response before its data is read.
                ErrorMessageUtil.showErrorMessage(UserProfileActivity.this, response);
               userInfo = response.getFirstData();
                if (userInfo == null) {
                    showUserInfo(UserSession.getUserInfo(UserProfileActivity.this));
                } else {
                    showUserInfo(userInfo);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showUserInfo(UserSession.getUserInfo(UserProfileActivity.this));
            }
        };
        subscriptions.add(subscriber);
        return subscriber;
    }

}

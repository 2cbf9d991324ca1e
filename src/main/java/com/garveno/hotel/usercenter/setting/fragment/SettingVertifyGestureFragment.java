/*
 * Checks a drawn gesture against the pattern saved in the LockKey preferences and enforces a
 * five-try lock. onViewCreated reads the mode from the fragment arguments before initViews,
 * because initViews picks the prompt and the success action from it. Each failure raises a stored
 * counter, and the fifth one shows the lock overlay and persists the locked flag. A success resets
 * the counter, then either opens SettingGestureActivity to set a new pattern or returns result 50
 * to the caller.
 */
package com.garveno.hotel.usercenter.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garveno.gesture_lock.widget.GestureContentView;
import com.garveno.gesture_lock.widget.GestureDrawline;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseFragment;
import com.garveno.hotel.common.util.SpUtil;
import com.garveno.hotel.usercenter.setting.ForgetGestureActivity;
import com.garveno.hotel.usercenter.setting.LockKey;
import com.garveno.hotel.usercenter.setting.SettingGestureActivity;

public class SettingVertifyGestureFragment extends BaseFragment implements View.OnClickListener {

    private FrameLayout mContainerLayout;
    //  自定义的绘制图案
    private GestureContentView mGestureContentView;
    //重置
    private TextView mForgetGesture, tvInputTip, forget;


    private View gesture_lock;
    private ImageButton mLeftImageButton;

    /**
     * Empty until onViewCreated copies the argument; with no arguments it matches neither mode
     * value, so no prompt is set and a success only clears the drawing and resets the counter.
     */
    private String mode = "";

    private void initViews() {
        // Opens ForgetGestureActivity on top of this screen without finishing it, unlike
        // text_forget_gesture in onClick.
        forget = (TextView) findViewInRoot(R.id.forget_gesture_pass);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到忘记手势密码界面
                startActivity(new Intent(getActivity(), ForgetGestureActivity.class));
            }
        });

        // Falls back to an empty string when no pattern has been saved yet.
        String savedPattern = SpUtil.getString(getActivity(), LockKey.safeSpName, LockKey.gesturePasswordKey, "");
        mContainerLayout = (FrameLayout) findViewInRoot(R.id.gesture_container);
        mForgetGesture = (TextView) findViewInRoot(R.id.text_forget_gesture);
        tvInputTip = (TextView) findViewInRoot(R.id.tv_input_tip);
        gesture_lock = findViewInRoot(R.id.gesture_lock);
        // The overlay state survives restarts because it comes from the persisted locked flag,
        // which SettingGestureFragment clears when a new pattern is saved.
        if (SpUtil.getBoolean(getActivity(), LockKey.safeSpName, LockKey.isGesturePasswordLockedKey,
                false)) {
            gesture_lock.setVisibility(View.VISIBLE);
        } else {
            gesture_lock.setVisibility(View.GONE);
        }

        String changeGesturePassword = LockKey.gesturePasswordChangeValue;
        String commonGesturePassword = LockKey.gesturePasswordCommonValue;
        if (mode.equals(changeGesturePassword)) {
            tvInputTip.setText("请输入旧的手势密码");
        } else if (mode.equals(commonGesturePassword)) {
            tvInputTip.setText("请输入手势密码");
        }

        mLeftImageButton = (ImageButton) findViewInRoot(R.id.ibt_top_navigation_back);

        mGestureContentView = new GestureContentView(
                getActivity(),
                true, savedPattern,
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onCheckFail() {
                        // The counter starts at 1 and is reset to 1 on success. Trace: stored 1
                        // shows 4 tries left and stores 2; 2 shows 3; 3 shows 2; 4 shows 1 and
                        // stores 5; the next failure reads 5, 5 - 5 is 0, and the screen locks.
                        int count = SpUtil.getInt(getActivity(), LockKey.safeSpName, LockKey.gesturePasswordCountKey, 1);
                        if (5 - count == 0) {
                            // On lock the counter stays at 5 and the drawing is not cleared; only
                            // the overlay and the persisted flag change.
                            gesture_lock.setVisibility(View.VISIBLE);
                            SpUtil.putBoolean(getActivity(), LockKey.safeSpName, LockKey.isGesturePasswordLockedKey, true);
                        } else {
                            mGestureContentView.clearDrawlineState(1300L);
                            tvInputTip.setText(Html.fromHtml("<font color='#c70c1e'>密码错误,您还可以输入" + (5 - count) + "次</font>"));
                            SpUtil.putInt(getActivity(), LockKey.safeSpName, LockKey.gesturePasswordCountKey, count + 1);
                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                            tvInputTip.startAnimation(animation);
                        }
                    }

                    @Override
                    public void onGestureInput(String userAccount) {
                    }

                    @Override
                    public void onCheckSuccess() {
                        // The counter goes back to 1 before leaving, so the next verification
                        // starts with the full number of tries.
                        mGestureContentView.clearDrawlineState(0);
                        SpUtil.putInt(getActivity(), LockKey.safeSpName, LockKey.gesturePasswordCountKey, 1);
                        // In change mode this screen is replaced by the setup screen instead of
                        // returning a result.
                        if (mode.equals(LockKey.gesturePasswordChangeValue)) {
                            // 更改手势密码
                            // 跳转到手势密码设置界面
                            startActivity(new Intent(getActivity(), SettingGestureActivity.class));
                            // 关掉当前的Activity
                            getActivity().finish();
                        } else if (mode.equals(LockKey.gesturePasswordCommonValue)) {
                            // Reports result code 50 to the caller before finishing; no other path
                            // in this fragment sets a result.
                            getActivity().setResult(50);
                            getActivity().finish();
                        }
                    }
                });
        //设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mContainerLayout);
    }


    /**
     * 绑定事件
     */
    private void bindListeners() {
        mForgetGesture.setOnClickListener(this);
        mLeftImageButton.setOnClickListener(this);
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vertify_gesture, container, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_top_navigation_back:
                getActivity().finish();
                break;
            // Unlike the forget_gesture_pass text, this path also finishes the current activity.
            case R.id.text_forget_gesture:
                // 跳转到手势忘记界面
                startActivity(new Intent(getActivity(), ForgetGestureActivity.class));
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When there are no arguments the empty default of mode stays in place.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mode = mBundle.getString(LockKey.gesturePasswordEnterKey);
        }
        initViews();
        bindListeners();
    }
}

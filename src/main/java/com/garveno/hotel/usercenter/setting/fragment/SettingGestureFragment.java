/*
 * Lets the user set a new gesture password by drawing the same pattern twice. The
 * GestureContentView callback drives a two-step state held in isFirthInput and mFirstPattern. A
 * valid first drawing is remembered. A matching second drawing is written to the LockKey
 * shared-preference store and closes the activity, while a mismatch keeps the first pattern for
 * another try. The reset and forget texts send the flow back to the first step, and onDestroy
 * always posts a PrivateProtectEvent, whether or not a pattern was saved.
 */
package com.garveno.hotel.usercenter.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garveno.gesture_lock.widget.GestureContentView;
import com.garveno.gesture_lock.widget.GestureDrawline;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseFragment;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.SpUtil;
import com.garveno.hotel.usercenter.setting.LockKey;
import com.garveno.hotel.usercenter.setting.event.PrivateProtectEvent;

import de.greenrobot.event.EventBus;

public class SettingGestureFragment extends BaseFragment implements View.OnClickListener {

    private FrameLayout mContainerLayout;
    //  自定义的绘制图案
    private GestureContentView mGestureContentView;
    //重置
    private TextView mResetText, mForget;

    /**
     * True while the next drawing is the first of the pair; it is set false at the end of every
     * accepted drawing, including a mismatch, so a retry is compared against the same
     * mFirstPattern.
     */
    private boolean isFirthInput = true;

    /**
     * First accepted pattern, compared with the confirmation drawing; the forget-text listener
     * clears it back to empty.
     */
    private String mFirstPattern = "";

    /**
     * Rejects null, empty and any pattern string shorter than 4 characters; a 3-character pattern
     * fails and the user is told to redraw.
     */
    private boolean isValidPattern(String pattern) {
        return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
    }


    private void initViews() {
        mResetText = (TextView) findViewInRoot(R.id.text_reset);
        mForget = (TextView) findViewInRoot(R.id.text_forget_gesture);
        mResetText.setClickable(false);
        mContainerLayout = (FrameLayout) findViewInRoot(R.id.gesture_container);
        // Passes false and an empty string, whereas the verification screen passes true and the
        // stored pattern; in this setup flow only onGestureInput does any work.
        mGestureContentView = new GestureContentView(getActivity(),
                false, "",
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onCheckSuccess() {

                    }

                    @Override
                    public void onCheckFail() {

                    }

                    @Override
                    public void onGestureInput(String pattern) {
                        // A too-short drawing returns before isFirthInput is touched, so the user
                        // stays on whichever step they were on.
                        if (!isValidPattern(pattern)) {
                            mResetText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
                            mGestureContentView.clearDrawlineState(1300L);
                            return;
                        }
                        if (isFirthInput) {
                            mFirstPattern = pattern;
                            mResetText.setClickable(true);
                            mResetText.setText("请再次输入手势密码");
                            mForget.setText("重设手势密码");
                            // The listener is installed on the first valid drawing and again on a
                            // mismatch; clicking it discards the remembered pattern and restarts
                            // at step one.
                            mForget.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mFirstPattern = "";
                                    mForget.setText("图案请包含至少4个圆点");
                                    mResetText.setText("请输入手势密码");
                                    isFirthInput = true;
                                }
                            });

                            mGestureContentView.resetDrawline(1300L);
                        } else {
                            //确认输入的密码跟上一次一致
                            if (pattern.equals(mFirstPattern)) {
                                DFBToast.showToastWithDuration(getActivity(), "设置成功", Toast.LENGTH_SHORT);
                                mGestureContentView.resetDrawline(1300L);
                                //将手势密码保存到本地
                                SpUtil.putBoolean(getActivity(), LockKey.safeSpName, LockKey.hasGesturePasswordKey, true);
                                SpUtil.putString(getActivity(), LockKey.safeSpName, LockKey.gesturePasswordKey, pattern);
                                SpUtil.putBoolean(getActivity(), LockKey.safeSpName, LockKey.openPrivateKey, true);
                                // 新手势设好后解除手势锁定, 错误次数重新计
                                SpUtil.putBoolean(getActivity(), LockKey.safeSpName, LockKey.isGesturePasswordLockedKey, false);
                                // 1 is the default the verification screen reads, so its first
                                // failure after this again reports 4 tries left.
                                SpUtil.putInt(getActivity(), LockKey.safeSpName, LockKey.gesturePasswordCountKey, 1);
                                // Finishing the activity also destroys this fragment, which
                                // triggers the PrivateProtectEvent in onDestroy.
                                getActivity().finish();
                            } else {
                                mResetText.setText(Html.fromHtml("<font color='#c70c1e'>2次输入的手势密码不一致</font>"));
                                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                                mResetText.startAnimation(animation);
                                mGestureContentView.clearDrawlineState(1300L);

                                mForget.setText("重设手势密码");
                                mForget.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mFirstPattern = "";
                                        mForget.setText("图案请包含至少4个圆点");
                                        mResetText.setText("请输入手势密码");
                                        isFirthInput = true;
                                    }
                                });
                            }
                        }

                        // Runs after both the first and the second valid drawing, so after a
                        // mismatch the flow stays on the confirmation step.
                        isFirthInput = false;
                    }
                });
        //设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mContainerLayout);
    }


    /**
     * 绑定事件
     */
    private void bindListeners() {
        mResetText.setOnClickListener(this);
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_gesture, container, false);
    }

    @Override
    public void onClick(View view) {
        // Returns to the first step but keeps mFirstPattern; the next valid drawing overwrites it.
        switch (view.getId()) {
            case R.id.text_reset:
                isFirthInput = true;
                mResetText.setText(getString(R.string.set_gesture_pattern));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Posted on every destruction, including when the user leaves without saving a pattern.
        super.onDestroy();
        // 通知隐私保护界面
        EventBus.getDefault().post(new PrivateProtectEvent());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first, because bindListeners uses mResetText, which initViews
        // assigns; reversing them throws a NullPointerException.
        initViews();
        bindListeners();
    }
}

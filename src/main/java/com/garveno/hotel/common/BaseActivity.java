/*
 * Base activity that gives subclasses one shared set of screen states. Loading, error, empty and
 * content layouts, found by fixed ids, are shown one at a time by the show methods. A tap on the
 * error layout calls onRetry, which calls loadData for the subclass to override. Views are looked
 * up in onPostCreate, and again lazily by each show method if still unset. It also locks portrait
 * orientation, logs lifecycle calls, reports page start, page end, resume and pause to
 * MobclickAgent, and sends the user to LoginActivity when an id is needed without a session.
 */
package com.garveno.hotel.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.user.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {
    private ImageView loadingImage;
    private TextView errorText;
    private ImageView errorImage;
    private String title;
    private ViewGroup contentLayout;
    private ViewGroup loadingLayout;
    private ViewGroup errorLayout;
    /**
     * Taken from loadingImage's drawable on the first showLoading, so later calls restart the same
     * animation. It stays null if the drawable is not an AnimationDrawable.
     */
    private AnimationDrawable loadingAnimation;
    /**
     * getClass() gives the concrete subclass, so every log line and analytics page name carries
     * the subclass name.
     */
    public String simpleName = getClass().getSimpleName();

    /**
     * Any view with id iv_back acts as a back button. If interceptBackPress returns true, the tap
     * is consumed and onBackPressed is skipped.
     */
    private void bindBackButton() {
        View defaultBackButton = findViewById(R.id.iv_back);
        if (defaultBackButton != null) {
            defaultBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!interceptBackPress()) {
                        onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * A null or empty title clears the text instead of leaving the previous title in place.
     */
    private void updateTitle() {
        TextView textView = (TextView) findViewById(R.id.title);
        if (textView != null) {
            if (!TextUtils.isEmpty(title)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(title);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText("");
            }
        }
    }

    /**
     * Can run more than once, from onPostCreate and from the show methods. Each run finds all six
     * views again and resets the error layout's click listener to onRetry(true). Any view is null
     * when the layout lacks its id.
     */
    private void initViews() {
        loadingImage = (ImageView) findViewById(R.id.loading);
        contentLayout = (ViewGroup) findViewById(R.id.content_layout);
        loadingLayout = (ViewGroup) findViewById(R.id.loading_layout);
        errorLayout = (ViewGroup) findViewById(R.id.error_layout);
        errorText = (TextView) findViewById(R.id.error_text);
        errorImage = (ImageView) findViewById(R.id.error_image);

        if (errorLayout != null) {
            errorLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onRetry(true);
                }
            });
        }
    }

    /**
     * Resolves the string resource into title and updates the title view at once.
     */
    protected void setTitleRes(int id) {
        title = getString(id);
        updateTitle();
    }

    public void setTitleText(String titleText) {
        this.title = titleText;
        updateTitle();
    }

    /**
     * 当用户点击屏幕点击重试button重试时会回调 实现此回调方法使重新获取ui（加载）数据
     */
    protected void onRetry(boolean fromUser) {
        // A tap on the error view passes true here, so loadData reloads from the start.
        loadData(fromUser);
    }

    /**
     * 加载数据。refresh为true时从头重新加载；重试时也会回调
     */
    protected void loadData(boolean refresh) {
    }

    /**
     * Only the iv_back click checks this hook. The system back key still goes straight to
     * onBackPressed.
     */
    protected boolean interceptBackPress() {
        return false;
    }

    protected int getDimensionPixels(int id) {
        return DensityUtil.toPixels(this, id);
    }

    protected int dpToPx(float dp) {
        return DensityUtil.dp2px(this, dp);
    }

    /**
     * 显示loading
     */
    protected void showLoading() {
        // A null loadingLayout means the views were never found, for example when called before
        // onPostCreate, so they are looked up now.
        if (loadingLayout == null) {
            initViews();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            if (loadingAnimation != null) {
                loadingAnimation.start();
            } else {
                if (loadingImage != null) {
                    // A drawable that is not an AnimationDrawable, or a null one, throws here. The
                    // exception is caught and printed, loadingAnimation stays null, and the next
                    // call tries again.
                    try {
                        loadingAnimation = (AnimationDrawable) loadingImage
                                .getDrawable();
                        loadingAnimation.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (errorLayout != null) {
                errorLayout.setVisibility(View.GONE);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取异常时显示界面。
     */
    protected void showError(String error) {
        if (errorLayout == null) {
            initViews();
        }
        // If the layout has no error_layout, nothing changes, and the loading view also stays as
        // it is.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            // A null or empty message keeps whatever text errorText already shows.
            if (!TextUtils.isEmpty(error) && errorText != null) {
                errorText.setText(error);
            }
            if (errorImage != null) {
                errorImage.setImageResource(R.drawable.stub_data_error);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
            hideLoading();
        }
    }

    /**
     * 显示内容
     */
    public void showContent() {
        if (contentLayout == null) {
            initViews();
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Passes null, so the error image is shown but errorText keeps its previous text.
     */
    public void showDefaultError() {
        showError(null);
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    /**
     * 获取数据为空时显示界面。
     */
    public void showEmpty() {
        if (errorLayout == null) {
            initViews();
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            // Replaces the listener set by initViews with one that logs first and then retries
            // with fromUser true.
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.logError("showException", "setOnClickListener");
                    onRetry(true);
                }
            });
            if (errorText != null) {
                // This fixed empty-content prompt overwrites any earlier error text.
                errorText.setText("获取内容为空，点击重试");
            }
            if (errorImage != null) {
                errorImage.setImageResource(R.drawable.stub_data_empty);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
            hideLoading();
        }
    }

    /**
     * Returns the session access token when logged in. Otherwise it opens LoginActivity, finishes
     * this activity and returns null, so callers have to stop on null.
     */
    protected String getLoggedInId() {
        if (UserSession.isLoggedIn(this)) {
            return UserSession.getAccessToken(this);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass runs in portrait, whatever its manifest entry says.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LogUtil.logError(simpleName, "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.logError(simpleName, "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.logError(simpleName, "onPause");
        // Page end is reported before pause, the reverse of onResume, where page start comes
        // before resume.
        MobclickAgent.onPageEnd(simpleName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so the subclass has already set its layout
        // and the shared ids can be found.
        bindBackButton();
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logError(simpleName, "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logError(simpleName, "onResume");
        MobclickAgent.onPageStart(simpleName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.logError(simpleName, "onSaveInstanceState");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.logError(simpleName, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.logError(simpleName, "onStop");
    }
}

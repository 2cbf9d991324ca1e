/*
 * Fragment counterpart of the activity base. The subclass inflates its view in createContentView,
 * onCreateView keeps it as rootView, and onViewCreated finds the loading, content and error views
 * inside it by fixed ids. The show and hide methods switch which of those is visible. A tap on the
 * error layout calls onRetry, which forwards to loadData for subclasses. Lookups return null
 * before the root view exists, and the cached animation is dropped in onDestroyView so a new view
 * gets a fresh one.
 */
package com.garveno.hotel.common;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.LogUtil;

public abstract class BaseFragment extends Fragment {
    private ImageView loadingImage;
    private ViewGroup contentLayout;
    private ViewGroup loadingLayout;
    private TextView errorText;
    private ImageView errorImage;
    private ViewGroup errorLayout;
    private AnimationDrawable loadingAnimation;
    /**
     * Assigned in onCreateView. Until then findViewInRoot returns null for every id.
     */
    private View rootView;
    public String simpleName = getClass().getSimpleName();

    /**
     * Unlike the activity version, this attaches no click listener. The error layout becomes
     * tappable only after showError or showDataError has run.
     */
    private void initViews() {
        loadingImage = (ImageView) findViewInRoot(R.id.loading);
        contentLayout = (ViewGroup) findViewInRoot(R.id.content_layout);
        loadingLayout = (ViewGroup) findViewInRoot(R.id.loading_layout);
        errorLayout = (ViewGroup) findViewInRoot(R.id.error_layout);
        errorText = (TextView) findViewInRoot(R.id.error_text);
        errorImage = (ImageView) findViewInRoot(R.id.error_image);
    }

    public int getDimensionPixels(int id) {
        return DensityUtil.toPixels(getActivity(), id);
    }

    protected int dpToPx(float dp) {
        return DensityUtil.dp2px(getActivity(), dp);
    }

    /**
     * The state methods only act on views with the shared ids inside the view returned here.
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container,
                                              Bundle savedInstanceState);

    /**
     * 显示loading
     */
    protected void showLoading() {
        // A null loadingLayout means the views were not found yet, so they are looked up now.
        // Before onCreateView they stay null and nothing happens.
        if (loadingLayout == null) {
            initViews();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            if (loadingAnimation != null) {
                loadingAnimation.start();
            } else {
                if (loadingImage != null) {
                    // A drawable that is null or not an AnimationDrawable throws here. The
                    // exception is printed and loadingAnimation stays null, so the next call tries
                    // again.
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
        if (errorLayout != null) {
            // The retry listener is attached again on every call, replacing the previous one.
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.logError("errorLayout", "setOnClickListener");
                    onRetry(true);
                }
            });

            errorLayout.setVisibility(View.VISIBLE);
            // A null or empty message keeps the text errorText already has.
            if (!TextUtils.isEmpty(error) && errorText != null) {
                errorText.setText(error);
            }
            if (errorImage != null) {
                errorImage.setImageResource(R.drawable.stub_data_error);
            }
            hideLoading();
            // hideContent does its own lazy lookup and also hides loading, so content ends up
            // hidden even if contentLayout was unset.
            hideContent();
        }
    }

    /**
     * 当用户点击屏幕点击重试button重试时会回调 实现此回调方法使重新获取ui（加载）数据
     */
    protected void onRetry(boolean fromUser) {
        // fromUser becomes the refresh flag. BaseListFragment passes true for pull-to-refresh and
        // error taps, and false from onLoadMore to get the next page.
        loadData(fromUser);
    }

    /**
     * 加载数据。refresh为true时从头重新加载，false时加载下一页；重试时也会回调
     */
    protected void loadData(boolean refresh) {
    }

    protected View findViewInRoot(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /**
     * 显示内容
     */
    protected void showContent() {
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
     * Hides content and loading but leaves the error layout as it is.
     */
    protected void hideContent() {
        if (contentLayout == null) {
            initViews();
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        hideLoading();
    }

    /**
     * Same flow as showError, but with fixed text and the empty-data image instead of the error
     * image.
     */
    protected void showDataError() {
        if (errorLayout == null) {
            initViews();
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.logError("showException", "setOnClickListener");
                    onRetry(true);
                }
            });
            if (errorText != null) {
                errorText.setText("数据错误，请点击重试");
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
     * 隐藏loading
     */
    protected void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logError(simpleName, "onActivityCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.logError(simpleName, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logError(simpleName, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.logError(simpleName, "onCreateView");
        rootView = createContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logError(simpleName, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.logError(simpleName, "onDestroyView");
        // The old view and its drawable are gone. Clearing the cache makes the next showLoading
        // take the drawable from the new view.
        loadingAnimation = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.logError(simpleName, "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logError(simpleName, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logError(simpleName, "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.logError(simpleName, "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logError(simpleName, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.logError(simpleName, "onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.logError(simpleName, "onViewCreated");
        // rootView was set in onCreateView, so the lookups here can resolve.
        initViews();
    }
}

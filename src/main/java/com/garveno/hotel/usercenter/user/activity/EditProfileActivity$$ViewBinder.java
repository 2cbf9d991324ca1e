/*
 * Connects EditProfileActivity's fields and click handlers to its inflated views. bind looks up
 * each required view by ID, casts it to the field's type and stores it on the target. It also
 * wires three views to target methods through debouncing click listeners. unbind nulls the same
 * seven fields and leaves the click listeners as they are.
 */
package com.garveno.hotel.usercenter.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garveno.hotel.R;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // 捆绑布局文件的普通属性
        target.layout_edit_phone = finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_edit_phone, "field 'layout_edit_phone'"),
                R.id.layout_edit_phone, "field 'layout_edit_phone'");
        target.layout_edit_nickname = finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_edit_nickname/* 布局控件 ID */, "field 'layout_edit_nickname'"/* 变量名 */),
                R.id.layout_edit_nickname, "field 'layout_edit_nickname'");
        target.et_phone = finder.castView(
                (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"),
                R.id.et_phone, "field 'et_phone'");
        // The field et_verify_code is bound to the R.id.et_password view, matching the @Bind on
        // that field in the activity.
        target.et_verify_code = finder.castView(
                (View) finder.findRequiredView(source, R.id.et_password, "field 'et_verify_code'"),
                R.id.et_password, "field 'et_verify_code'");
        target.et_nickname = finder.castView(
                (View) finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'"),
                R.id.et_nickname, "field 'et_nickname'");


        // 捆绑布局文件的捆绑控件
        View clearButtonView = finder.findRequiredView(source, R.id.ibt_clear, "field 'ibt_clear' and method 'clearPhone'");
        target.ibt_clear = finder.castView(clearButtonView, R.id.ibt_clear, "field 'ibt_clear'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // clearPhone once.
        clearButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.clearPhone();
                }
        });

        View topRightButtonView = finder.findRequiredView(source, R.id.ibt_top_navigation_right, "field 'ibt_top_navigation_right' and method 'commitPhoneChange'");
        target.ibt_top_navigation_right = finder.castView(topRightButtonView, R.id.ibt_top_navigation_right, "field 'ibt_top_navigation_right'");
        topRightButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.commitPhoneChange();
                }
        });

        ((View) finder.findRequiredView(source, R.id.tv_getvcode, "method 'getVcode'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.getVcode();
            }
        });
    }

    @Override public void unbind(T target) {
        target.layout_edit_phone = null;
        target.layout_edit_nickname = null;
        target.et_phone = null;
        target.et_verify_code = null;
        target.et_nickname = null;

        target.ibt_clear = null;
        target.ibt_top_navigation_right = null;
    }
}

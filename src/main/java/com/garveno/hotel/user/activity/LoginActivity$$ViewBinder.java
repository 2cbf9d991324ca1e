/*
 * Binds six views from LoginActivity's layout into its package-private fields and nulls them again
 * in unbind. Only fields are set here, because LoginActivity attaches its own click listeners in
 * initViews, which therefore needs bind to have run first.
 */
package com.garveno.hotel.user.activity;

import android.view.View;
import android.widget.EditText;

import com.garveno.hotel.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
    implements butterknife.ButterKnife.ViewBinder<T>
{

    public LoginActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T loginactivity, Object obj)
    {
        loginactivity.mPhoneEditText = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_phone, "field 'mPhoneEditText'"), R.id.et_phone, "field 'mPhoneEditText'");
        loginactivity.mPasswordEditText = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_password, "field 'mPasswordEditText'"), R.id.et_password, "field 'mPasswordEditText'");
        // Plain View fields need no castView step, so findRequiredView's result is assigned
        // directly. The description string names the field in the error raised when the view is
        // missing.
        loginactivity.mLogoLayout = (View)finder.findRequiredView(obj, R.id.layout_logo, "field 'mLogoLayout'");
        loginactivity.mSmallLogo = (View)finder.findRequiredView(obj, R.id.iv_logo_small, "field 'mSmallLogo'");
        loginactivity.mLoginTextView = (View)finder.findRequiredView(obj, R.id.tv_login, "field 'mLoginTextView'");
        loginactivity.mClearView = (View)finder.findRequiredView(obj, R.id.ibt_clear, "field 'mClearView'");
    }

    @Override
    public void unbind(T loginactivity)
    {
        loginactivity.mPhoneEditText = null;
        loginactivity.mPasswordEditText = null;
        loginactivity.mLogoLayout = null;
        loginactivity.mSmallLogo = null;
        loginactivity.mLoginTextView = null;
        loginactivity.mClearView = null;
    }
}

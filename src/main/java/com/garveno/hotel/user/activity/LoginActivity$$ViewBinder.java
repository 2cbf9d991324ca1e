package com.garveno.hotel.user.activity;

import android.view.View;
import android.widget.EditText;

/**
 * Binds fields only. LoginActivity attaches its own click listeners in initViews and onCreate.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity>
    implements butterknife.ButterKnife.ViewBinder<T>
{

    public LoginActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T loginactivity, Object obj)
    {
        loginactivity.mPhoneEditText = (EditText)finder.castView((View)finder.findRequiredView(obj, 2131624144, "field 'mPhoneEditText'"), 2131624144, "field 'mPhoneEditText'");
        loginactivity.mPasswordEditText = (EditText)finder.castView((View)finder.findRequiredView(obj, 2131624138, "field 'mPasswordEditText'"), 2131624138, "field 'mPasswordEditText'");
        loginactivity.mLogoLayout = (View)finder.findRequiredView(obj, 2131624135, "field 'mLogoLayout'");
        loginactivity.mSmallLogo = (View)finder.findRequiredView(obj, 2131624143, "field 'mSmallLogo'");
        loginactivity.mLoginTextView = (View)finder.findRequiredView(obj, 2131624141, "field 'mLoginTextView'");
        // Uses the same id as ibt_clear on the profile screen, and both layouts reuse it for the
        // clear button.
        loginactivity.mClearView = (View)finder.findRequiredView(obj, 2131624178, "field 'mClearView'");
    }

    /**
     * Clears exactly the fields assigned in bind.
     */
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

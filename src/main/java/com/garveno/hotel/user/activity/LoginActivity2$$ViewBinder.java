/*
 * Binds seven views from LoginActivity2's layout into its package-private fields. It attaches a
 * single click listener, to the get-code text, which has no field of its own; the listener is
 * built with this binder and the activity. unbind nulls the seven fields and leaves that listener
 * on its view.
 */
package com.garveno.hotel.user.activity;

import android.view.View;
import android.widget.EditText;

import com.garveno.hotel.R;

public class LoginActivity2$$ViewBinder<T extends LoginActivity2>
    implements butterknife.ButterKnife.ViewBinder<T>
{

    public LoginActivity2$$ViewBinder()
    {
    }

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T loginactivity2, Object obj)
    {
        loginactivity2.et_phone = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
        loginactivity2.et_password = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_password, "field 'et_password'"), R.id.et_password, "field 'et_password'");
        // These fields are typed as View, so no castView step is needed. A missing view still
        // fails with the field name given in the description.
        loginactivity2.layout_logo = (View)finder.findRequiredView(obj, R.id.layout_logo, "field 'layout_logo'");
        loginactivity2.iv_logo_small = (View)finder.findRequiredView(obj, R.id.iv_logo_small, "field 'iv_logo_small'");
        loginactivity2.iv_logo = (View)finder.findRequiredView(obj, R.id.iv_logo, "field 'iv_logo'");
        loginactivity2.layout_bottom = (View)finder.findRequiredView(obj, R.id.layout_bottom, "field 'layout_bottom'");
        loginactivity2.iv_dfb = (View)finder.findRequiredView(obj, R.id.iv_dfb, "field 'iv_dfb'");
        View view = finder.findRequiredView(obj, R.id.tv_getvcode, "method 'getVcode'");
         // Only the get-code text gets a listener; taps on the other bound views are not handled
         // by this binder.
         view.setOnClickListener( new GetCodeClickListener( this, loginactivity2 ));
    }

    @Override
    public void unbind(T loginactivity2)
    {
        loginactivity2.et_phone = null;
        loginactivity2.et_password = null;
        loginactivity2.layout_logo = null;
        loginactivity2.iv_logo_small = null;
        loginactivity2.iv_logo = null;
        loginactivity2.layout_bottom = null;
        loginactivity2.iv_dfb = null;
    }
}

package com.garveno.hotel.user.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity>
    implements butterknife.ButterKnife.ViewBinder<T>
{

    public EditProfileActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T editprofileactivity, Object obj)
    {
        editprofileactivity.layout_edit_phone =  finder.castView(finder.findRequiredView(obj, 2131624177, "field 'layout_edit_phone'"), 2131624177, "field 'layout_edit_phone'");
        editprofileactivity.layout_edit_nickname = (ViewGroup)finder.castView((View)finder.findRequiredView(obj, 2131624179, "field 'layout_edit_nickname'"), 2131624179, "field 'layout_edit_nickname'");
        editprofileactivity.et_phone = (EditText)finder.castView((View)finder.findRequiredView(obj, 2131624144, "field 'et_phone'"), 2131624144, "field 'et_phone'");
        editprofileactivity.et_verify_code = (EditText)finder.castView((View)finder.findRequiredView(obj, 2131624138, "field 'et_verify_code'"), 2131624138, "field 'et_verify_code'");
        editprofileactivity.et_nickname = (EditText)finder.castView((View)finder.findRequiredView(obj, 2131624146, "field 'et_nickname'"), 2131624146, "field 'et_nickname'");
        // One lookup serves both the ibt_clear field and its click listener.
        View view = (View)finder.findRequiredView(obj, 2131624178, "field 'ibt_clear' and method 'clearPhone'");
        editprofileactivity.ibt_clear = (ImageButton)finder.castView(view, 2131624178, "field 'ibt_clear'");
        view.setOnClickListener(new ClearPhoneClickListener(this, editprofileactivity));
        view = (View)finder.findRequiredView(obj, 2131623945, "field 'ibt_top_navigation_right' and method 'commitPhoneChange'");
        editprofileactivity.ibt_top_navigation_right = (ImageButton)finder.castView(view, 2131623945, "field 'ibt_top_navigation_right'");
        view.setOnClickListener(new CommitClickListener(this, editprofileactivity));
        // getVcode is only a click target with no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(obj, 2131624139, "method 'getVcode'");
        view.setOnClickListener(new VcodeClickListener(this, editprofileactivity));
    }

    /**
     * Nulls every field set in bind. Listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T editprofileactivity)
    {
        editprofileactivity.layout_edit_phone = null;
        editprofileactivity.layout_edit_nickname = null;
        editprofileactivity.et_phone = null;
        editprofileactivity.et_verify_code = null;
        editprofileactivity.et_nickname = null;
        editprofileactivity.ibt_clear = null;
        editprofileactivity.ibt_top_navigation_right = null;
    }
}

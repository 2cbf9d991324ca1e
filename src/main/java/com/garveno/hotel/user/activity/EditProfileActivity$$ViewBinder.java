/*
 * Attaches views from the edit-profile layout to EditProfileActivity's package-private fields and
 * gives three of those views click listeners. bind looks each view up in obj through the finder
 * and writes seven fields. It then sets listeners on the clear button, the top-right button and
 * the get-code text. unbind later nulls the seven fields but leaves the listeners on the views, so
 * bind must run before the activity reads any bound field.
 */
package com.garveno.hotel.user.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.garveno.hotel.R;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity>
    implements butterknife.ButterKnife.ViewBinder<T>
{

    public EditProfileActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T editprofileactivity, Object obj)
    {
        editprofileactivity.layout_edit_phone =  finder.castView(finder.findRequiredView(obj, R.id.layout_edit_phone, "field 'layout_edit_phone'"), R.id.layout_edit_phone, "field 'layout_edit_phone'");
        editprofileactivity.layout_edit_nickname = (ViewGroup)finder.castView((View)finder.findRequiredView(obj, R.id.layout_edit_nickname, "field 'layout_edit_nickname'"), R.id.layout_edit_nickname, "field 'layout_edit_nickname'");
        editprofileactivity.et_phone = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
        // The et_verify_code field is filled from the view with id R.id.et_password, the same id
        // as its @Bind. The description string still names et_verify_code, so the error for a
        // missing view reports that field name.
        editprofileactivity.et_verify_code = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_password, "field 'et_verify_code'"), R.id.et_password, "field 'et_verify_code'");
        editprofileactivity.et_nickname = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_nickname, "field 'et_nickname'"), R.id.et_nickname, "field 'et_nickname'");
        // The same View is stored in ibt_clear and given the listener, so it is looked up only
        // once. The description therefore names both the field and the clearPhone method.
        View view = (View)finder.findRequiredView(obj, R.id.ibt_clear, "field 'ibt_clear' and method 'clearPhone'");
        editprofileactivity.ibt_clear = (ImageButton)finder.castView(view, R.id.ibt_clear, "field 'ibt_clear'");
        // Each listener is built with this binder and the activity it acts on.
        view.setOnClickListener(new ClearPhoneClickListener(this, editprofileactivity));
        view = (View)finder.findRequiredView(obj, R.id.ibt_top_navigation_right, "field 'ibt_top_navigation_right' and method 'commitPhoneChange'");
        editprofileactivity.ibt_top_navigation_right = (ImageButton)finder.castView(view, R.id.ibt_top_navigation_right, "field 'ibt_top_navigation_right'");
        view.setOnClickListener(new CommitClickListener(this, editprofileactivity));
        // tv_getvcode has no field, only a click listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(obj, R.id.tv_getvcode, "method 'getVcode'");
        view.setOnClickListener(new VcodeClickListener(this, editprofileactivity));
    }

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

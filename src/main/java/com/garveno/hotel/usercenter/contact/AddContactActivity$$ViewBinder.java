/*
 * Connects the three view fields of AddContactActivity to views in its layout. bind looks up each
 * id in the given source, casts the view to the field's type and stores it on the target. unbind
 * sets the same fields back to null. bind has to run before the activity uses any of these fields.
 */
package com.garveno.hotel.usercenter.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class AddContactActivity$$ViewBinder<T extends com.garveno.hotel.usercenter.contact.AddContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so a layout
    // that lacks any of these three views cannot be bound.
    view = finder.findRequiredView(source, R.id.ibt_top_navigation_right, "field 'mCommitButton'");
    target.mCommitButton = (ImageButton) finder.castView(view, R.id.ibt_top_navigation_right, "field 'mCommitButton'");
    view = finder.findRequiredView(source, R.id.et_contact_name, "field 'mContactNameEditText'");
    target.mContactNameEditText = (EditText) finder.castView(view, R.id.et_contact_name, "field 'mContactNameEditText'");
    view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'mContactPhoneEditText'");
    target.mContactPhoneEditText = (EditText) finder.castView(view, R.id.et_contact_phone, "field 'mContactPhoneEditText'");
  }

  @Override public void unbind(T target) {
    target.mCommitButton = null;
    target.mContactNameEditText = null;
    target.mContactPhoneEditText = null;
  }
}

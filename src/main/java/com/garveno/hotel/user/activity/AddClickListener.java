/*
 * Turns a click on the bound view into ContactsActivity.onAddClick; the DebouncingOnClickListener
 * base drops rapid repeat clicks before doClick runs.
 */
package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garveno.hotel.usercenter.contact.ContactsActivity;
import com.garveno.hotel.usercenter.contact.ContactsActivity$$ViewBinder;

class AddClickListener extends DebouncingOnClickListener {
  final ContactsActivity$$ViewBinder binder;
  final ContactsActivity activity;

  AddClickListener(ContactsActivity$$ViewBinder binder, ContactsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    // All the work is done by the activity; the clicked view is not used.
    activity.onAddClick();
  }
}

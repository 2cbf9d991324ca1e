/*
 * Connects ContactsActivity's list field to its layout and routes clicks on the add view to
 * onAddClick. unbind clears only the list field. bind has to run before the activity uses the
 * list.
 */
package com.garveno.hotel.usercenter.contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuListView;

public class ContactsActivity$$ViewBinder<T extends com.garveno.hotel.usercenter.contact.ContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'swipeMenuListView'");
    target.swipeMenuListView = (SwipeMenuListView) finder.castView(view, R.id.listView, "field 'swipeMenuListView'");
    view = finder.findRequiredView(source, R.id.tv_add_contacts, "method 'onAddClick'");
    // DebouncingOnClickListener ignores clicks that arrive right after one is handled, so a quick
    // double tap calls onAddClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAddClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeMenuListView = null;
  }
}

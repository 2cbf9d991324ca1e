/*
 * Builds the swipe menu for each contacts row. The menu has one item with a theme_orange
 * background, width 160 and a white title at size 15. DeleteMenuItemClickListener relies on this
 * single item and treats any menu index as a delete.
 */
package com.garveno.hotel.user.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.garveno.hotel.R;
import com.garveno.hotel.usercenter.contact.ContactsActivity;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenu;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuCreator;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
  final ContactsActivity activity;

  DeleteMenuCreator(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void create(SwipeMenu menu) {
    SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
    // The color is looked up from the activity's resources each time a menu is built.
    deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.theme_orange)));
    deleteItem.setWidth(160);
    deleteItem.setTitle("删除");
    deleteItem.setTitleSize(15);
    deleteItem.setTitleColor(Color.WHITE);
    menu.addMenuItem(deleteItem);
  }
}

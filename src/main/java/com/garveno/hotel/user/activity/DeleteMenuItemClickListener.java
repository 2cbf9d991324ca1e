/*
 * Turns a click on a row's swipe menu into ContactsActivity.deleteContact for that row's position.
 * The item index is ignored, since DeleteMenuCreator adds only one item.
 */
package com.garveno.hotel.user.activity;

import com.garveno.hotel.common.view.swipemenulistview.OnMenuItemClickListener;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenu;

class DeleteMenuItemClickListener implements OnMenuItemClickListener {
  final ContactsActivity activity;

  DeleteMenuItemClickListener(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
    activity.deleteContact(position);
    return true;
  }
}

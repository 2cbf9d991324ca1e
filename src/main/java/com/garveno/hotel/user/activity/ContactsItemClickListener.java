/*
 * Handles taps on the contacts list in one of two modes, chosen by ContactsActivity.isSelectMode.
 * In select mode, the tapped contact's name and phone go back to the caller in a RESULT_OK intent
 * and the screen closes. Otherwise the contact opens in the editor.
 */
package com.garveno.hotel.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;

class ContactsItemClickListener implements AdapterView.OnItemClickListener {
  final ContactsActivity activity;

  ContactsItemClickListener(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The item is read from the adapter the list view currently holds, and a null item is ignored.
    ContactsEntity entity = (ContactsEntity) parent.getAdapter().getItem(position);
    if (entity != null) {
      // 如果是选择联系人
      if (activity.isSelectMode) {
        Intent intent = new Intent();
        intent.putExtra("intent_contacts_list_select_name", entity.getName());
        intent.putExtra("intent_contacts_list_select_phone", entity.getPhone());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
      }
      // 如果是点击编辑联系人
      else {
        activity.openContactEditor(true, entity);
      }
    }
  }
}

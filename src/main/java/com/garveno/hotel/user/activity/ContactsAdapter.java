/*
 * Binds a list of ContactsEntity rows for the contacts screen through the shared CommonAdapter,
 * which is given the home_list_item_contacts layout for its rows. For each row, convert receives a
 * ViewHolder and fills the name, phone and circular icon views from that row's entity.
 */
package com.garveno.hotel.user.activity;

import android.content.Context;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.adapter.CommonAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.common.view.textview.CircleTextView;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;

import java.util.List;

class ContactsAdapter extends CommonAdapter<ContactsEntity> {
  public ContactsAdapter(Context context, List<ContactsEntity> items) {
    super(context, items, R.layout.home_list_item_contacts);
  }

  @Override
  public void convert(ViewHolder holder, ContactsEntity item, int position) {
    TextView tvName = (TextView) holder.findView(R.id.item_contacts_txt_name);
    TextView tvTelphone = (TextView) holder.findView(R.id.item_contacts_txt_telphone);
    CircleTextView tvIcon = (CircleTextView) holder.findView(R.id.item_contacts_txt_icon);

    // All three views are set on every call, so a holder bound again cannot keep text from an
    // earlier row.
    tvName.setText(item.getName());
    tvTelphone.setText(item.getPhone());
    tvIcon.setText(item.getIconText());
  }
}

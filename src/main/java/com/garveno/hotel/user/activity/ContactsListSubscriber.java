/*
 * Fills ContactsActivity's list from the contacts request as an RxJava subscriber. On every
 * outcome it first shows the list page and hides the loading view. A non-null model may raise an
 * error toast through ModelResultUtil. When the model carries data, the shared contactsList is
 * refilled and the adapter is refreshed.
 */
package com.garveno.hotel.user.activity;

import android.view.View;

import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.user.model.ContactsListModel;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;

import java.util.ArrayList;

import rx.Subscriber;

class ContactsListSubscriber extends Subscriber {
  final ContactsActivity activity;

  ContactsListSubscriber(ContactsActivity activity) {
    this.activity = activity;
  }

  public void handleContactsList(ContactsListModel model) {
    activity.list_page.setVisibility(View.VISIBLE);
    activity.loading.setVisibility(View.GONE);
    if (model == null) {
      return;
    }
    ModelResultUtil.showErrorToast(activity, model);
    ArrayList<ContactsEntity> list = model.getData();
    if (model != null && list != null) {
      // The list is changed in place and then notifyDataSetChanged redraws the rows; a null data
      // list leaves the current rows as they are.
      activity.contactsList.clear();
      activity.contactsList.addAll(list);
      activity.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    activity.list_page.setVisibility(View.VISIBLE);
    activity.loading.setVisibility(View.GONE);
  }

  @Override
  public void onNext(Object value) {
    handleContactsList((ContactsListModel) value);
  }
}

/*
 * Handles the result of deleting one contact, and keeps the list position the delete was started
 * for. The loading dialog is dismissed on every outcome. Code 1 removes the row locally and shows
 * a success toast. Another code shows the server's message, and a null model or an error shows a
 * fixed failure toast.
 */
package com.garveno.hotel.user.activity;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.util.ToastUtil;

class DeleteContactCallback extends BaseSubscriber {
  final ContactsActivity activity;
  final int position;

  DeleteContactCallback(ContactsActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public void handleDeleteResult(EmptyModel model) {
    activity.loadingHelper.dismissDialog();
    if (model == null) {
      ToastUtil.show(activity, "删除失败");
      return;
    }
    if (model.getCode() == 1) {
      // A position outside the current list, such as 3 in a list of 3 or -1, skips the removal but
      // still reports success.
      if (position > -1 && position < activity.contactsList.size()) {
        activity.contactsList.remove(position);
        activity.adapter.notifyDataSetChanged();
      }
      ToastUtil.show(activity, "删除成功");
    } else {
      ToastUtil.show(activity, model.getMessage());
    }
  }

  @Override
  public void onError(Throwable e) {
    ToastUtil.show(activity, "删除失败");
    activity.loadingHelper.dismissDialog();
  }

  @Override
  public void onNext(Object value) {
    handleDeleteResult((EmptyModel) value);
  }
}

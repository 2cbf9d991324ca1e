/*
 * Completes a favorite toggle on the hotel detail screen. On reply code 1 it flips favoriteButton,
 * toasts the new state, posts a CollectionDeleteEvent on the default EventBus carrying hotelCode
 * and the new selection, and sets ConfigFlags.collectionChanged; other codes toast the server's
 * message, and errors show a failure toast.
 */
package com.garveno.hotel.main.activity;

import com.garveno.hotel.R;
import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.user.event.CollectionDeleteEvent;
import com.garveno.hotel.user.event.ConfigFlags;

import de.greenrobot.event.EventBus;

/**
 * 收藏订阅事件
 */

class FavoriteSubscriber extends BaseSubscriber {
	final HotelDetailActivity activity;

	FavoriteSubscriber(final HotelDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * progressHelper is dismissed on every outcome. A null reply counts as failure, and only code 1
	 * changes the favorite state.
	 */
	public void onFavoriteResult(final EmptyModel result) {
		super.onNext(result);
		activity.progressHelper.dismissDialog();
		if (result == null) {
			ToastUtil.show(activity, "收藏失败");
		} else if (result.getCode() == 1) {
			// The button's selected state stands for "favorited", and it is flipped before the
			// toast and the event so both read the new value; for example, an unselected button
			// becomes selected and the add-favorite text is shown.
			activity.favoriteButton.setSelected(!activity.favoriteButton.isSelected());
			ToastUtil.show(activity, activity.favoriteButton.isSelected() ? activity.getString(R.string.user_hotel_add_favorite) : activity.getString(R.string.user_hotel_remove_favorite));
			EventBus.getDefault().post(new CollectionDeleteEvent(activity.hotelCode, activity.favoriteButton.isSelected()));
			ConfigFlags.collectionChanged = true;
		} else {
			ToastUtil.show(activity, result.getMessage());
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		activity.progressHelper.dismissDialog();
		ToastUtil.show(activity, "收藏失败");
	}

	@Override
	public void onNext(Object result) {
		onFavoriteResult((EmptyModel) result);
	}
}

/*
 * Applies a hotel detail response to HotelDetailActivity. onNext casts the payload and hands it to
 * handleHotelDetail, which ends the pull-to-refresh, then shows the default error, the empty state
 * or the filled content. The room list is shared with the activity's adapter, so it is cleared and
 * refilled in place and the adapter is notified. onError ends the refresh and shows the same
 * default error as a null model.
 */
package com.garveno.hotel.main.activity;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.main.model.HotelDetailModel;
import com.garveno.hotel.main.model.entity.RoomEntity;

import java.util.List;

class HotelDetailModelSubscriber extends BaseSubscriber {

        final HotelDetailActivity activity;

        HotelDetailModelSubscriber(HotelDetailActivity act) {
            activity = act;
        }

        public void handleHotelDetail(HotelDetailModel model) {
          super.onNext(model);
          // Runs before any branch so the refresh spinner stops whatever the result is.
          activity.ptrFrameLayout.refreshComplete();
          LogUtil.logError("hotelDetailInteractor", String.valueOf(model));
          if (model == null) {
            activity.showDefaultError();
          } else {
            // Runs for every non-null model, including those that carry hotel data.
            ModelResultUtil.showErrorToast(activity, model);
            activity.hotelEntity = model.getFirstData();
            LogUtil.logError("hotelDetailModel", model.toString());
            if (activity.hotelEntity == null) {
              // Codes 1 and 2 skip the message toast; any other code shows the server message
              // before the empty view.
              if ((model.getCode() != 1) && (model.getCode() != 2)) {
                ToastUtil.show(activity, model.getMessage());
              }
              activity.showEmpty();
            } else {
              List<RoomEntity> list = activity.hotelEntity.getRooms();
              if ((list == null) || (list.isEmpty())) {
                // Clearing even when there are no rooms keeps rooms from an earlier load from
                // staying on screen after a refresh.
                activity.rooms.clear();
                activity.listAdapter.notifyDataSetChanged();
              } else {
                activity.rooms.clear();
                activity.rooms.addAll(list);
                activity.listAdapter.notifyDataSetChanged();
              }
              activity.bindDetail(activity.hotelEntity);
              activity.showContent();
            }
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          activity.ptrFrameLayout.refreshComplete();
          LogUtil.logError("hotelDetailInteractor", e.toString());
          activity.showDefaultError();
        }

        @Override
        public void onNext(Object o) {
            // A payload that is not a HotelDetailModel throws ClassCastException here.
            handleHotelDetail((HotelDetailModel)o);
        }
    }

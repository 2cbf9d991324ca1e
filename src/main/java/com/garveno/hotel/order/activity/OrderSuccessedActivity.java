/*
 * Shows the confirmation screen after a booking succeeds. onCreate binds the views, wires four
 * click targets, and reads the OrderSuccessEntity passed in the intent to fill the labels. It then
 * asks for a red envelope for the order; RedEnvelopeSubscriber reveals mHongBaoView and shows the
 * dialog when the status is "Y". Clicks use the same entity to open the order detail screen, start
 * a taxi trip to the hotel, show the hotel's phone number, or show the red envelope again.
 * onDestroy cancels any pending red-envelope request.
 */
package com.garveno.hotel.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.CityResolver;
import com.garveno.hotel.common.data.UserLocation;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.util.ActivityNavigator;
import com.garveno.hotel.common.util.DashJoinUtil;
import com.garveno.hotel.common.util.LocationHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.dialog.RedEnvelopeDialog;
import com.garveno.hotel.order.api.RedEnvelopeRequest;
import com.garveno.hotel.order.model.entity.OrderSuccessEntity;
import com.garveno.hotel.order.model.entity.RedEnvelopeEntity;

public class OrderSuccessedActivity extends BaseActivity implements
        View.OnClickListener {

    @Bind(R.id.remind) TextView mRemindTextView;
    @Bind(R.id.vcode) TextView mVCodeTextView;
    @Bind(R.id.hotel_name) TextView mHotelNameTextView;
    @Bind(R.id.room_name) TextView mRoomNameTextView;
    @Bind(R.id.come_time) TextView mComeTimeTextView;

    @Bind(R.id.hong_bao) View mHongBaoView;

    /**
     * Read from the intent extra. It is null when the extra is missing or has the wrong type, and
     * every use of it checks for null.
     */
    private OrderSuccessEntity orderSuccessEntity;

    /**
     * Created lazily by loadRedEnvelope and kept so that onDestroy can cancel it.
     */
    private RedEnvelopeRequest orderPresenter;

    /**
     * Package-private so that RedEnvelopeSubscriber can set it. It stays null until a "Y" envelope
     * arrives, and while it is null the red-envelope click does nothing.
     */
    RedEnvelopeEntity redEnvelopeEntity;

    /**
     * Each view is null-checked on its own, so a missing view skips only its own label.
     */
    private void showOrderSuccess(OrderSuccessEntity entity) {
        if (entity != null) {
            if (mRemindTextView != null) {
                mRemindTextView.setText(entity.getOrderTips());
            }

            if (mVCodeTextView != null) {
                // The verify code is inserted into the R.string.vcode format resource.
                mVCodeTextView.setText(getString(R.string.vcode, entity.getVerifyCode()));
            }

            if (mHotelNameTextView != null) {
                mHotelNameTextView.setText(entity.getHotelName());
            }

            if (mRoomNameTextView != null) {
                // For example, room "A" and 3 hours give "A~3" followed by the R.string.room
                // text.
                StringBuilder builder = new StringBuilder();
                builder.append(entity.getRoomName()).append("~")
                        .append(entity.getLastHour()).append(getString(R.string.room));
                mRoomNameTextView.setText(builder.toString());
            }

            if (mComeTimeTextView != null) {
                mComeTimeTextView.setText(getString(R.string.come_time_text, entity.getComeTime()));
            }
        }
    }

    /**
     * Builds a new RedEnvelopeDialog on every call, so each tap shows a fresh dialog.
     */
    void showRedEnvelope(RedEnvelopeEntity redEnvelopeEntity) {
        final RedEnvelopeDialog dialog = new RedEnvelopeDialog(OrderSuccessedActivity.this);
        dialog.setEnvelope(redEnvelopeEntity);
        dialog.show();
    }

    /**
     * Sends the red-envelope request only when both an access token and a non-empty order id
     * exist. It must run after loadOrderEntity, because it reads orderSuccessEntity. onDestroy cancels
     * the request held here.
     */
    private void loadRedEnvelope() {

        String acessToken = UserSession.getAccessToken(OrderSuccessedActivity.this);
        if (!TextUtils.isEmpty(acessToken) && orderSuccessEntity != null) {
            String orderId = orderSuccessEntity.getOrderId();
            if (!TextUtils.isEmpty(orderId)) {
                // An existing request object is reused; its token and order id are set again
                // before each load.
                if (orderPresenter == null) {
                    orderPresenter = new RedEnvelopeRequest();
                }

                orderPresenter.setAccessToken(acessToken);
                orderPresenter.setOrderId(orderId);
                orderPresenter.loadFromRemote(new RedEnvelopeSubscriber(this));
            }
        }
    }

    private void loadOrderEntity() {

        try {
            // getSerializableExtra returns null when the extra is absent, which leaves the entity
            // null. A wrong type throws ClassCastException, which is caught and printed.
            orderSuccessEntity = (OrderSuccessEntity) getIntent().getSerializableExtra(
                    "intent_book_order_success");
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        if (orderSuccessEntity != null) {
            showOrderSuccess(orderSuccessEntity);
        }
    }

    /**
     * Back only finishes this screen; BaseActivity's onBackPressed is not called.
     */
    @Override public void onBackPressed() {
        finish();
    }

    private void bindClickListeners() {
        // go_order, taxi_order and hotel_phone are looked up at runtime rather than bound by
        // ButterKnife.
        findViewById(R.id.go_order).setOnClickListener(this);
        findViewById(R.id.taxi_order).setOnClickListener(this);
        findViewById(R.id.hotel_phone).setOnClickListener(this);
        mHongBaoView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        final int id = v.getId();

        final Context context = OrderSuccessedActivity.this;
        // With a non-empty order id, this opens the detail screen and then finishes this one; with
        // no id, nothing happens.
        if (id == R.id.go_order) {
            if (orderSuccessEntity != null) {
                String orderId = orderSuccessEntity.getOrderId();
                if (!TextUtils.isEmpty(orderId)) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("intent_order_detail_order_id", orderId);
                    startActivity(intent);
                    finish();
                }
            }
        } else if (id == R.id.taxi_order) {
            // The tap is tracked even when the entity is null and nothing else follows.
            EventTracker.trackEvent(context, "ReservationByTaxi");
            if (orderSuccessEntity != null) {

                String latLng = CityResolver.resolveLatLng(context);
                String userAddress = UserLocation.getUserAddress();
                String hotelAddress = orderSuccessEntity.getAddress();
                String hotelName = orderSuccessEntity.getHotelName();

                // With no user address or city position known yet, or no hotel address, the code
                // shows a toast, starts a location update and returns. The user has to tap again
                // once a location arrives.
                if (TextUtils.isEmpty(userAddress) || TextUtils.isEmpty(hotelAddress)
                        || TextUtils.isEmpty(latLng)) {
                    ToastUtil.show(context, "获取位置失败");
                    LocationHelper.getInstance(OrderSuccessedActivity.this).startLocation();
                    return;
                }

                // The app name from resources is passed first, then the coordinates, both
                // addresses and the hotel name.
                ActivityNavigator.openTaxiToHotel(context, getString(R.string.app_name),
                        latLng, userAddress, hotelAddress, hotelName);
            }
        } else if (id == R.id.hotel_phone) {
            if (orderSuccessEntity != null) {
                String hotelTel = orderSuccessEntity.getHotelTel();
                String phonePrefix = orderSuccessEntity.getPhonePrefix();

                if (!TextUtils.isEmpty(hotelTel)) {
                    // The prefix and the number are joined by DashJoinUtil. With no hotel number,
                    // no dialog opens and nothing is tracked.
                    ActivityNavigator.showContactDialog(context,
                            DashJoinUtil.joinWithDash(phonePrefix, hotelTel));
                    EventTracker.trackEvent(context, "ReservationContactHotel");
                }
            }
        } else if (id == mHongBaoView.getId()) {
            EventTracker.trackEvent(context, "ReservationRedEnvelopes");
            if (redEnvelopeEntity != null) {
                showRedEnvelope(redEnvelopeEntity);
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_order_successed);
        // Views must be bound before bindClickListeners, which calls mHongBaoView directly.
        ButterKnife.bind(this);
        setTitleText("预订成功");
        ImageButton backButton = (ImageButton) findViewById(R.id.iv_back);
        backButton.setImageResource(R.mipmap.ic_default_back);
        bindClickListeners();
        // loadOrderEntity must come before loadRedEnvelope, or the red-envelope request is never sent.
        loadOrderEntity();
        loadRedEnvelope();
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Null when loadRedEnvelope never built a request, for example with no token or no order
        // id.
        if (orderPresenter != null) {
            orderPresenter.cancel();
        }
    }
}

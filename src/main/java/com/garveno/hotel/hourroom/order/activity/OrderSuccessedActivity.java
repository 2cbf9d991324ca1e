/*
 * Shows the confirmation screen after an hourly room is booked. onCreate binds the views, reads
 * the OrderSuccessEntity passed in the intent and fills the text fields. Then, for a user with a
 * token and an order id, it asks HourBookRepository for a red envelope. When the response carries
 * the flag "Y", the icon appears and RedEnvelopeDialog opens, and tapping the icon reopens it from
 * the stored entity. The other two buttons open the order detail screen or dial the hotel, and
 * onDestroy cancels a pending envelope request.
 */
package com.garveno.hotel.hourroom.order.activity;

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
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.PhoneNumUtil;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.dialog.RedEnvelopeDialog;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.OrderSuccessEntity;
import com.garveno.hotel.hourroom.data.entity.RedEnvelopeEntity;
import com.garveno.hotel.hourroom.data.repository.HourBookRepository;
import com.garveno.hotel.hourroom.data.repository.HourBookRepositoryImpl;
import com.garveno.hotel.usercenter.order.activity.HFOrderDetailActivity;

public class OrderSuccessedActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_remind) TextView mRemindTextView;
    @Bind(R.id.tv_verify_code) TextView mVCodeTextView;
    @Bind(R.id.tv_hotel_name) TextView mHotelNameTextView;
    @Bind(R.id.tv_room_name) TextView mRoomNameTextView;
    @Bind(R.id.tv_come_time) TextView mComeTimeTextView;
    @Bind(R.id.iv_hongbao) View mHongBaoView;

    /**
     * Read once from the intent extra. It stays null when the extra is missing or has another
     * type, which leaves the info fields empty and skips both the envelope request and the two
     * order buttons.
     */
    private OrderSuccessEntity orderEntity;
    /**
     * Set only when a response carries showFlag "Y"; it is kept so the icon can reopen the dialog
     * without a new request.
     */
    private RedEnvelopeEntity redEnvelopeEntity;
    private HourBookRepository bookRepository;
    /**
     * Kept so onDestroy can unsubscribe a request that is still running when the screen closes.
     */
    private BaseSubscriber<ApiResponse<RedEnvelopeEntity>> redEnvelopeSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        bookRepository = HourBookRepositoryImpl.getInstance(this);
        // Binding must come before bindClickListeners and the loaders, because they use bound
        // fields such as mHongBaoView.
        ButterKnife.bind(this);
        setTopNavigationTitle("预订成功");
        ((ImageButton) findViewById(R.id.ibt_top_navigation_back)).setImageResource(R.drawable.ic_close_p);

        bindClickListeners();

        // The order has to be loaded before the envelope request, because loadRedEnvelope returns
        // early while orderEntity is null.
        loadOrderEntity();

        loadRedEnvelope();
    }

    private void showOrderInfo(OrderSuccessEntity orderEntity) {
        if (orderEntity != null) {
            if (mRemindTextView != null) mRemindTextView.setText(orderEntity.getRemind());
            if (mVCodeTextView != null) mVCodeTextView.setText(orderEntity.getVerifyCode());
            if (mHotelNameTextView != null) mHotelNameTextView.setText(orderEntity.getHotelName());
            if (mRoomNameTextView != null) {
                StringBuilder buffer = new StringBuilder();
                // Joins the room name and the hour count with a middle dot and then appends the
                // hour unit string. For example, name "Deluxe" and 3 hours give "Deluxe·3"
                // followed by that unit.
                buffer.append(orderEntity.getRoomName()).append("·").append(orderEntity.getHours()).append(getString(R.string.common_hour_unit));
                mRoomNameTextView.setText(buffer.toString());
            }
            if (mComeTimeTextView != null) {
                mComeTimeTextView.setText(getString(R.string.text_order_success_come_time, orderEntity.getComeTime()));
            }
        }
    }

    private void showRedEnvelope(RedEnvelopeEntity envelopeEntity) {
        // A new dialog is built on every call, so each tap on the icon opens a fresh one.
        RedEnvelopeDialog dialog = new RedEnvelopeDialog(this);
        dialog.setRedEnvelope(envelopeEntity);
        dialog.show();
    }

    private void loadRedEnvelope() {
        String userToken = UserSession.getToken(this);
        // Without a user token or an order there is no request, since the repository call needs
        // the token and the order id.
        if (TextUtils.isEmpty(userToken) || orderEntity == null) {
            return;
        }

        String orderId = orderEntity.getOrderId();

        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // The subscriber is stored in the field as it is passed in, so onDestroy can cancel it.
        bookRepository.getRedEnvelope(userToken, orderId).subscribe(redEnvelopeSubscriber = new BaseSubscriber<ApiResponse<RedEnvelopeEntity>>() {
            @Override
            public void onNext(ApiResponse<RedEnvelopeEntity> redEnvelopeEntityApiResponse) {
                super.onNext(redEnvelopeEntityApiResponse);
                if (redEnvelopeEntityApiResponse != null) {
                    // The response is passed to ErrorMessageUtil first, before its data is
                    // checked.
                    ErrorMessageUtil.showErrorMessage(OrderSuccessedActivity.this, redEnvelopeEntityApiResponse);
                    RedEnvelopeEntity envelopeEntity = redEnvelopeEntityApiResponse.getData();
                    // Only the exact flag "Y" reveals the icon and opens the dialog at once. Any
                    // other value, or no data, leaves the icon as the layout set it.
                    if (envelopeEntity != null && "Y".equals(envelopeEntity.getShowFlag())) {
                        mHongBaoView.setVisibility(View.VISIBLE);
                        redEnvelopeEntity = envelopeEntity;
                        showRedEnvelope(redEnvelopeEntity);
                    }
                }
            }
        });
    }

    private void loadOrderEntity() {
        try {
            // A missing extra yields null. An extra of the wrong type throws ClassCastException,
            // which is caught and also leaves orderEntity null.
            orderEntity = (OrderSuccessEntity) getIntent().getSerializableExtra("intent_book_order_success");

        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        if (orderEntity != null) {
            showOrderInfo(orderEntity);
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.tv_show_order).setOnClickListener(this);
        findViewById(R.id.tv_connect_hotel).setOnClickListener(this);
        mHongBaoView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes the screen and skips the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when loadRedEnvelope returned early, so then there is nothing to cancel.
        if (redEnvelopeSubscriber != null) {
            redEnvelopeSubscriber.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_show_order) {
            if (orderEntity != null) {
                String orderId = orderEntity.getOrderId();
                if (!TextUtils.isEmpty(orderId)) {
                    Intent intent = new Intent(this, HFOrderDetailActivity.class);
                    intent.putExtra("intent_order_detail_order_id", orderId);
                    startActivity(intent);
                    // The screen finishes after opening the details, so going back from there does
                    // not return here.
                    finish();
                }
            }
        } else if (id == R.id.tv_connect_hotel) {
            if (orderEntity != null) {
                String telephone = orderEntity.getTelephone();
                String ddd = orderEntity.getAreaCode();
                if (!TextUtils.isEmpty(telephone)) {
                    // PhoneNumUtil joins the area code and the number before dialing. An empty
                    // number means no call and no event, while an empty area code is still passed
                    // along.
                    UIHelper.callPhone(this, PhoneNumUtil.joinPhoneNumber(ddd, telephone));
                    DFBMobclickAgent.onEvent(this, "ReservationContactHotel");
                }
            }
        } else if (id == mHongBaoView.getId()) {
            DFBMobclickAgent.onEvent(this, "ReservationRedEnvelopes");
            if (redEnvelopeEntity != null) {
                showRedEnvelope(redEnvelopeEntity);
            }
        }
    }
}

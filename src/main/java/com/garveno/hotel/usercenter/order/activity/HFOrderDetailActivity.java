/*
 * Shows one hotel order's details and the actions its current state allows. onCreate binds the
 * views, caches the button labels, and reads the access token and order id. onPostCreate then
 * calls loadOrder, whose subscriber stores the response's first entity in orderEntity and renders
 * it through showOrderDetail. showOrderDetail writes labels onto two action buttons, and onClick
 * later compares the button text with those labels to decide whether a click pays, checks in,
 * cancels or deletes. Delete and check-in requests go through EmptySubscriber, which posts an
 * OrderStatusChangedEvent on success; the activity's own EventBus handler reloads the order for
 * every event type except deletion.
 */
package com.garveno.hotel.usercenter.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.util.PhoneNumUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.hotel.activity.HotelDetailActivity;
import com.garveno.hotel.hourroom.order.activity.BookOrderActivity;
import com.garveno.hotel.usercenter.order.data.entity.OrderDetailEntity;
import com.garveno.hotel.usercenter.order.data.repository.UserOrderRepository;
import com.garveno.hotel.usercenter.order.data.repository.UserOrderRepositoryImpl;
import com.garveno.hotel.usercenter.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.usercenter.user.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.Subscription;

/**
 * The activity is its own click listener for the three clickable hotel rows and both action
 * buttons. It is also the dismiss listener of the loading dialog.
 */
public class HFOrderDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {
    private ImageView hotelPicView;
    private TextView orderStatusView;
    private TextView orderOperateTimeView;
    private TextView orderIdView;
    private LinearLayout secondPayView;
    private View orderStatusCoverView;
    private ItemViewLayout hotelNameItem;
    private ItemViewLayout addressItem;
    private ItemViewLayout hotelTelItem;
    private ItemViewLayout roomTypeItem;
    private ItemViewLayout contactPeopleItem;
    private ItemViewLayout contactPhoneItem;
    private ItemViewLayout inTimeItem;
    private ItemViewLayout outTimeItem;
    private ItemViewLayout saleHourPriceItem;
    private ItemViewLayout salePriceItem;
    private ItemViewLayout discountItem;
    private ItemViewLayout onlinePayItem;
    private ItemViewLayout payTypeItem;

    private TextView confirmLiveView;
    private TextView operateOrderView;

    /**
     * initTexts fills these labels from string resources. onClick matches button text against them
     * exactly, so they must be set before the first click and must be the same strings
     * showOrderDetail writes onto the buttons.
     */
    private String lookCommentText;
    private String commentOrderText;
    private String payOrderText;
    private String cancelOrderText;
    private String checkInText;
    private String deleteStatusText;

    /**
     * Assigned from UserOrderRepositoryImpl.getInstance in onCreate. Every network call here
     * subscribes to one of its observables.
     */
    UserOrderRepository orderRepository;
    /**
     * Holds the most recent detail request so onDestroy can unsubscribe it. Each loadOrder call
     * overwrites it.
     */
    private Subscription detailSubscription;

    /**
     * Holds the access token from UserSession, not a separate user id. It is passed as the first
     * argument to every repository call.
     */
    private String userId;
    /**
     * Read from the "intent_order_detail_order_id" extra in onCreate. onNewIntent replaces it when
     * a new non-empty id arrives.
     */
    private String orderId;

    private ShowLoading loadingDialog;

    /**
     * Null until a detail response carries data, and reset to null by onNewIntent. Click handlers
     * that read hotel data check it first.
     */
    private OrderDetailEntity orderEntity;

    /**
     * Created on first use by showConfirmInDialog and reused afterwards; its confirm listener is
     * replaced on each show.
     */
    private CustomAlterDialog confirmInDialog;

    /**
     * Lazily created and reused by showAlterDialog. The delete branch of onClick builds its own
     * local dialog instead.
     */
    private CustomAlterDialog alterDialog;

    /**
     * Dispatches on the clicked view's id. The two action buttons have no fixed meaning: their
     * current text, set by showOrderDetail, picks the action. For example, operateOrderView
     * showing cancelOrderText opens the cancel confirmation, and showing deleteStatusText opens
     * the delete confirmation.
     */
    @Override
    public void onClick(View v) {
        v.getTag();
        // When there is no token the login screen is started, and the id dispatch below still runs
        // afterwards.
        if (userId == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

        int vId = v.getId();
        // Opens the hotel page only when an order is loaded and its hotel code is non-empty;
        // otherwise the click does nothing.
        if (vId == hotelNameItem.getId()) {
            if (null != orderEntity) {
                String hotelCode = orderEntity.getHotelCode();
                if (!TextUtils.isEmpty(hotelCode)) {
                    Intent intent = new Intent(this, HotelDetailActivity.class);
                    intent.putExtra("INTENT_HOTEL_CODE", hotelCode);
                    startActivity(intent);
                }
            }
        } else if (vId == hotelTelItem.getId()) {
            if (null != orderEntity) {
                String tel = orderEntity.getHotelTel();
                if (!TextUtils.isEmpty(tel)) {
                    // Dials the same dash-joined area code and number that showOrderDetail
                    // displays in hotelTelItem.
                    UIHelper.callPhone(this, PhoneNumUtil.joinWithDash(orderEntity.getTelAreaCode(), tel));
                }
            }
        } else if (vId == addressItem.getId()) {
            if (null != orderEntity) {
                LogUtil.logError("address", orderEntity.getAddress());
                LogUtil.logError("latlng", orderEntity.getLatLng());
                // Hands the address, hotel name and lat/lng string to UIHelper to open a map. Both
                // values are logged first.
                UIHelper.openLocationMap(this,
                        orderEntity.getAddress(),
                        orderEntity.getHotelName(),
                        orderEntity.getLatLng());
            }
        } else if (vId == confirmLiveView.getId()) {
            // confirmLiveView shows checkInText for status 1 and payOrderText for online status 0.
            // Any other text makes the click a no-op.
            if (checkInText.equals(confirmLiveView.getText().toString())) {
                showConfirmInDialog();
            } else if (payOrderText.equals(confirmLiveView.getText().toString())) {
                Intent intent = new Intent(this, BookOrderActivity.class);
                // Opens BookOrderActivity with this order id so payment can be resumed. The same
                // extra is used by the secondPayView click handler.
                intent.putExtra("intent_book_order_order_id", orderId);
                startActivity(intent);
            }
        } else if (vId == operateOrderView.getId()) {
            if (cancelOrderText.equals(operateOrderView.getText().toString())) {
                if (null != orderEntity) {
                    // Passing false shows the buttons (it is forwarded to setHideButtons), and a
                    // null cancel listener leaves the cancel button with default handling. The
                    // dialog cannot be dismissed by back or outside touch.
                    showAlterDialog(false, "是否确认取消订单？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(HFOrderDetailActivity.this, CancelOrderActivity.class);
                            intent.putExtra("intent_order_detail_order_id", orderId);
                            // The flag is true only for an online order with status code 1, the
                            // paid state that showOrderDetail offers for check-in. An offline
                            // order with status 1 sends false.
                            intent.putExtra("intent_order_payed", orderEntity.getStatusCode() == 1 && orderEntity.isOnline());
                            startActivity(intent);
                        }
                    }, null);
                }
            } else if (deleteStatusText.equals(operateOrderView.getText().toString())) {
                // Builds a fresh dialog each time. This local variable shadows the alterDialog
                // field.
                CustomAlterDialog alterDialog = new CustomAlterDialog(this);
                alterDialog.setMessage("是否确认删除");
                alterDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Runs only after confirmation. deleteOrder shows the loading dialog and
                        // EmptySubscriber(1) handles the answer.
                        deleteOrder(userId, orderId);
                    }
                });
                alterDialog.show();
            }
        }
    }

    /**
     * The order matters: initViews needs the content view, and the label strings must exist before
     * a click. The order itself is loaded later, in onPostCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hour_order_detail);
        ButterKnife.bind(this);

        initViews();

        orderRepository = UserOrderRepositoryImpl.getInstance(this);

        // Subscribes onEventMainThread to OrderStatusChangedEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        loadingDialog = new ShowLoading(this);
        // The loading dialog's dismiss calls onDismiss below, which has an empty body.
        loadingDialog.setDismissListener(this);

        setToolbarTitle(R.string.text_order_detail_title);
        initTexts();

        userId = UserSession.getAccessToken(this);
        // Without a token the login screen opens and this activity finishes. The remaining steps
        // of onCreate still execute.
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        }

        orderId = getIntent().getStringExtra("intent_order_detail_order_id");
        // A missing order id shows a toast and finishes the activity, because every request needs
        // the id.
        if (TextUtils.isEmpty(orderId)) {
            DFBToast.showToast(this, "初始化参数异常");
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops a detail answer from filling the views or loading images after destroy.
        if (detailSubscription != null) detailSubscription.unsubscribe();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    /**
     * The greenrobot EventBus convention delivers this on the main thread. Deletions are skipped
     * because EmptySubscriber finishes this activity after a delete. Any other event, including
     * the CONFIRM_ORDER this activity posts after check-in, reloads the order.
     */
    public void onEventMainThread(OrderStatusChangedEvent changedEvent) {
        if (OrderStatusChangedEvent.EventType.DELETE_ORDER != changedEvent.eventType) {
            loadOrder(true);
        }
    }

    /**
     * A launch that reuses this instance shows the new order. A blank extra is ignored.
     * orderEntity is cleared so clicks do not act on the old order while the new one loads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final String newOrderId = intent.getStringExtra("intent_order_detail_order_id");
        if (!TextUtils.isEmpty(newOrderId)) {
            orderId = newOrderId;
            orderEntity = null;
            loadOrder(true);
        }
    }

    /**
     * The first load runs here, after onCreate has set userId and orderId.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadOrder(true);
    }

    /**
     * Fills the static rows first, then sets the buttons, the status cover and the status message
     * from the pay mode and status code. Example: an online order with status 1 gets a check-in
     * button, a cancel button, the verification code as its status text, and a cover colour with
     * 0.9 alpha.
     */
    private void showOrderDetail(OrderDetailEntity orderEntity) {
        if (null == orderEntity)
            return;

        if (null != operateOrderView) {
            // canDelete sets operateOrderView's first state. The status branches below may change
            // its text and visibility again; for instance, online status 0 shows it as a cancel
            // button.
            boolean refoundy = orderEntity.canDelete();
            LogUtil.logError("OrderDetailModel", "" + refoundy);
            if (refoundy) {
                operateOrderView.setVisibility(View.VISIBLE);
                operateOrderView.setOnClickListener(this);
                operateOrderView.setText("删除订单");
            } else {
                operateOrderView.setVisibility(View.GONE);
            }
        }

        if (null != saleHourPriceItem) {
            try {
                // Price per hour is sale price divided by hours. For example, "120" and "3" give
                // 40.0, which is then formatted by MoneyFormatUtil.formatPrice. A non-numeric
                // value logs the exception and leaves the row unchanged.
                double price = Double.parseDouble(orderEntity.getSalePrice());
                int hours = Integer.parseInt(orderEntity.getHours());
                saleHourPriceItem.setRightText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatPrice(price / hours));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (null != hotelNameItem)
            hotelNameItem.setLeftText(orderEntity.getHotelName());
        if (null != hotelPicView) {
            String url = orderEntity.getHotelPicUrl();
            Glide.with(this).load(url)
                    .transform(new BitmapTransformation[]{new CenterCrop(this)})
                    .a(R.drawable.wf_placeholder_16_9)
                    .into(hotelPicView);
        }

        if (null != roomTypeItem)
            roomTypeItem.setRightText(BasicDataSession.lookup("bedType", orderEntity.getBedType()) + " "
                    + orderEntity.getHours() + "小时/" + BasicDataSession.lookup("payType", orderEntity.getPayType()));
        if (null != salePriceItem) {
            // parsePrice turns a null or non-numeric sale price into 0, so the row still shows a
            // formatted amount.
            salePriceItem.setRightText(getString(R.string.common_price_symbol)
                    + MoneyFormatUtil.formatMoney(parsePrice(orderEntity.getSalePrice())));
        }
        // The discount row is written only when a coupon discount is present. It is shown as a
        // negative amount.
        if (null != discountItem && !TextUtils.isEmpty(orderEntity.getCouponDiscount()))
            discountItem.setRightText("-" + getString(R.string.common_price_symbol)
                    + MoneyFormatUtil.formatMoney(parsePrice(orderEntity.getCouponDiscount())));

        if (null != addressItem)
            addressItem.setLeftText(orderEntity.getAddress());
        if (null != hotelTelItem)
            hotelTelItem.setLeftText(PhoneNumUtil.joinWithDash(orderEntity.getTelAreaCode(), orderEntity.getHotelTel()));

        if (null != contactPhoneItem)
            contactPhoneItem.setRightText(orderEntity.getContactPhone());

        if (null != contactPeopleItem)
            contactPeopleItem.setRightText(orderEntity.getContactName());

        if (null != inTimeItem) {
            inTimeItem.setRightText(orderEntity.getCheckInDate() + " " + orderEntity.getCheckInTime());
        }

        if (null != orderIdView)
            orderIdView.setText(getResources().getString(R.string.wf_order_detail_orderid) + " " + orderEntity.getOrderId());
        if (null != orderStatusView)
            orderStatusView.setText(BasicDataSession.lookup("orderStatus", orderEntity.getOrderStatusKey()));

        // The online pay row pairs the pay-type label with the online pay amount; both are written
        // for offline orders as well.
        onlinePayItem.setLeftText(BasicDataSession.lookup("payType", orderEntity.getPayType()));
        onlinePayItem.setRightText(getString(R.string.common_price_symbol)
                + MoneyFormatUtil.formatMoney(parsePrice(orderEntity.getOnlinePayAmount())));

        int statusCode = orderEntity.getStatusCode();
        // Online orders show the pay channel: channel "3" gets the WeChat icon and label, and any
        // other value gets Alipay.
        if (orderEntity.isOnline()) {
            payTypeItem.setVisibility(View.VISIBLE);
            if ("3".equals(orderEntity.getPayChannel())) {
                payTypeItem.setRightDrawable(ContextCompat.getDrawable(this, R.drawable.ic_payway_wechat));
                payTypeItem.setRightText("微信");
            } else {
                payTypeItem.setRightDrawable(ContextCompat.getDrawable(this, R.drawable.ic_payway_alipay));
                payTypeItem.setRightText("支付宝");
            }


            // Status 0 is the unpaid state. It is the only state that shows secondPayView and the
            // pay button, together with a cancel button and an urgency message.
            if (statusCode == 0) {
                secondPayView.setVisibility(View.VISIBLE);
                secondPayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HFOrderDetailActivity.this, BookOrderActivity.class);
                        intent.putExtra("intent_book_order_order_id", orderId);
                        startActivity(intent);
                    }
                });
                confirmLiveView.setText(payOrderText);
                confirmLiveView.setVisibility(View.VISIBLE);
                operateOrderView.setText(cancelOrderText);
                operateOrderView.setVisibility(View.VISIBLE);

                orderStatusCoverView.setBackgroundResource(R.color.wf_color10);
                orderStatusCoverView.setAlpha(0.9f);
                orderOperateTimeView.setText("房型数量紧张，请尽快完成支付！");
            } else if (statusCode == 1) {
                secondPayView.setVisibility(View.GONE);
                confirmLiveView.setText(checkInText);
                confirmLiveView.setVisibility(View.VISIBLE);
                operateOrderView.setText(cancelOrderText);
                operateOrderView.setVisibility(View.VISIBLE);

                orderStatusCoverView.setBackgroundResource(R.color.wf_color8);
                orderStatusCoverView.setAlpha(0.9f);
                orderStatusView.setText("验证码：" + orderEntity.getVerifyCode());
                orderOperateTimeView.setText(
                        "请于" + orderEntity.getCheckInDate() + " " + orderEntity.getCheckInTime() + "后办理入住");
            } else if (statusCode == 2) {
                secondPayView.setVisibility(View.GONE);
                confirmLiveView.setVisibility(View.GONE);
                operateOrderView.setText(deleteStatusText);
                operateOrderView.setVisibility(View.VISIBLE);

                orderStatusCoverView.setBackgroundResource(R.color.wf_color9);
                orderStatusCoverView.setAlpha(0.9f);
                // The operate time string is parsed as a long and formatted with the pattern
                // below. A value that does not parse throws here.
                orderOperateTimeView.setText("您已于"
                        + DateUtil.formatWithPattern(Long.parseLong(orderEntity.getOperateTime()), "yyyy-MM-dd HH:mm")
                        + " 办理了入住");
            } else if (statusCode == 3 || statusCode == 4 || statusCode == 5 || statusCode == 6) {
                secondPayView.setVisibility(View.GONE);
                confirmLiveView.setVisibility(View.GONE);
                operateOrderView.setText(deleteStatusText);
                operateOrderView.setVisibility(View.VISIBLE);

                orderStatusCoverView.setBackgroundResource(R.color.wf_color1);
                orderStatusCoverView.setAlpha(0.5f);
                orderOperateTimeView.setText(
                        DateUtil.formatWithPattern(Long.parseLong(orderEntity.getOperateTime()), "yyyy-MM-dd HH:mm")
                                + "申请退款，我们将尽快完成退款操作，退款预计1-7个工作日内到账，请及时关注，谢谢！");
            } else if (statusCode == 7) {
                secondPayView.setVisibility(View.GONE);
                confirmLiveView.setVisibility(View.GONE);
                operateOrderView.setText(deleteStatusText);
                operateOrderView.setVisibility(View.VISIBLE);

                orderStatusCoverView.setBackgroundResource(R.color.wf_color1);
                orderStatusCoverView.setAlpha(0.5f);
                orderOperateTimeView.setText(
                        DateUtil.formatWithPattern(Long.parseLong(orderEntity.getOperateTime()), "yyyy-MM-dd HH:mm")
                                + "退款操作已完成，预计1-3个工作日内到账，请及时关注，谢谢！");
            } else if (statusCode == 8) {
                secondPayView.setVisibility(View.GONE);
                confirmLiveView.setVisibility(View.GONE);
                operateOrderView.setText(deleteStatusText);
                operateOrderView.setVisibility(View.VISIBLE);

                orderStatusCoverView.setBackgroundResource(R.color.wf_color1);
                orderStatusCoverView.setAlpha(0.5f);
                orderOperateTimeView.setText("您已于 "
                        + DateUtil.formatWithPattern(Long.parseLong(orderEntity.getOperateTime()), "yyyy-MM-dd HH:mm")
                        + "取消订单");
            } else if (statusCode == 9) {
                secondPayView.setVisibility(View.GONE);
                confirmLiveView.setVisibility(View.GONE);
                operateOrderView.setText(deleteStatusText);
                operateOrderView.setVisibility(View.VISIBLE);

                orderStatusCoverView.setBackgroundResource(R.color.wf_color10);
                orderStatusCoverView.setAlpha(0.9f);
                orderOperateTimeView.setText(
                        DateUtil.formatChineseDate(Long.parseLong(orderEntity.getOperateTime()))
                                + "支付结果正在返回中，请稍候...");
            } else {
                secondPayView.setVisibility(View.GONE);
            }
        } else if (orderEntity.isOffline()) {
            payTypeItem.setVisibility(View.GONE);

            if (statusCode == 1) {
                secondPayView.setVisibility(View.GONE);
                confirmLiveView.setText(checkInText);
                confirmLiveView.setVisibility(View.VISIBLE);
                operateOrderView.setText(cancelOrderText);
                operateOrderView.setVisibility(View.VISIBLE);

                orderStatusCoverView.setBackgroundResource(R.color.wf_color8);
                orderStatusCoverView.setAlpha(0.9f);
                orderStatusView.setText("验证码：" + orderEntity.getVerifyCode());
                orderOperateTimeView.setText(
                        "请于" + orderEntity.getCheckInDate() + " " + orderEntity.getCheckInTime() + "后办理入住");
            } else if (statusCode == 2) {
                secondPayView.setVisibility(View.GONE);
                confirmLiveView.setVisibility(View.GONE);
                operateOrderView.setText(deleteStatusText);
                operateOrderView.setVisibility(View.VISIBLE);

                orderStatusCoverView.setBackgroundResource(R.color.wf_color9);
                orderStatusCoverView.setAlpha(0.9f);
                orderOperateTimeView.setText("您已于"
                        + DateUtil.formatWithPattern(Long.parseLong(orderEntity.getOperateTime()), "yyyy-MM-dd HH:mm")
                        + " 办理了入住");
            } else if (statusCode == 8) {
                secondPayView.setVisibility(View.GONE);
                confirmLiveView.setVisibility(View.GONE);
                operateOrderView.setText(deleteStatusText);
                operateOrderView.setVisibility(View.VISIBLE);

                orderStatusCoverView.setBackgroundResource(R.color.wf_color1);
                orderStatusCoverView.setAlpha(0.5f);
                orderOperateTimeView.setText("您于 "
                        + DateUtil.formatWithPattern(Long.parseLong(orderEntity.getOperateTime()), "yyyy-MM-dd HH:mm")
                        + "取消订单");
            } else {
                secondPayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the loading dialog before the request. EmptySubscriber(2) dismisses it and reports the
     * result.
     */
    private void confirmCheckIn(String userId, String orderId) {
        loadingDialog.show("确认入住");
        orderRepository.confirmOrder(userId, orderId)
                .subscribe(new EmptySubscriber(2));
    }

    /**
     * Looks up every view by id. Only the two action buttons and the hotel name, address and phone
     * rows get this activity as click listener.
     */
    private void initViews() {
        hotelPicView = (ImageView) findViewById(R.id.hotelPic);
        orderStatusView = (TextView) findViewById(R.id.orderStatus);
        orderOperateTimeView = (TextView) findViewById(R.id.orderOperateTime);
        orderIdView = (TextView) findViewById(R.id.orderId);
        secondPayView = (LinearLayout) findViewById(R.id.secondPayView);
        orderStatusCoverView = findViewById(R.id.orderStatusCover);
        hotelNameItem = (ItemViewLayout) findViewById(R.id.hotelName);
        addressItem = (ItemViewLayout) findViewById(R.id.address);
        hotelTelItem = (ItemViewLayout) findViewById(R.id.hotelTel);
        roomTypeItem = (ItemViewLayout) findViewById(R.id.roomType);
        contactPeopleItem = (ItemViewLayout) findViewById(R.id.contactPeople);
        contactPhoneItem = (ItemViewLayout) findViewById(R.id.contactPhone);
        inTimeItem = (ItemViewLayout) findViewById(R.id.inTime);
        outTimeItem = (ItemViewLayout) findViewById(R.id.outTime);
        saleHourPriceItem = (ItemViewLayout) findViewById(R.id.saleHourPrice);
        salePriceItem = (ItemViewLayout) findViewById(R.id.salePrice);
        discountItem = (ItemViewLayout) findViewById(R.id.counpDiscount);
        onlinePayItem = (ItemViewLayout) findViewById(R.id.onlinePay);
        payTypeItem = (ItemViewLayout) findViewById(R.id.payType);
        confirmLiveView = (TextView) findViewById(R.id.confirmLive);
        confirmLiveView.setOnClickListener(this);
        operateOrderView = (TextView) findViewById(R.id.operateOrder);
        operateOrderView.setOnClickListener(this);
        hotelNameItem.setOnClickListener(this);
        addressItem.setOnClickListener(this);
        hotelTelItem.setOnClickListener(this);
    }

    private void initTexts() {
        lookCommentText = getString(R.string.text_order_detail_look_comment);
        commentOrderText = getString(R.string.text_order_detail_comment_order);
        payOrderText = getString(R.string.text_order_detail_pay_order);
        cancelOrderText = getString(R.string.text_order_detail_cancel_order);
        checkInText = getString(R.string.text_order_detail_check_in);
        deleteStatusText = getString(R.string.wf_order_detail_delete_status);
    }

    /**
     * The confirm listener is replaced on every show, so it always checks in the current orderId.
     */
    private void showConfirmInDialog() {
        if (null == confirmInDialog) {
            confirmInDialog = new CustomAlterDialog(this);
        }
        confirmInDialog.setMessage(getString(R.string.text_confirm_in));
        confirmInDialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmCheckIn(userId, orderId);
            }
        });
        confirmInDialog.show();
    }

    /**
     * Shows the loading dialog, then deletes through the repository. EmptySubscriber(1) finishes
     * the activity if the response code is 1.
     */
    private void deleteOrder(String userId, String orderId) {
        loadingDialog.show("正在删除订单");
        orderRepository.deleteOrder(userId, orderId)
                .subscribe(new EmptySubscriber(1));
    }

    /**
     * hiddenTitle is forwarded to setHideButtons. Because the dialog is neither cancelable nor
     * closed by an outside touch, the user has to answer with a button.
     */
    private void showAlterDialog(boolean hiddenTitle, String message, DialogInterface.OnClickListener confirmListener,
                                 DialogInterface.OnClickListener cancelListener) {
        if (null == alterDialog) {
            alterDialog = new CustomAlterDialog(this);
        }

        alterDialog.setMessage(message);

        alterDialog.setHideButtons(hiddenTitle);

        alterDialog.setConfirmListener(confirmListener);
        alterDialog.setCancelListener(cancelListener);

        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.setCancelable(false);
        alterDialog.show();
    }

    /**
     * Overrides BaseActivity.loadOrder. It shows the loading state, then replaces
     * detailSubscription with a new detail request, whose callbacks switch to failed, content or
     * empty state.
     */
    @Override
    protected void loadOrder(boolean isRefresh) {
        super.loadOrder(isRefresh);
        showLoading();
        detailSubscription = orderRepository.getOrderDetail(userId, orderId).subscribe(
                new BaseSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DFBToast.showToast(HFOrderDetailActivity.this, "获取订单失败");
                        LogUtil.logError("onError", e.toString());
                        showLoadFailed();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The untyped Object is cast to ApiResponse<OrderDetailEntity>. A response
                        // of any other type would throw a ClassCastException here.
                        handleResult((ApiResponse<OrderDetailEntity>) o);
                    }

                    public void handleResult(ApiResponse<OrderDetailEntity> data) {
                        // BaseSubscriber's own onNext handling runs before this response is
                        // examined.
                        super.onNext(data);
                        if (null == data) {
                            showLoadFailed();
                            DFBToast.showToast(HFOrderDetailActivity.this, "获取订单失败");
                        } else {
                            // Any server message in the response is shown first, even when the
                            // response also carries data.
                            ErrorMessageUtil.showErrorMessage(HFOrderDetailActivity.this, data);
                            orderEntity = data.getFirstData();
                            if (null != orderEntity) {
                                showDetailContent();
                                // The content state is shown before the views are filled.
                                showOrderDetail(orderEntity);
                            } else {
                                // Response codes 1 and 2 with no data fall through to the empty
                                // state without a toast. Any other code also toasts the server
                                // message.
                                if (data.getCode() != 1 && data.getCode() != 2) {
                                    DFBToast.showToast(HFOrderDetailActivity.this, data.getMessage());
                                }
                                showEmptyState();
                            }
                        }
                    }
                });
    }

    /**
     * Returns 0 for null or non-numeric input and the parsed value otherwise. For example, "88.5"
     * gives 88.5 and "abc" gives 0 after the stack trace is printed.
     */
    public double parsePrice(String price) {
        double d = 0;
        try {
            d = price == null ? 0 : Double.parseDouble(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Handles both the delete and the check-in response. actionType picks the toast wording and
     * the event to post.
     */
    class EmptySubscriber extends Subscriber {
        // 1 = delete order, 2 = confirm check-in
        private int actionType;

        public EmptySubscriber(int type) {
            actionType = type;
        }

        @Override
        public void onNext(Object o) {
            // Casts the untyped item to ApiResponse<BaseEntity>.
            handleResult((ApiResponse<BaseEntity>) o);
        }

        public void handleResult(ApiResponse<BaseEntity> data) {
            // The loading dialog is dismissed for every response, including null.
            loadingDialog.dismiss();
            if (null != data && data.getCode() == 1) {
                DFBToast.showToast(
                        HFOrderDetailActivity.this,
                        actionType == 1 ? "删除订单成功" : "确认入住成功");
                // Deletion posts DELETE_ORDER and finishes the activity. Check-in posts
                // CONFIRM_ORDER, which onEventMainThread answers by reloading the order.
                if (actionType == 1) {
                    EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, OrderStatusChangedEvent.EventType.DELETE_ORDER));
                    HFOrderDetailActivity.this.finish();
                } else {
                    EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, OrderStatusChangedEvent.EventType.CONFIRM_ORDER));
                }
            }
            // A non-null response with any code other than 1 shows the failure toast. A null
            // response shows no toast at all.
            if (null != data && data.getCode() != 1) {
                DFBToast.showToast(
                        HFOrderDetailActivity.this,
                        actionType == 1 ? "删除订单失败" : "确认入住失败");
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            loadingDialog.dismiss();
            DFBToast.showToast(
                    HFOrderDetailActivity.this,
                    actionType == 1 ? "删除订单失败" : "确认入住失败");
        }
    }
}

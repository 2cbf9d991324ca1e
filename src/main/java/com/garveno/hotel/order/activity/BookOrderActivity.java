/*
 * Booking-order screen that loads booking data either for a room price ID (new order) or for an
 * existing order ID (continued payment). It collects the arrival time, contact, coupon and pay way
 * into one BookOrderParams and redraws every field through bindOrderParams after each change. On
 * commit it either creates an order or requests a payment charge for the existing order. Payment
 * runs in the Ping++ PaymentActivity under request code 2, and a "success" result triggers a
 * server-side charge status query. Each network request is given a subscriber built with this
 * activity. Dialogs, the contacts result and the loaded data all write into orderParams before the
 * views are redrawn.
 */
package com.garveno.hotel.order.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.TranslationDictionary;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.PriceTextUtil;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.dialog.OrderSummaryDialog;
import com.garveno.hotel.common.view.dialog.WheelStyleDialog;
import com.garveno.hotel.coupon.CouponType;
import com.garveno.hotel.order.api.BookOrderInfoRequest;
import com.garveno.hotel.order.api.ChargeSuccessRequest;
import com.garveno.hotel.order.api.MakeOrderRequest;
import com.garveno.hotel.order.api.OrderChargeRequest;
import com.garveno.hotel.order.api.RepayInfoRequest;
import com.garveno.hotel.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.order.model.BookOrderParams;
import com.garveno.hotel.order.model.entity.ActivitiesEntity;
import com.garveno.hotel.order.model.entity.BookOrderInfoEntity;
import com.garveno.hotel.order.model.entity.ComeTimesEntity;
import com.garveno.hotel.order.model.entity.OrderSuccessEntity;
import com.garveno.hotel.order.model.entity.OrderSummaryEntity;
import com.garveno.hotel.user.event.ConfigFlags;
import com.garveno.hotel.usercenter.contact.ContactsActivity;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;
import com.pingplusplus.android.PaymentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 预约下单界面。
 */
public class BookOrderActivity extends BaseActivity implements View.OnClickListener, WheelStyleDialog.OnPositiveClickListener {
    /**
     * 进入界面时{@link ConfigFlags}中记录的优惠券选择标记，取消选择优惠券时恢复为该值。
     */
    private final boolean initialCouponUsed;

    {
        // Read each time an instance is created, so every entry to this screen restores the flag
        // value it held at that entry.
        initialCouponUsed = ConfigFlags.couponSelected;
    }

    /**
     * ButterKnife fields cannot be private, because BookOrderActivity$$ViewBinder assigns them
     * directly. Binding fails if any of these IDs is missing from activity_book_order.
     */
    @Bind(R.id.tv_remind)
    TextView mRemindTextView;
    @Bind(R.id.tv_room_name)
    TextView mRoomNameTextView;
    @Bind(R.id.tv_pay_type)
    TextView mPayTypeTextView;
    @Bind(R.id.tv_room_price)
    TextView mRoomPriceTextView;
    @Bind(R.id.tv_hotel_name)
    TextView mHotelNameTextView;
    @Bind(R.id.tv_book_date)
    TextView mBookDateTextView;
    @Bind(R.id.tv_come_time)
    TextView mComeTimeTextView;
    @Bind(R.id.tv_come_people)
    TextView mComePeopleTextView;
    @Bind(R.id.tv_coupon)
    TextView mCouponTextView;
    @Bind(R.id.tv_pay_way)
    TextView mPayWayTextView;
    /**
     * Only its visibility is changed (in bindOrderInfo), so a plain View is enough.
     */
    @Bind(R.id.tv_pay_way_title)
    View mPayWayTitleView;

    @Bind(R.id.tv_final_price)
    TextView mFinalPriceTextView;
    @Bind(R.id.tv_commit)
    TextView mCommitTextView;
    @Bind(R.id.tv_last_hour)
    TextView mLastHourTextView;
    /**
     * 空的优惠券选项文本
     */
    private String noCouponText = "无可用优惠券";
    /**
     * 未选择的文本
     */
    private String notSelectedText = "未选择";
    /**
     * 时间不可预约
     */
    private String timeUnavailableText = "当前时间不可预订";

    /**
     * 加载对话框
     */
    ProgressDialogHelper loadingHelper;
    /**
     * Created on first use by showAlertDialog and reused for every later alert.
     */
    CustomAlterDialog messageDialog;
    /**
     * The three wheel dialogs are built lazily in onClick and set back to null in onRetry, so they
     * are rebuilt after a reload.
     */
    private WheelStyleDialog couponDialog;
    private WheelStyleDialog payWayDialog;
    private OrderSummaryDialog orderSummaryDialog;
    private WheelStyleDialog comeTimeDialog;

    /**
     * buildOrderSummary returns null while this is null, so the summary button then does nothing.
     */
    BookOrderInfoEntity orderInfo;
    /**
     * Each request object is created on first use and reused afterwards; onDestroy cancels
     * whichever of them exist.
     */
    private BookOrderInfoRequest bookPriceRequest;
    private RepayInfoRequest bookOrderRequest;
    private MakeOrderRequest createOrderRequest;
    ChargeSuccessRequest chargeSuccessRequest;
    private OrderChargeRequest submitCouponRequest;

    /**
     * Filled from the loaded data in bindOrderInfo. Indexes picked in couponDialog map into this
     * list, offset by one when the 未选择 entry is shown.
     */
    private List<ActivitiesEntity> coupons;
    /**
     * Dialog index n maps straight to element n, because getComeTimeList keeps this order.
     */
    private List<ComeTimesEntity> comeTimes;
    /**
     * Insertion order matters: getPayWayNames lists the names, and onPositiveClick maps a dialog
     * index back to a key in this same order. So index 0 is "2" and index 1 is "3".
     */
    private static LinkedHashMap<String, String> payWayNames = new LinkedHashMap<>();

    /**
     * Set in bindOrderInfo from payType. Together with orderId it chooses the commit label and
     * which validation and submit path runs.
     */
    boolean isOnlinePay;// 是否为在线支付的订单

    /**
     * userId comes from getLoggedInId in onCreate and is refreshed in onResume when empty. It is
     * passed as the access token on every request.
     */
    private String userId, priceId;
    /**
     * Written to the saved-instance Bundle, so a recreated screen stays in continued-payment mode.
     */
    String orderId;// 当存在订单ID的时候代表是继续支付。

    /**
     * 预约订单中的一些必要的开放数据
     */
    BookOrderParams orderParams;

    static {
        payWayNames.put("2", "微信");
        payWayNames.put("3", "支付宝");
    }

    /**
     * Views must be bound before bindClickListeners, which dereferences the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_order);

        ButterKnife.bind(this);
        loadingHelper = new ProgressDialogHelper(this);
        loadingHelper.setCancelable(false);

        setTitleText("填写订单");

        bindClickListeners();

        Intent intent = getIntent();
        priceId = intent.getStringExtra("intent_book_order_price_id");
        orderId = intent.getStringExtra("intent_book_order_order_id");

        // A saved orderId overrides the intent value; the intent value is kept when nothing was
        // saved.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId", orderId);
        }

        // finish() does not stop this method. With both IDs empty, requestOrderData below sends
        // nothing because it needs one of them.
        if (TextUtils.isEmpty(priceId) && TextUtils.isEmpty(orderId)) {
            ToastUtil.show(this, "初始化参数出错");
            finish();
        }
        userId = getLoggedInId();

        // For a continued-payment entry priceId is null, so roomPriceId stays null here.
        if (orderParams == null) {
            orderParams = new BookOrderParams();
            orderParams.roomPriceId = priceId;
        }

        // Sends nothing while userId is empty; onResume then fetches the token and calls this
        // again.
        requestOrderData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the contacts picker started from onClick; code 2 is PaymentActivity started by
        // startPayment.
        if (1 == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                // Only the name and phone of the chosen contact are copied into the params, then
                // all views are redrawn.
                ContactsEntity contact = (ContactsEntity) data.getSerializableExtra("intent_contacts_selected_result");
                String selectPeople = contact.getName();
                String selectPhone = contact.getPhone();

                orderParams.contactPeople = selectPeople;
                orderParams.contactPhone = selectPhone;

                bindOrderParams(orderParams);
            }
        } else if (2 == requestCode) {
            // Undoes the disabled button and loading dialog set by createOrder or submitCoupon,
            // for any payment outcome.
            mCommitTextView.setEnabled(true);
            loadingHelper.dismissDialog();
            if (RESULT_OK == resultCode) {
                // The handled pay_result values are "success", "fail", "cancel" and "invalid"; any
                // other value only reaches the log line.
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    ToastUtil.show(this, "支付成功");
                    queryPaymentStatus();
                } else if ("fail".equals(result)) {
                    ToastUtil.show(this, "支付失败");
                } else if ("cancel".equals(result)) {
                    showAlertDialog(true, "支付未完成，请及时支付，不要让订单过期噢！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, null);
                } else if ("invalid".equals(result)) {
                    // The message names the chosen way and suggests the other one: code "2" (微信)
                    // suggests 支付宝, and any other code suggests 微信.
                    String code = orderParams.payWay;
                    String payWay = payWayNames.get(code);
                    if ("2".equals(code)) {
                        showAlertDialog(true, payWay + "似乎没有安装>_<试试支付宝吧~", null, null);
                    } else {
                        showAlertDialog(true, payWay +"似乎没有安装>_<试试微信支付吧~", null, null);
                    }
                }
                LogUtil.logError("REQUEST_CODE_PAYMENT", "result:" + result);
            }
        }
    }

    /**
     * 显示弹框方法
     *
     * @param singleMode    单个按钮的模式或者两个按钮的模式
     * @param message       弹框的消息
     * @param listener      点击“确定”按钮的监听器
     * @param childListener 点击“取消”按钮的监听器
     */
    final void showAlertDialog(boolean singleMode, String message, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener childListener) {
        // One dialog instance is shared, so each call sets the message, the button mode and both
        // listeners afresh. Touching outside and the back key cannot close it, which leaves the
        // buttons as the only way out.
        if (messageDialog == null) {
            messageDialog = new CustomAlterDialog(this);
        }
        messageDialog.setMessage(message);
        messageDialog.setSingleMode(singleMode);
        messageDialog.setPositiveListener(listener);
        messageDialog.setNegativeListener(childListener);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

    /**
     * 显示消息弹框，确认后如果存在订单ID则打开订单详情。
     *
     * @param message 弹框的消息
     */
    final void showOrderDetailDialog(String message) {
        // Opens the order detail screen only when an order ID is present; otherwise the button has
        // no extra effect.
        showAlertDialog(true, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(orderId)) {
                    Intent intent = new Intent(BookOrderActivity.this, OrderDetailActivity.class);
                    intent.putExtra("intent_order_detail_order_id", orderId);
                    startActivity(intent);
                }
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests that were actually created are non-null, so each one is checked before
        // cancel.
        if (bookPriceRequest != null) {
            bookPriceRequest.cancel();
        }
        if (bookOrderRequest != null) {
            bookOrderRequest.cancel();
        }
        if (createOrderRequest != null) {
            createOrderRequest.cancel();
        }
        if (submitCouponRequest != null) {
            submitCouponRequest.cancel();
        }
        if (chargeSuccessRequest != null) {
            chargeSuccessRequest.cancel();
        }
    }

    /**
     * 按返回键时弹出确认退出的对话框。
     */
    @Override
    public void onBackPressed() {
        // A new dialog is built on every press. The default back behaviour and the
        // ReservationReturn event happen only after the positive button is clicked.
        CustomAlterDialog dialog = new CustomAlterDialog(this);
        dialog.setMessage("真的忍心离开么");
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BookOrderActivity.super.onBackPressed();
                EventTracker.trackEvent(BookOrderActivity.this, "ReservationReturn");
            }
        });
        dialog.show();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // The activity handles all clicks itself in onClick. ibt_summary has no bound field, so it
        // is looked up by ID.
        mCouponTextView.setOnClickListener(this);
        mComeTimeTextView.setOnClickListener(this);
        mPayWayTextView.setOnClickListener(this);
        findViewById(R.id.ibt_summary).setOnClickListener(this);
        mCommitTextView.setOnClickListener(this);
        mComePeopleTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The coupon dialog opens only when coupons exist. Its items are rebuilt on every open
        // from the current coupons and entry mode.
        if (id == R.id.tv_coupon) {
            if (!ListUtil.isEmpty(coupons)) {
                if (couponDialog == null) {
                    couponDialog = new WheelStyleDialog(this);
                    couponDialog.setTitle("选择优惠券");
                    couponDialog.setEmptyText("暂无可用优惠券");
                    couponDialog.setOnPositiveClickListener(this);
                }
                couponDialog.setItems(buildCouponNames());
                couponDialog.show();
                EventTracker.trackEvent(this, "ReservationSelectCoupons");
            }
        } else if (id == R.id.tv_come_time) {
            // The current label is preselected, so it has to match one of the hour strings from
            // getComeTimeList.
            if (!ListUtil.isEmpty(comeTimes)) {
                if (comeTimeDialog == null) {
                    comeTimeDialog = new WheelStyleDialog(this);
                    comeTimeDialog.setTitle("选择到店时间");
                    comeTimeDialog.setEmptyText("当前时间不可预订");
                    comeTimeDialog.setOnPositiveClickListener(this);
                }
                comeTimeDialog.setItems(getComeTimeList());
                comeTimeDialog.setSelectedItem(mComeTimeTextView.getText().toString().trim());
                comeTimeDialog.show();
                EventTracker.trackEvent(this, "ReservationSelectClickTime");
            }
        } else if (id == mComePeopleTextView.getId()) {
            Intent intent = new Intent(this, ContactsActivity.class);
            intent.putExtra("intent_contacts_list_is_select", true);
            startActivityForResult(intent, 1);
            EventTracker.trackEvent(this, "ReservationSelectContacts");
        } else if (id == R.id.tv_pay_way) {
            // Unlike the other two dialogs, this one always opens, because its names come from the
            // fixed static map.
            if (payWayDialog == null) {
                payWayDialog = new WheelStyleDialog(this);
                payWayDialog.setTitle("选择支付方式");
                payWayDialog.setEmptyText("无可用支付方式");
                payWayDialog.setOnPositiveClickListener(this);
            }
            payWayDialog.setItems(getPayWayNames());
            // Preselection works because the label was set from payWayNames, so it equals one of
            // the listed names.
            payWayDialog.setSelectedItem(mPayWayTextView.getText().toString().trim());
            payWayDialog.show();
        } else if (id == R.id.ibt_summary) {
            // Null while no booking data has loaded, in which case nothing is shown.
            OrderSummaryEntity entity = buildOrderSummary();
            if (entity != null) {
                if (orderSummaryDialog == null) {
                    orderSummaryDialog = new OrderSummaryDialog(this);
                }

                LogUtil.logError("summary", entity.toString());
                orderSummaryDialog.setSummary(entity);

                orderSummaryDialog.show();
            }
        } else if (id == R.id.tv_commit) {
            // The pay-way event is tracked from the current payWay whether or not validation
            // passed.
            validateAndSubmit();
            if ("2".equals(orderParams.payWay)) {
                EventTracker.trackEvent(this, "PayWeChat");
            } else if ("3".equals(orderParams.payWay)) {
                EventTracker.trackEvent(this, "PayAlipay");
            }
        }
    }

    /**
     * 校验输入框中的数据是否有效，有效时提交订单或继续支付。
     */
    private void validateAndSubmit() {
        // Checks run in order: arrival time, then contact, then pay way (online only). The first
        // failure shows a single-button alert and stops.
        LogUtil.logError("commint", orderParams.toString());
        String comeDate = orderParams.comeDate;
        String comeTime = orderParams.comeTime;
        String contactPeople = orderParams.contactPeople;
        String contactPhone = orderParams.contactPhone;
        String payWay = orderParams.payWay;

        if (TextUtils.isEmpty(comeDate) || TextUtils.isEmpty(comeTime)) {
            showAlertDialog(true, "请选择正确的入住时间", null, null);
        } else if (TextUtils.isEmpty(contactPeople) || TextUtils.isEmpty(contactPhone)) {
            showAlertDialog(true, "入住人不能为空", null, null);
        } else if (TextUtils.isEmpty(payWay) && isOnlinePay) {
            showAlertDialog(true, "请选择正确的支付方式", null, null);
        } else {
            // 在确认了订单ID是否存在的情况下决定提交订单还是继续支付。
            if (TextUtils.isEmpty(orderId)) {
                // 只有在线支付才算是支付订单
                if (isOnlinePay) {
                    // With an order ID but offline payment, no branch sends a request.
                    EventTracker.trackEvent(this, "ReservationPayment");
                }
                // 创建订单
                createOrder();
            } else {
                // 只有在线支付才算是重新支付订单
                if (isOnlinePay) {
                    EventTracker.trackEvent(this, "ReservationRepaymentConfirmation");
                    // 继续支付，获取Ping++ Charge
                    submitCoupon(orderId, orderParams.payWay);
                }
            }
        }
    }

    /**
     * 构建一个包含有最全的信息的订单汇总对象。
     *
     * @return 包含有最全的数据的汇总对象
     */
    private OrderSummaryEntity buildOrderSummary() {
        // deductiblePrice becomes "0" without a coupon. finalPrice is copied from the displayed
        // text, so it reflects the last bindOrderParams call.
        OrderSummaryEntity entity = null;
        if (orderInfo != null && orderParams != null) {
            entity = new OrderSummaryEntity();

            entity.roomName = orderInfo.getRoomName();
            entity.lastHour = orderInfo.getLastHour();
            entity.price = orderInfo.getPrice();

            entity.couponName = orderParams.activityInfo == null ? null : orderParams.activityInfo.getActivityName();
            entity.deductiblePrice = orderParams.activityInfo == null ? "0": orderParams.activityInfo.getDeductibleAmount();

            entity.finalPrice = mFinalPriceTextView.getText().toString();
        }
        return entity;
    }

    /**
     * 获取预定房间所需要的数据。
     */
    private void requestOrderData() {
        // No request is made without a user token. A price ID takes precedence, so orderId is used
        // only when priceId is empty.
        if (!TextUtils.isEmpty(userId)) {
            if (!TextUtils.isEmpty(priceId)) {
                showLoading();
                if (bookPriceRequest == null) {
                    bookPriceRequest = new BookOrderInfoRequest();
                }
                bookPriceRequest.setAccessToken(userId).setRoomPriceId(priceId);
                bookPriceRequest.loadFromRemote(newOrderSubscriber());
            } else if (!TextUtils.isEmpty(orderId)) {
                showLoading();
                if (bookOrderRequest == null) {
                    bookOrderRequest = new RepayInfoRequest();
                }
                bookOrderRequest.setAccessToken(userId);
                bookOrderRequest.setOrderId(orderId);
                bookOrderRequest.loadFromRemote(newOrderSubscriber());
            }
        }
    }

    /**
     * 获取订单信息请求监听器
     */
    private Subscriber newOrderSubscriber() {
        // A new subscriber is built for every load and given this activity.
        return new BookOrderInfoSubscriber(this);
    }

    @Override
    protected void onRetry(boolean retryFromErrorNotify) {
        // Clears every choice except roomPriceId. payWay becomes "" rather than null, so the
        // pay-way label lookup finds no name.
        super.onRetry(retryFromErrorNotify);
        comeTimeDialog = null;
        couponDialog = null;
        payWayDialog = null;

        orderParams.comeDate = null;
        orderParams.comeTime = null;
        orderParams.activityInfo = null;
        orderParams.contactPeople = null;
        orderParams.contactPhone = null;
        orderParams.price = 0;
        orderParams.payWay = "";

        requestOrderData();
    }

    /**
     * 返回到店时间的数组
     *
     * @return 数组
     */
    public ArrayList<String> getComeTimeList() {
        // Returns an empty list when comeTimes is null; otherwise it holds one hour string per
        // entry, in list order.
        ArrayList<String> list = new ArrayList<>();
        if (comeTimes != null) {
            for (ComeTimesEntity entity : comeTimes) {
                list.add(entity.getHour());
            }
        }
        return list;
    }

    /**
     * 返回支付方式名称的集合
     *
     * @return 支付方式名称的集合
     */
    public ArrayList<String> getPayWayNames() {
        // Because the map keeps insertion order, this always returns [微信, 支付宝].
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, String> payWayName : payWayNames.entrySet()) {
            list.add(payWayName.getValue());
        }
        return list;
    }

    @Override
    public void onPositiveClick(Dialog dialog, View dialogRootView, String itemText, int index) {
        // A negative index is ignored for all three dialogs.
        if (index >= 0) {
            LogUtil.logError("onPositiveClick", itemText + index);
            if (dialog == couponDialog) {
                // When the 未选择 entry is present it is index 0, so item n maps to coupons.get(n - 1);
                // otherwise item n maps to coupons.get(n). Picking 未选择 clears the coupon and
                // restores the flag to its initial value.
                int couponIndex = (TextUtils.isEmpty(orderId) || !TextUtils.isEmpty(priceId)) ? index - 1 : index;
                // Example: a new order with coupons A and B shows [未选择, A, B]; picking index 2
                // gives couponIndex 1, which is B. Picking index 0 gives -1 and goes to the
                // clearing branch.
                if (!ListUtil.isEmpty(coupons) && couponIndex >= 0) {
                    mCouponTextView.setText(itemText);
                    orderParams.activityInfo = coupons.get(couponIndex);
                    bindOrderParams(orderParams);

                    // ConfigFlags.couponSelected is static, so the choice is visible outside this
                    // screen.
                    ConfigFlags.couponSelected = true;
                } else {
                    mCouponTextView.setText(itemText);
                    orderParams.activityInfo = null;
                    bindOrderParams(orderParams);

                    ConfigFlags.couponSelected = initialCouponUsed;
                }
            } else if (dialog == comeTimeDialog) {
                // The size check guards against an index from a stale item list.
                if (comeTimes != null && index < comeTimes.size()) {
                    ComeTimesEntity entity = comeTimes.get(index);
                    if (entity != null) {
                        orderParams.comeTime = entity.getHour();
                        orderParams.comeDate = entity.getDate();

                        bindOrderParams(orderParams);
                    }
                }
            } else if (dialog == payWayDialog) {
                // Index 0 yields key "2" and index 1 yields "3".
                if (payWayNames != null && index < payWayNames.size()) {
                    // Keys are taken in insertion order, which matches the names from getPayWayNames.
                    String[] keys = payWayNames.keySet().toArray(new String[0]);

                    orderParams.payWay = keys[index];

                    bindOrderParams(orderParams);
                }
            }
        }
    }

    /**
     * 绑定填写订单信息
     *
     * @param bookOrderInfo 传入的填写订单信息的信息模型
     */
    void bindOrderInfo(BookOrderInfoEntity bookOrderInfo) {
        // A null argument leaves the screen unchanged.
        if (bookOrderInfo != null) {
            // Only the exact string "online" counts as online payment; every other value, null
            // included, is treated as offline.
            isOnlinePay = "online".equals(bookOrderInfo.getPayType());

            if (mRemindTextView != null) {
                String tips = bookOrderInfo.getTips();
                if (!TextUtils.isEmpty(tips)) {
                    mRemindTextView.setVisibility(View.VISIBLE);
                    mRemindTextView.setText(tips);
                } else {
                    mRemindTextView.setVisibility(View.GONE);
                }
            }

            if (mRoomNameTextView != null) {
                mRoomNameTextView.setText(bookOrderInfo.getRoomName());
            }
            if (mPayTypeTextView != null) {
                mPayTypeTextView.setText(TranslationDictionary.translate("payType", bookOrderInfo.getPayType()));
            }
            if (mRoomPriceTextView != null) {
                String price = bookOrderInfo.getPrice();
                PriceTextUtil.setPriceText(mRoomPriceTextView, price);

                // An unparsable or null price leaves orderParams.price at 0, so the final price
                // then shows 0.
                try {
                    orderParams.price = Double.parseDouble(price);
                } catch (Exception e) {
                    e.printStackTrace();
                    orderParams.price = 0;
                }
            }
            if (mLastHourTextView != null) {
                // Builds the text as hint + "/" + lastHour + hour label.
                String lastHourHint = getString(R.string.hint_last_hours);
                mLastHourTextView.setText(new StringBuilder()
                        .append(lastHourHint).append("/").append(bookOrderInfo.getLastHour()).append(getString(R.string.label_hour)).toString());
            }
            if (mHotelNameTextView != null) {
                mHotelNameTextView.setText(bookOrderInfo.getHotelName());
            }

            // The first arrival time becomes the default; with an empty list comeTime stays unset
            // and shows timeUnavailableText.
            comeTimes = bookOrderInfo.getComeTimes();
            // 默认显示第一条到店时间
            if (comeTimes != null && !comeTimes.isEmpty()) {
                ComeTimesEntity entity = comeTimes.get(0);
                if (entity != null) {
                    orderParams.comeDate = entity.getDate();
                    orderParams.comeTime = entity.getHour();
                }
            }

            String lastContactPeople = bookOrderInfo.getLastContactPeople();
            String lastContactPhone = bookOrderInfo.getLastContactPhone();
            // The last contact is used only when both name and phone are present; otherwise
            // earlier values are kept.
            if (!(TextUtils.isEmpty(lastContactPeople) || TextUtils.isEmpty(lastContactPhone))) {
                orderParams.contactPeople = lastContactPeople;
                orderParams.contactPhone = lastContactPhone;
            }

            coupons = bookOrderInfo.getActivities();
            // The first coupon is preselected only for an existing order, whose coupon list is
            // shown without the 未选择 entry.
            if (!ListUtil.isEmpty(coupons) && !TextUtils.isEmpty(orderId)) {
                ActivitiesEntity couponEntity = coupons.get(0);
                if (couponEntity != null) {
                    orderParams.activityInfo = couponEntity;
                }
            }

            String lastPayWay = bookOrderInfo.getLastPayWay();
            // Example: lastPayWay "2" is kept. An unknown or empty value becomes "3" for online
            // orders and "" for offline ones.
            String defaultPayWay = TextUtils.isEmpty(payWayNames.get(lastPayWay)) ? isOnlinePay ? "3" : "" : lastPayWay;

            orderParams.payWay = defaultPayWay;

            // The pay-way row is shown only for online orders.
            mPayWayTitleView.setVisibility(isOnlinePay ? View.VISIBLE : View.GONE);
            mPayWayTextView.setVisibility(isOnlinePay ? View.VISIBLE : View.GONE);

            //更新好的参数，绑定到界面上。
            bindOrderParams(orderParams);
            // Must come after isOnlinePay is set above, because it reads it.
            updateCommitButton();
        }
    }

    /**
     * Used for continued payment: arrival time, contact and coupon become unclickable and lose
     * their compound drawables, while pay way stays editable.
     */
    final void disableInputs() {
        mComeTimeTextView.setEnabled(false);
        mComePeopleTextView.setEnabled(false);
        mCouponTextView.setEnabled(false);
        mComeTimeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mComePeopleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mCouponTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 根据传入新的参数，重新绑定到控件上。
     *
     * @param newParams 需要新绑定到控件上的参数
     */
    private void bindOrderParams(BookOrderParams newParams) {
        // Derives every displayed field from newParams alone, so calling it again after any change
        // redraws everything consistently.
        String payWay = newParams.payWay;

        String comeDate = newParams.comeDate;
        String comeTime = newParams.comeTime;
        String contactPeople = newParams.contactPeople;
        String contactPhone = newParams.contactPhone;

        double price = newParams.price;
        ActivitiesEntity activity = newParams.activityInfo;

        if (mComeTimeTextView != null) {
            mComeTimeTextView.setText(TextUtils.isEmpty(comeTime) ? timeUnavailableText : comeTime);
        }
        // 入住时间的不可用状态。
        if (timeUnavailableText.equals(mComeTimeTextView.getText().toString())) {
            mComeTimeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (mBookDateTextView != null) {
            mBookDateTextView.setText(comeDate);
        }
        if (mComePeopleTextView != null) {
            StringBuilder contact = new StringBuilder().append(TextUtils.isEmpty(contactPeople) ? "" : contactPeople);

            // Only an 11-character phone is shown, masked. Example: "13812345678" becomes
            // "138****5678" after a full-width space. Any other length shows the name only.
            if (contactPhone != null && contactPhone.length() == 11) {
                contact.append("　");
                contact.append(contactPhone.substring(0, 3)).append("****").append(contactPhone.substring(7, 11));
            }

            mComePeopleTextView.setText(contact);
        }
        // The label is the coupon's name when it has one. Otherwise it is noCouponText for a new
        // order with no coupons, and notSelectedText in every other case.
        if (mCouponTextView != null) {
            if (activity != null) {
                String couponText = activity.getActivityName();
                if (!TextUtils.isEmpty(couponText)) {
                    mCouponTextView.setText(couponText);
                } else {
                    mCouponTextView.setText(TextUtils.isEmpty(orderId) && ListUtil.isEmpty(coupons) ? noCouponText : notSelectedText);
                }
            } else {
                mCouponTextView.setText(TextUtils.isEmpty(orderId) && ListUtil.isEmpty(coupons) ? noCouponText : notSelectedText);
            }

            // 优惠券不可用状态。
            if (mCouponTextView.getText().equals(noCouponText)) {
                mCouponTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        if (mPayWayTextView != null) {
            // An empty or unknown payWay maps to null, which leaves the label blank.
            mPayWayTextView.setText(payWayNames.get(payWay));
        }

        if (mFinalPriceTextView != null) {
            // Only cash-deduction coupons lower the price; an unparsable deductible amount counts
            // as 0.
            double activityPrice = 0;
            if (activity != null &&
                    CouponType.CASHDEDUCTION.code.equals(activity.getActivityType())) {
                try {
                    activityPrice = Double.parseDouble(activity.getDeductibleAmount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // The result is clamped at zero. Example: 200 - 50 gives 150, while 200 - 250 gives 0
            // rather than -50.
            double finalPrice =  price - activityPrice > 0 ? price - activityPrice : 0;
            PriceTextUtil.setPriceText(mFinalPriceTextView, PriceTextUtil.formatMoney(finalPrice));
        }
    }

    /**
     * Called only when coupons is non-empty, so the loop never meets a null list.
     */
    private ArrayList<String> buildCouponNames() {
        ArrayList<String> list = new ArrayList<>();

        // This condition must match the one in onPositiveClick, because it decides whether index 0
        // is the 未选择 entry.
        if (TextUtils.isEmpty(orderId) || !TextUtils.isEmpty(priceId)) {
            list.add(notSelectedText);
        } else {
            list.clear();
        }

        for (ActivitiesEntity entity : coupons) {
            list.add(entity.getActivityName());
        }
        return list;
    }

    private void updateCommitButton() {
        if (mCommitTextView != null) {
            // The condition means online payment with an existing order ID. Only that case shows
            // "去支付" and locks the editable inputs; every other case shows "提交订单".
            if (!(!isOnlinePay || TextUtils.isEmpty(orderId))) {
                mCommitTextView.setText("去支付");
                disableInputs();
            } else {
                mCommitTextView.setText("提交订单");
            }
        }
    }

    /**
     * 显示订单成功页面。
     *
     * @param orderSuccess 传入的信息模型
     */
    void openSuccessPage(OrderSuccessEntity orderSuccess) {
        // Finishes this screen after starting the success page, and posts OrderStatusChangedEvent
        // on the default EventBus.
        Intent intent = new Intent(this, OrderSuccessedActivity.class);
        intent.putExtra("intent_book_order_success", orderSuccess);
        startActivity(intent);
        finish();
        de.greenrobot.event.EventBus.getDefault().post(new OrderStatusChangedEvent());
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // The button stays disabled and the loader visible until the result path re-enables them;
        // onActivityResult does this for payment results.
        mCommitTextView.setEnabled(false);
        loadingHelper.show("");

        if (createOrderRequest == null) {
            createOrderRequest = new MakeOrderRequest();
        }

        createOrderRequest.setAccessToken(userId);
        createOrderRequest.setBookOrderParams(orderParams);
        createOrderRequest.loadFromRemote(new OrderSuccessSubscriber(this));
    }

    /**
     * 为已有订单获取支付的charge。
     *
     * @param orderId 进入该界面时候的订单ID字符串。
     * @param payWay  支付方式
     */
    final void submitCoupon(String orderId, String payWay) {
        // Sends the existing order ID and chosen pay way in an OrderChargeRequest; the reply is
        // handled by OrderChargeSubscriber.
        mCommitTextView.setEnabled(false);
        loadingHelper.show("");

        if (submitCouponRequest == null) {
            submitCouponRequest = new OrderChargeRequest();
        }
        submitCouponRequest.setAccessToken(userId);
        submitCouponRequest.setOrderId(orderId);
        submitCouponRequest.setPayWay(payWay);
        submitCouponRequest.loadFromRemote(new OrderChargeSubscriber(this));
    }

    /**
     * 启动支付Activity
     *
     * @param charge 服务器获取的charge对象
     */
    final void startPayment(String charge) {
        // Passes the charge string under the Ping++ CHARGE extra. The outcome returns to
        // onActivityResult with request code 2.
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, 2);
    }

    /**
     * 支付成功，查询android支付是否真的成功了
     */
    private void queryPaymentStatus() {
        // Uses payOrderId as the charge ID, so that field must be set before a payment succeeds.
        // The commit button is not disabled here.
        loadingHelper.show("");

        if (chargeSuccessRequest == null) {
            chargeSuccessRequest = new ChargeSuccessRequest();
        }

        chargeSuccessRequest.setAccessToken(userId);
        chargeSuccessRequest.setChargeId(payOrderId);
        chargeSuccessRequest.loadFromRemote(new ChargeStatusSubscriber(this));
    }

    /**
     * 用于查询支付结果的charge ID。
     */
    String payOrderId;

    @Override
    protected void onResume() {
        super.onResume();
        // Covers an empty token at onCreate, where requestOrderData sent nothing. Once userId is
        // set, later resumes do not reload.
        if (TextUtils.isEmpty(userId)) {
            // 尚未取得用户标识时重新获取并加载数据
            userId = UserSession.getAccessToken(this);
            requestOrderData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only orderId is saved; onCreate reads it back under the same "orderId" key.
        outState.putString("orderId", orderId);
    }
}

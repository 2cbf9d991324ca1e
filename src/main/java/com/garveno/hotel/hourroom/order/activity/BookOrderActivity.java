/*
 * Drives the screen where a user confirms an hourly room booking, or pays for an order that
 * already exists. onCreate reads a price id (new order) or an order id (pay mode) and loads
 * booking info from HourBookRepository. bindOrderInfo then copies that info into the shared
 * BookOrderParams form, and refreshViews redraws every field and the final price from that form.
 * The user picks arrival time, contact, coupon and pay way through bottom sheets and child
 * activities, whose results come back through onPositiveClick and onActivityResult. Commit creates
 * the order and/or requests a charge, opens the Ping++ PaymentActivity and then queries the
 * payment result.
 */
package com.garveno.hotel.hourroom.order.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.util.PhoneNumUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.dialog.SimpleListBottomSheet;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.BookOrderInfoEntity;
import com.garveno.hotel.hourroom.data.entity.BookOrderParams;
import com.garveno.hotel.hourroom.data.entity.OrderChargeEntity;
import com.garveno.hotel.hourroom.data.entity.OrderSuccessEntity;
import com.garveno.hotel.hourroom.data.repository.HourBookRepository;
import com.garveno.hotel.hourroom.data.repository.HourBookRepositoryImpl;
import com.garveno.hotel.usercenter.contact.ContactsActivity;
import com.garveno.hotel.usercenter.coupon.CouponType;
import com.garveno.hotel.usercenter.coupon.activity.CouponListActivity;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;
import com.garveno.hotel.usercenter.order.activity.HFOrderDetailActivity;
import com.garveno.hotel.usercenter.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;
import com.pingplusplus.android.PaymentActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 确认订单页
 */
public class BookOrderActivity extends BaseActivity implements View.OnClickListener, SimpleListBottomSheet.OnPositiveClickListener {
    /**
     * 支付方式数据结构，用于转换支付方式id、文字、图标
     */
    private static class PayWay {
        /**
         * Holds one pay way's id, icon resource and display text. payWayId is stored but never
         * read.
         */
        private int payWayId;
        private int imageRes;
        private String text;

        public PayWay(int payWayId, int imageRes, String text) {
            this.payWayId = payWayId;
            this.imageRes = imageRes;
            this.text = text;
        }

        public Integer getImageRes() {
            return imageRes;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "PayWay{" +
                           "mImageRes=" + imageRes +
                           ", mText='" + text + '\'' +
                           '}';
        }
    }

    /**
     * Keyed by the pay-way id string that orderParams.payWay holds. refreshViews, onClick and
     * onActivityResult look up the current choice here, and any value other than "3" or "2" finds
     * nothing.
     */
    private static HashMap<String, PayWay> payWayMap = new HashMap<>();
    /**
     * The order of this list is a contract: onPositiveClick maps index 0 to "3" and index 1 to
     * "2". Each entry must also equal the matching PayWay text so that setItemsAndSelect can
     * preselect the current choice.
     */
    private static List<String> payWayNames;
    static {
        payWayMap.put("3", new PayWay(3, R.drawable.ic_payway_alipay, "支付宝"));
        payWayMap.put("2", new PayWay(2, R.drawable.ic_payway_wechat, "微信"));
        payWayNames = new ArrayList<>();
        payWayNames.add("支付宝");
        payWayNames.add("微信");
    }

    /**
     * Created lazily in onClick and identified by reference in onPositiveClick to tell which sheet
     * fired. onRetry sets both to null so they are rebuilt after a reload.
     */
    SimpleListBottomSheet comeTimeSheet;
    SimpleListBottomSheet payWaySheet;

    private TextView remindView;
    private TextView hotelNameView;
    private TextView roomNameView;
    private TextView lastHourView;
    private TextView bookDateView;
    private ItemViewLayout comeTimeLayout;
    private ItemViewLayout comePeopleLayout;
    private ItemViewLayout couponLayout;
    private ItemViewLayout payWayLayout;

    private TextView sellPriceView;
    private TextView deductionView;
    private TextView lastPriceView;
    private TextView finalPriceView;
    private TextView payTypeView;
    private TextView commitView;

    // ParamsIn
    private String priceId;
    /**
     * Empty means the screen is filling in a new order. Non-empty switches to pay mode: editing is
     * disabled and commit requests a charge. Set from the intent, the saved state, or
     * createOrder's response.
     */
    private String orderId;
    /**
     * Set in bindOrderInfo, true only when the server's payType is exactly "online". Offline
     * orders skip the pay-way row and the whole charge flow.
     */
    private boolean isOnlinePay;

    // Model
    private String memberId;
    /**
     * The form submitted by createOrder. Created once in onCreate, changed by each selection, and
     * cleared in onRetry before a reload refills it.
     */
    private BookOrderParams orderParams;
    /**
     * Set before bindOrderInfo runs, because getComeTimeList and getCouponList read this field
     * rather than their argument.
     */
    private BookOrderInfoEntity orderInfo;
    /**
     * Display strings for the arrival-time sheet. comeTimeEntities holds the same items in the
     * same order, so a sheet index selects the matching entity.
     */
    private List<String> comeTimeList;
    private List<BookOrderInfoEntity.ComeTimesEntity> comeTimeEntities;
    /**
     * Null rather than empty when the server sends no activities. Callers test it with
     * ListUtil.isEmpty.
     */
    private ArrayList<CouponItemEntity> coupons;

    private ShowLoading loading;
    /**
     * Set when requestCharge succeeds and read by queryPayStatus after the payment activity
     * returns.
     */
    private String chargeId;

    private HourBookRepository repository;
    /**
     * One shared dialog. Each showAlterDialog call overwrites the message and both listeners of
     * the previous use.
     */
    private CustomAlterDialog alterDialog;


    /**
     * The saved order id takes precedence over the intent's. After recreation, an order created
     * earlier is therefore reopened in pay mode instead of being created again. finish() does not
     * end onCreate: the remaining steps still run, and loadOrderInfo then does nothing because
     * both ids are empty.
     */
    private void initParams(Bundle savedInstanceState) {
        Intent intent = getIntent();
        priceId = intent.getStringExtra("intent_book_order_price_id");
        orderId = intent.getStringExtra("intent_book_order_order_id");

        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("order_id", orderId);
        }

        if ( TextUtils.isEmpty(priceId) && TextUtils.isEmpty(orderId)) {
            DFBToast.showToast(this, "初始化参数异常");
            finish();
        }
    }

    /**
     * Fills the form with defaults from a fresh server response and sets the static views and the
     * enabled state of each row. It ends with refreshViews, which draws everything that depends on
     * the form. A null info shows only the empty state.
     */
    private void bindOrderInfo(BookOrderInfoEntity info) {
        if (info == null) {
            showEmptyState();
        } else {
            String price;   // 售价
            String remind;  // 提醒
            String hotelName;   // 酒店名
            String roomName;    // 房型名

            // Both list builders read the orderInfo field, so this relies on the caller having
            // stored info there first.
            comeTimeList = getComeTimeList();
            comeTimeEntities = info.getComeTimes();
            coupons = getCouponList();
            // Decided before any view is bound, because the pay-type text, the pay-way row and the
            // payWay default below all depend on it.
            isOnlinePay = "online".equals(info.getPayType());

            price = info.getPrice();   // 售价
            remind = info.getRemind();  // 提醒
            hotelName = info.getHotelName();   // 酒店名
            roomName = info.getRoomName();    // 房型名

            if (TextUtils.isEmpty(remind)) {
                remindView.setVisibility(View.GONE);
            } else {
                remindView.setVisibility(View.VISIBLE);
                remindView.setText(remind);
            }

            hotelNameView.setText(hotelName);    // 酒店名
            roomNameView.setText(roomName);     // 房型名

            lastHourView.setText(info.getLastHour() + "小时");
            sellPriceView.setText(price);
            MoneyFormatUtil.prependText(sellPriceView, getString(R.string.common_price_symbol));

            // The pay-way row exists only for online payment. For other pay types the label comes
            // from the basic-data lookup of the raw payType code.
            payWayLayout.setVisibility(isOnlinePay ? View.VISIBLE : View.GONE);
            if (isOnlinePay) {
                payTypeView.setText("待支付");
            } else {
                payTypeView.setText(BasicDataSession.lookup("payType", info.getPayType()));
            }

            // 数据表单信息更新
            try {
                // A price such as "128.5" becomes 128.5. Null or non-numeric text falls back to 0,
                // which makes the final price display as 0.
                orderParams.price = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                orderParams.price = 0;
            }

            String comeDate = "";
            String comeTime = "";

            // The first listed slot becomes the default arrival time. If the list is empty or its
            // first entry is null, both fields stay empty and checkAndCommit will refuse to
            // submit.
            List<BookOrderInfoEntity.ComeTimesEntity> ct = info.getComeTimes();
            if (!ListUtil.isEmpty(ct)) {
                // 默认显示第一个
                BookOrderInfoEntity.ComeTimesEntity firstTime = ct.get(0);
                if (firstTime != null) {
                    comeDate = firstTime.getComeDate();
                    comeTime = firstTime.getComeTime();
                }
            }

            orderParams.comeDate = comeDate;
            orderParams.comeTime = comeTime;

            orderParams.contactPeople = info.getContactPeople();
            orderParams.contactPhone = info.getContactPhone();

            List<BookOrderInfoEntity.ActivitiesEntity> activities = info.getActivities();
            // In pay mode the first server activity is taken as the coupon already on the order. A
            // new order starts with no coupon chosen.
            if ( !TextUtils.isEmpty(orderId) && !ListUtil.isEmpty(activities)) {
                orderParams.activityInfo = activities.get(0);
            } else {
                orderParams.activityInfo = null;
            }

            // The server's pay way is kept only when it is "3" or "2", otherwise it defaults to
            // "3". Offline payment stores "", which checkAndCommit accepts because it checks pay
            // way only when paying online.
            if (isOnlinePay) {
                String payType = info.getPayWay();
                if (!TextUtils.isEmpty(payType) && (payType.equals("3") || payType.equals("2"))) {
                    orderParams.payWay = payType;   // 3 支付宝 2 微信
                } else {
                    orderParams.payWay = "3";   // 默认支付宝支付
                }
            } else {
                orderParams.payWay = "";
            }
            // In pay mode the row is locked even when slots exist. refreshViews runs afterwards
            // and replaces this right text with the chosen time whenever one is set, so only the
            // disabled look remains.
            if (ListUtil.isEmpty(comeTimeList) || !TextUtils.isEmpty(orderId)) {
                comeTimeLayout.setRightText("当前时间不可预订");
                comeTimeLayout.setRightTextColor(ColorConstant.TEXT_DISABLED);
                comeTimeLayout.setRightDrawable(null);
                comeTimeLayout.setEnabled(false);
            } else {
                comeTimeLayout.setRightTextColor(ColorConstant.TEXT_ENABLED);
                comeTimeLayout.setRightDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hotellocation_right_arrow));
                comeTimeLayout.setEnabled(true);
            }

            // The coupon row is locked when there is nothing to choose or the order already
            // exists. refreshViews later rewrites its right text from the applied activity.
            if (ListUtil.isEmpty(coupons) || !TextUtils.isEmpty(orderId)) {
                couponLayout.setRightText("无可用优惠券");
                couponLayout.setRightTextColor(ColorConstant.TEXT_DISABLED);
                couponLayout.setRightDrawable(null);
                couponLayout.setEnabled(false);
            } else {
                couponLayout.setRightTextColor(ColorConstant.TEXT_ENABLED);
                couponLayout.setRightDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hotellocation_right_arrow));
                couponLayout.setEnabled(true);
            }

            refreshViews();
        }
    }

    /**
     * Posts a generic status-change event after finishing so that other screens can refresh their
     * order lists.
     */
    private void openSuccessPage(OrderSuccessEntity successEntity) {
        Intent successIntent = new Intent(BookOrderActivity.this, OrderSuccessedActivity.class);
        successIntent.putExtra("intent_book_order_success", successEntity);
        startActivity(successIntent);
        finish();
        EventBus.getDefault().post(new OrderStatusChangedEvent());
    }

    /**
     * Asks the server for a payment charge on an existing order. Commit stays disabled and loading
     * stays visible until a response or an error arrives. Code 1 with data stores chargeId and
     * opens the payment activity. Code 42 shows a message whose confirm closes the screen. Any
     * other code shows the message in a dialog with buttons.
     */
    private void requestCharge(String orderId, String payWay) {
        commitView.setEnabled(false);
        loading.show("");
        repository.getOrderCharge(memberId, orderId, payWay)
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiResponse<OrderChargeEntity>) o);
                    }

                    public void handleResponse(ApiResponse<OrderChargeEntity> response) {
                        super.onNext(response);
                        commitView.setEnabled(true);
                        loading.dismiss();
                        if (response == null) {
                            DFBToast.showToast(BookOrderActivity.this, "支付订单异常");
                        } else {
                            LogUtil.logError("OrderChargeModel", response.toString());
                            OrderChargeEntity entity = response.getData();
                            int code = response.getCode();
                            switch (code) {
                                case 1: {
                                    if (entity == null) {
                                        DFBToast.showToast(BookOrderActivity.this, "支付订单异常");
                                    } else {
                                        String cache = entity.getCharge();
                                        chargeId = entity.getChargeId();
                                        // The charge string is passed unchanged to the payment
                                        // activity, whose result comes back under request code 2.
                                        startPayment(cache);
                                    }
                                    break;
                                }

                                default:   {
                                    if (code == 42) {
                                        final String msg = response.getMessage();
                                        showAlterDialog(true, msg, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        String msg = response.getMessage();
                                        showAlterDialog(false, msg, null, null);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        commitView.setEnabled(true);
                        loading.dismiss();
                        LogUtil.logError("onError", e.toString());
                        DFBToast.showToast(BookOrderActivity.this, "网络异常请重试");
                    }
                });
    }

    /**
     * The dialog is made non-cancelable, so back presses and outside touches cannot dismiss it.
     * hideButtons is forwarded as is.
     */
    private void showAlterDialog(boolean hideButtons, String msg, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2) {
        if (alterDialog == null) {
            alterDialog = new CustomAlterDialog(this);
        }
        alterDialog.setMessage(msg);
        alterDialog.setHideButtons(hideButtons);
        alterDialog.setConfirmListener(listener);
        alterDialog.setCancelListener(listener2);
        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.setCancelable(false);
        alterDialog.show();
    }

    /**
     * Used when the outcome of a payment is uncertain. Confirming opens the order detail screen if
     * an order id is known, and leaves this screen in place.
     */
    private void showOrderDetailDialog(String msg) {
        showAlterDialog(true, msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ( !TextUtils.isEmpty(orderId) ) {
                            Intent orderDetailIntent = new Intent(BookOrderActivity.this, HFOrderDetailActivity.class);
                            orderDetailIntent.putExtra("intent_order_detail_order_id", orderId);
                            startActivity(orderDetailIntent);
                        }
                    }
                }, null);

    }

    /**
     * Request code 2 routes the result to the payment branch of onActivityResult.
     */
    private void startPayment(String charge) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, 2);
    }

    /**
     * Must run after initParams, because orderId decides whether the screen starts in pay mode
     * with a different title and button text.
     */
    private void initViews() {
        remindView = (TextView) findViewById(R.id.tv_remind);
        hotelNameView = (TextView) findViewById(R.id.tv_hotel_name);
        roomNameView = (TextView) findViewById(R.id.tv_room_name);
        lastHourView = (TextView) findViewById(R.id.tv_last_hour);
        bookDateView = (TextView) findViewById(R.id.tv_book_date);
        comeTimeLayout = (ItemViewLayout) findViewById(R.id.layout_come_time);
        comePeopleLayout = (ItemViewLayout) findViewById(R.id.layout_come_people);
        couponLayout = (ItemViewLayout) findViewById(R.id.layout_coupon);
        payWayLayout = (ItemViewLayout) findViewById(R.id.layout_payway);

        sellPriceView = (TextView) findViewById(R.id.tv_sell_price);
        deductionView = (TextView) findViewById(R.id.tv_deduction_value);
        lastPriceView = (TextView) findViewById(R.id.tv_last_price);
        finalPriceView = (TextView) findViewById(R.id.tv_final_price);
        payTypeView = (TextView) findViewById(R.id.tv_pay_type);
        commitView = (TextView) findViewById(R.id.tv_commit);

        comeTimeLayout.setOnClickListener(this);
        comePeopleLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        payWayLayout.setOnClickListener(this);
        commitView.setOnClickListener(this);

        if ( ! TextUtils.isEmpty(orderId) ) {
            disableEditing();
            commitView.setText("立即支付");
            setTitleText("支付订单");
        }
    }

    /**
     * Returns a new subscriber on each load, shared by both load paths. Code 42 marks the order
     * cancelled, shows a dialog that closes the screen and, in pay mode, broadcasts a cancel
     * event. Any other non-1 code shows the empty state. Code 1 binds the data, or shows the empty
     * state if the data is null.
     */
    private Subscriber<ApiResponse<BookOrderInfoEntity>> orderInfoSubscriber() {
        return new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((ApiResponse<BookOrderInfoEntity>) o);
            }

            public void handleResponse(ApiResponse<BookOrderInfoEntity> response) {
                super.onNext(response);
                if (response == null) {
                    showLoadError();
                    DFBToast.showToast(BookOrderActivity.this, "获取预订信息失败");
                } else {
                    int code = response.getCode();
                    if (code == 42) {
                        showOrderCancelled();
                        showAlterDialog(true, response.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        }, null);
                        if ( !TextUtils.isEmpty(orderId) ) {
                            EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, OrderStatusChangedEvent.EventType.CANCEL_ORDER));
                        }
                    } else {
                        if (code != 1) {
                            showEmptyState();
                            DFBToast.showToastWithDuration(BookOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            BookOrderInfoEntity info = response.getData();
                            // Stored even when null, so a failed bind never leaves an older
                            // response behind for the list builders.
                            orderInfo = info;
                            if (info != null) {
                                showOrderContent();
                                bindOrderInfo(info);
                            } else {
                                showEmptyState();
                                DFBToast.showToast(BookOrderActivity.this, response.getMessage());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLoadError();
                LogUtil.logError(TAG, e.toString());
                DFBToast.showToast(BookOrderActivity.this, "获取预订信息失败");
            }
        };
    }

    /**
     * Redraws every field that depends on orderParams and recomputes the amount due. It is called
     * after each selection so that the views never drift from the form.
     */
    private void refreshViews() {
        String priceSymbol = getString(R.string.common_price_symbol);

        bookDateView.setText(orderParams.comeDate);

        String comeTimeStr = orderParams.comeTime;
        comeTimeLayout.setRightText(TextUtils.isEmpty(comeTimeStr) ? "当前时间不可预订" : comeTimeStr);

        String contactPeople = orderParams.contactPeople;
        String contactPhone = orderParams.contactPhone;
        // Shows the masked phone followed by the name only when both are present, otherwise the
        // unselected text.
        String contactText = TextUtils.isEmpty(contactPeople) || TextUtils.isEmpty(contactPhone) ? "未选择" :
                PhoneNumUtil.maskPhoneNumber(contactPhone) + "  " + contactPeople;
        comePeopleLayout.setRightText(contactText);

        if (isOnlinePay) {
            // Relies on payWay being "3" or "2" whenever isOnlinePay is true, which bindOrderInfo
            // and onPositiveClick both guarantee.
            PayWay payWay = payWayMap.get(orderParams.payWay);
            payWayLayout.setRightText(payWay.getText());
            TextView payWayText = payWayLayout.getRightTextView();
            if (payWayText != null) {
                // The pay-way icon is created on the first call only. Later calls find it by id
                // and just swap the image. It is placed to the left of the right text and
                // vertically centered.
                ImageView payWayIV = (ImageView) payWayLayout.findViewById(R.id.iv_payway);
                if (payWayIV == null) {
                    payWayIV = new ImageView(this);
                    payWayIV.setId(R.id.iv_payway);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(26), dpToPx(30));
                    layoutParams.addRule(RelativeLayout.LEFT_OF, payWayText.getId());
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.rightMargin = dpToPx(8);
                    payWayLayout.addView(payWayIV, layoutParams);
                }
                payWayIV.setImageResource(payWay.getImageRes());
            }
        }


        BookOrderInfoEntity.ActivitiesEntity activity = orderParams.activityInfo;

        double moneyDecrease = 0;
        String deductionText = null;
        // "No coupon available" is shown only for a new order without coupons. Otherwise the
        // default is "unselected", until an applied activity supplies its name.
        String couponTitle = ListUtil.isEmpty(coupons) && TextUtils.isEmpty(orderId) ? "无可用优惠券" : "未选择";
        if (activity == null) {
            ((ViewGroup) deductionView.getParent()).setVisibility(View.GONE);
        } else {
            // The deduction row and the coupon name are used only for a positive code id.
            // couponToActivity yields 0 when the id cannot be parsed.
            if (activity.getCodeId() > 0 ) {
                ((ViewGroup) deductionView.getParent()).setVisibility(View.VISIBLE);
                deductionText = activity.getDiscountValue();
                couponTitle = activity.getCodeName();
                try {
                    // Unparseable discount text leaves moneyDecrease at 0 but is still displayed
                    // as is.
                    moneyDecrease = Double.parseDouble(deductionText);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                deductionView.setText("-" + deductionText);
                MoneyFormatUtil.insertSpannedText(deductionView, priceSymbol, 1);
            }
        }
        couponLayout.setRightText(couponTitle);

        // 应付的金额
        double payAmount = orderParams.price;

        // 只在优惠券是抵现的时候才需要减少金额
        if (activity != null && CouponType.CASHDEDUCTION.code.equals(activity.getCodeType())) {
            payAmount -= moneyDecrease;
        }

        // The final and last price views show the same clamped amount, each prefixed with the
        // currency symbol.
        finalPriceView.setText(MoneyFormatUtil.formatMoneyTrimmed(payAmount > 0 ? payAmount : 0));

        lastPriceView.setText(MoneyFormatUtil.formatMoneyTrimmed(payAmount > 0 ? payAmount : 0));
        MoneyFormatUtil.prependText(finalPriceView, priceSymbol);
        MoneyFormatUtil.prependText(lastPriceView, priceSymbol);
    }

    /**
     * Confirms payment on the server using the chargeId saved by requestCharge. Success with data
     * opens the success page and posts a charge event for this order. Any other outcome points the
     * user to the order detail through showOrderDetailDialog.
     */
    private void queryPayStatus() {
        loading.show("");
        repository.getPaymentResult(memberId, chargeId)
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiResponse<OrderSuccessEntity>) o);
                    }

                    public void handleResponse(ApiResponse<OrderSuccessEntity> response) {
                        super.onNext(response);
                        loading.dismiss();
                        if (response == null) {
                            showOrderDetailDialog("网络似乎出现了问题，支付状态获取失败");
                        } else {
                            LogUtil.logError("onNext", response.toString());
                            int retCode = response.getCode();
                            if (retCode == 1) {
                                OrderSuccessEntity entity = response.getData();
                                if (entity == null) {
                                    showOrderDetailDialog(response.getMessage());
                                } else {
                                    openSuccessPage(entity);
                                    EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, OrderStatusChangedEvent.EventType.CHARGE_ORDER));
                                }
                            } else {
                                showOrderDetailDialog(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading.dismiss();
                        showOrderDetailDialog("网络似乎出现了问题，支付状态获取失败");
                    }
                });
    }

    /**
     * Checks arrival time, then contact, then pay way (online only), and the first failure stops
     * with a dialog. Without an order id it creates the order. With one it requests a charge, but
     * only for online payment, so an offline order in pay mode does nothing here.
     */
    private void checkAndCommit() {
        String comeDate = orderParams.comeDate;
        String comeTime = orderParams.comeTime;
        String contactPeople = orderParams.contactPeople;
        String phoneNumber = orderParams.contactPhone;
        String payWay = orderParams.payWay;

        if (TextUtils.isEmpty(comeDate) || TextUtils.isEmpty(comeTime)) {
            showAlterDialog(true, "请选择正确的入住时间", null, null);
        } else if (TextUtils.isEmpty(contactPeople) || TextUtils.isEmpty(phoneNumber)) {
            showAlterDialog(true, "入住人不能为空", null, null);
        } else if (TextUtils.isEmpty(payWay.trim()) && isOnlinePay) {
            showAlterDialog(true, "请选择正确的支付方式", null, null);
        } else {
            if (TextUtils.isEmpty(orderId)) {
                // 提交订单
                if (isOnlinePay) {
                    DFBMobclickAgent.onEvent(this, "ReservationPayment");
                }
                createOrder();
            } else {
                // 支付订单
                if (isOnlinePay) {
                    DFBMobclickAgent.onEvent(this, "ReservationRepaymentConfirmation");
                    requestCharge(orderId, orderParams.payWay);
                }
            }
        }
    }

    /**
     * Offline orders go straight to the success page. For online orders the returned id is stored
     * first, the screen switches to pay mode, and the order is either completed at zero cost or
     * charged. Because orderId is set before the charge, a second commit after a failed charge
     * pays this order instead of creating another.
     */
    private void createOrder() {
        commitView.setEnabled(false);
        loading.show("");
        repository.createOrder(memberId, orderParams).subscribe(new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((ApiResponse<OrderSuccessEntity>) o);
            }

            public void handleResponse(ApiResponse<OrderSuccessEntity> response) {
                super.onNext(response);
                commitView.setEnabled(true);
                loading.dismiss();
                if (response == null) {
                    DFBToast.showToast(BookOrderActivity.this, "生成订单失败");
                } else {
                    OrderSuccessEntity orderSuccessEntity = response.getData();
                    int code = response.getCode();
                    switch (code) {
                        case 1: {
                            if (orderSuccessEntity != null) {
                                LogUtil.logError("orderSuccessEntity", orderSuccessEntity.toString());
                                if ( ! isOnlinePay) {
                                    LogUtil.logError("MakeOrderSuccess", "到付");
                                    openSuccessPage(orderSuccessEntity);
                                } else {
                                    orderId = orderSuccessEntity.getOrderId();  // 获得订单id
                                    if (TextUtils.isEmpty(orderId)) {
                                        DFBToast.showToast(BookOrderActivity.this, "下单失败" + response.getMessage());
                                    } else {
                                        EventBus.getDefault().post(new OrderStatusChangedEvent());

                                        disableEditing();
                                        commitView.setText("立即支付");
                                        setTitleText("支付订单");

                                        if (orderParams.isZeroPay()) {
                                            LogUtil.logError("MakeOrderSuccess", "零元支付");
                                            openSuccessPage(orderSuccessEntity);
                                        } else {
                                            LogUtil.logError("MakeOrderSuccess", "在线支付");
                                            requestCharge(orderId, orderParams.payWay);
                                        }
                                    }
                                }
                            } else {
                                DFBToast.showToast(BookOrderActivity.this, "生成订单失败");
                            }
                            break;
                        }
                        default: {
                            switch (code) {
                                // These codes show the server message, and confirming it closes
                                // the screen.
                                case 22:
                                case 23:
                                case 24:
                                case 26:
                                case 27:
                                {
                                    showAlterDialog(true, response.getMessage(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }, null);
                                    break;
                                }

                                // These codes show the message, and confirming it calls onRetry,
                                // which clears the form and reloads the booking info.
                                case 25:
                                case 43:
                                {
                                    showAlterDialog(true, response.getMessage(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            onRetry(true);
                                        }
                                    }, null);
                                    break;
                                }

                                // Any other code shows the message in a dialog with buttons and
                                // leaves the form as it is.
                                default:   {
                                    showAlterDialog(false, response.getMessage(), null, null);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                commitView.setEnabled(true);
                loading.dismiss();
                DFBToast.showToast(BookOrderActivity.this, "网络超时请重试");
            }
        });
    }

    /**
     * 禁止编辑订单信息
     */
    private void disableEditing() {
        comeTimeLayout.setEnabled(false);
        comePeopleLayout.setEnabled(false);
        couponLayout.setEnabled(false);

        comeTimeLayout.setRightTextColor(ColorConstant.TEXT_DISABLED);
        comePeopleLayout.setRightTextColor(ColorConstant.TEXT_DISABLED);
        couponLayout.setRightTextColor(ColorConstant.TEXT_DISABLED);

        comeTimeLayout.setRightDrawable(null);
        comePeopleLayout.setRightDrawable(null);
        couponLayout.setRightDrawable(null);
    }

    /**
     * Always returns a list, possibly empty. Its items stay in the same order as orderInfo's come
     * times, so indexes line up with comeTimeEntities.
     */
    private ArrayList<String> getComeTimeList() {
        ArrayList<String> comeTimeList = new ArrayList<>();
        if (orderInfo != null && orderInfo.getComeTimes() != null) {
            List<BookOrderInfoEntity.ComeTimesEntity> comeTimesEntities = orderInfo.getComeTimes();
            for (BookOrderInfoEntity.ComeTimesEntity comeTimesEntity : comeTimesEntities) {
                comeTimeList.add(comeTimesEntity.getComeTime());
            }
        }
        return comeTimeList;
    }

    /**
     * Returns null when there are no activities. Each activity is converted with activityToCoupon
     * so that the coupon list screen can display it.
     */
    private ArrayList<CouponItemEntity> getCouponList() {
        ArrayList<CouponItemEntity> couponList = null;
        if (orderInfo != null) {
            List<BookOrderInfoEntity.ActivitiesEntity> activitiesEntities = orderInfo.getActivities();
            if ( !ListUtil.isEmpty(activitiesEntities)) {
                couponList = new ArrayList<>();
                for (BookOrderInfoEntity.ActivitiesEntity activity : activitiesEntities) {
                    couponList.add(activityToCoupon(activity));
                }
            }
        }
        return couponList;
    }

    /**
     * Converts a coupon chosen on the coupon screen back into the activity form. A non-numeric
     * code id becomes 0. hotelNameBrief and codeFlag are not copied in this direction.
     */
    public BookOrderInfoEntity.ActivitiesEntity couponToActivity(CouponItemEntity couponItemEntity) {
        BookOrderInfoEntity.ActivitiesEntity activitiesEntity = null;
        if (couponItemEntity != null) {
            activitiesEntity = new BookOrderInfoEntity.ActivitiesEntity();
            String codeId = couponItemEntity.getCodeId();
            String codeName = couponItemEntity.getCodeName();
            String codeType = couponItemEntity.getCodeType();
            String discountValue = couponItemEntity.getDiscountValue();
            String codeState = couponItemEntity.getCodeState();
            String startTime = couponItemEntity.getStartTime();
            String endTime = couponItemEntity.getEndTime();
            String minAmount = couponItemEntity.getLowerLimit();
            String descUrl = couponItemEntity.getDescUrl();

            int id = 0;
            try {
                id = Integer.parseInt(codeId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            activitiesEntity.setCodeId(id);
            activitiesEntity.setCodeName(codeName);
            activitiesEntity.setCodeType(codeType);
            activitiesEntity.setDiscountValue(discountValue);
            activitiesEntity.setCodeState(codeState);
            activitiesEntity.setStartTime(startTime);
            activitiesEntity.setEndTime(endTime);
            activitiesEntity.setLowerLimit(minAmount);
            activitiesEntity.setDescUrl(descUrl);
        }
        return activitiesEntity;
    }

    /**
     * The int code id is turned into a string with "" + codeId, so 0 becomes "0".
     */
    public CouponItemEntity activityToCoupon(BookOrderInfoEntity.ActivitiesEntity activitiesEntity) {
        CouponItemEntity itemEntity = null;
        if (activitiesEntity != null) {
            itemEntity = new CouponItemEntity();

            int codeId = activitiesEntity.getCodeId();
            String codeName = activitiesEntity.getCodeName();
            String codeType = activitiesEntity.getCodeType();
            String discountValue = activitiesEntity.getDiscountValue();
            String codeState = activitiesEntity.getCodeState();
            String startTime = activitiesEntity.getStartTime();
            String endTime = activitiesEntity.getEndTime();
            String lowerLimit = activitiesEntity.getLowerLimit();
            String descUrl = activitiesEntity.getDescUrl();
            String hotelNameBrief = activitiesEntity.getHotelNameBrief();
            String codeFlag = activitiesEntity.getCodeFlag();

            itemEntity.setCodeId("" + codeId);
            itemEntity.setCodeType(codeType);
            itemEntity.setCodeName(codeName);
            itemEntity.setDiscountValue(discountValue);
            itemEntity.setCodeState(codeState);
            itemEntity.setStartTime(startTime);
            itemEntity.setEndTime(endTime);
            itemEntity.setLowerLimit(lowerLimit);
            itemEntity.setDescUrl(descUrl);
            itemEntity.setHotelNameBrief(hotelNameBrief);
            itemEntity.setCodeFlag(codeFlag);
        }
        return itemEntity;
    }

    /**
     * Clears every selection and drops both sheets before reloading. bindOrderInfo then fills the
     * defaults again from the new response.
     */
    @Override
    protected void onRetry(boolean isRetry) {
        super.onRetry(isRetry);

        comeTimeSheet = null;
        payWaySheet = null;
        orderParams.comeDate = null;
        orderParams.comeTime = null;
        orderParams.activityInfo = null;
        orderParams.contactPeople = null;
        orderParams.contactPhone = null;
        orderParams.price = 0;
        orderParams.payWay = "";

        loadOrderInfo();
    }

    /**
     * Does nothing without a member id. When both ids are present the price id wins, so a
     * new-order screen always loads room price info.
     */
    public void loadOrderInfo() {

        if ( ! TextUtils.isEmpty(memberId)) {
            if ( ! TextUtils.isEmpty(priceId) ) {
                showLoadingView();
                repository.getRoomPriceOrderInfo(memberId, priceId)
                        .subscribe(orderInfoSubscriber());
            } else if ( ! TextUtils.isEmpty(orderId)) {
                showLoadingView();
                repository.getBookOrderInfo(memberId, orderId)
                        .subscribe(orderInfoSubscriber());
            }
        }
    }

    /**
     * Request code 1 returns a contact, 2 returns a payment result, and 3 returns a coupon choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // A result extra of another type is caught and ignored, leaving the current
                    // contact unchanged.
                    ContactsEntity entity = (ContactsEntity) data.getSerializableExtra("intent_contacts_selected_result");
                    if (entity != null) {
                        String username = entity.getUsername();
                        String phoneNum = entity.getPhoneNum();
                        orderParams.contactPeople = username;
                        orderParams.contactPhone = phoneNum;
                        refreshViews();
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == 2) {
            // Runs for every payment result, including cancel, so the commit button never stays
            // locked.
            commitView.setEnabled(true);
            loading.dismiss();
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                // "success" is only the client's report, so the server status is queried before
                // the success page is shown.
                if ("success".equals(result)) {
                    DFBToast.showToast(BookOrderActivity.this, "支付成功");
                    queryPayStatus();
                } else {
                    if ("fail".equals(result)) {
                        DFBToast.showToast(BookOrderActivity.this, "支付失败");
                    } else if ("cancel".equals(result)) {
                        showAlterDialog(true, "支付未完成，请及时支付，不要让订单过期噢！", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        }, null);
                    } else if ("invalid".equals(result)) {
                        // "invalid" is handled by suggesting the other method. A payWay of "2"
                        // suggests "3"; anything else suggests "2". An unknown id falls back to a
                        // generic client name.
                        String payWayId = orderParams.payWay;
                        PayWay payWay = payWayMap.get(payWayId);
                        String payWayText;
                        if (payWay != null) {
                            payWayText = payWay.getText();
                        } else {
                            payWayText = "支付客户端";
                        }
                        if ("2".equals(payWayId)) {
                            showAlterDialog(true, payWayText + "似乎没有安装>_<试试支付宝吧~", null, null);
                        } else {
                            showAlterDialog(true, payWayText + "似乎没有安装>_<试试微信支付吧~", null, null);
                        }
                    }
                }
                LogUtil.logError("REQUEST_CODE_PAYMENT", "result:" + result);
            }
        } else if (requestCode == 3) {
            if ( resultCode == RESULT_OK && data != null ) {
                // A null coupon in an OK result clears any applied coupon.
                CouponItemEntity couponItemEntity = (CouponItemEntity) data.getSerializableExtra("intent_coupon_selected_result");
                if (couponItemEntity != null) {
                    orderParams.activityInfo = couponToActivity(couponItemEntity);
                    refreshViews();
                } else {
                    orderParams.activityInfo = null;
                    refreshViews();
                }
            }
        }
    }

    /**
     * Asks for confirmation first. Only the confirm action calls the default back behavior and
     * logs the return event.
     */
    @Override
    public void onBackPressed() {
        CustomAlterDialog dialog = new CustomAlterDialog(this);
        dialog.setMessage("真的忍心离开么");
        dialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BookOrderActivity.super.onBackPressed();
                DFBMobclickAgent.onEvent(BookOrderActivity.this, "ReservationReturn");
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_come_time) {  // 到店时间
            // An empty slot list leaves the tap without effect, which matches the disabled row set
            // in bindOrderInfo.
            if ( ! ListUtil.isEmpty(comeTimeList)) {
                if (comeTimeSheet == null)
                    comeTimeSheet = new SimpleListBottomSheet(this, "选择到店时间");
                comeTimeSheet.setOnPositiveClickListener(this);
                comeTimeSheet.setItems(comeTimeList);
                comeTimeSheet.show();
            }
        } else if (id == R.id.layout_come_people) { // 到店人信息
            Intent intent = new Intent(this, ContactsActivity.class);
            intent.putExtra("intent_contacts_list_is_select", true);
            startActivityForResult(intent, 1);
            DFBMobclickAgent.onEvent(this, "ReservationSelectContacts");
        } else if (id == R.id.layout_coupon) {  // 优惠券
            if ( !ListUtil.isEmpty(coupons) ) {
                // Passes the applied coupon's id, as a string, so the list screen can mark it.
                // Passes null when no coupon is applied.
                String couponId = orderParams.activityInfo != null ? "" + orderParams.activityInfo.getCodeId() : null;
                Intent intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("intent_coupon_is_choice", true);
                intent.putExtra("intent_coupon_list", coupons);
                intent.putExtra("intent_coupon_selected_id", couponId);
                startActivityForResult(intent, 3);
            }
        } else if (id == R.id.layout_payway) {  // 支付方式
            if (payWaySheet == null) {
                payWaySheet = new SimpleListBottomSheet(this, "选择支付方式");
            }

            // Preselects the current pay way when it is known, otherwise shows the list with
            // nothing selected.
            PayWay payWay = payWayMap.get(orderParams.payWay);
            if (payWay != null) {
                payWaySheet.setItemsAndSelect(payWayNames, payWay.getText());
            } else {
                payWaySheet.setItems(payWayNames);
            }
            payWaySheet.setOnPositiveClickListener(this);
            payWaySheet.show();
        } else if (id == R.id.tv_commit) {  // 提交订单按钮
            // The pay-way analytics event is logged after the call returns, even if validation
            // stopped the commit.
            checkAndCommit();
            if ("2".equals(orderParams.payWay)) {
                DFBMobclickAgent.onEvent(this, "PayWeChat");
            } else if ("3".equals(orderParams.payWay)) {
                DFBMobclickAgent.onEvent(this, "PayAlipay");
            }
        }
    }

    /**
     * The which index selects from the list that matches the sheet. Indexes past the end are
     * ignored, so a stale sheet cannot read out of range.
     */
    @Override
    public void onPositiveClick(Dialog dialog, View v, String text, int which) {
        if (dialog == comeTimeSheet) {
            if (ListUtil.isEmpty(comeTimeEntities)) {
                return;
            } else {
                if (which >= comeTimeEntities.size()) {
                    return;
                }
                BookOrderInfoEntity.ComeTimesEntity selectEntity = comeTimeEntities.get(which);
                orderParams.comeDate = selectEntity.getComeDate();
                orderParams.comeTime = selectEntity.getComeTime();
                refreshViews();
            }
        } else if (dialog == payWaySheet) {
            if (which >= payWayNames.size()) {
                return;
            }
            String payWayText = payWayNames.get(which);
            // Compares by text and not by index, so the match works only while the sheet shows
            // payWayNames in this order.
            if (payWayText.equals(payWayNames.get(0))) {
                orderParams.payWay = "3";
            } else if (payWayText.equals(payWayNames.get(1))) {
                orderParams.payWay = "2";
            }
            refreshViews();
        }
    }

    /**
     * Order matters: the repository and loading dialog must exist, initParams must set the ids
     * before initViews reads orderId, and memberId and orderParams must be set before
     * loadOrderInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_order);

        repository = HourBookRepositoryImpl.getBookRepository(this);
        loading = new ShowLoading(this);
        loading.setCancelable(false);
        setTitleText("填写订单");

        initParams(savedInstanceState);
        initViews();

        memberId = generateMemberId();

        // Always true on a fresh instance. The room price id is fixed here once and is not cleared
        // by onRetry.
        if (orderParams == null) {
            orderParams = new BookOrderParams();
            orderParams.roomPriceId = priceId;
        }

        loadOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If no member id was available at creation, it is read from the access token here and the
        // load is tried again. loadOrderInfo still does nothing while the token is empty.
        if (TextUtils.isEmpty(memberId)) {
            memberId = com.garveno.hotel.common.session.UserSession.getAccessToken(this);
            loadOrderInfo();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id of an order created on this screen, so a recreated activity opens in pay
        // mode.
        outState.putString("order_id", orderId);
    }
}

/*
 * Drives a booking screen for an hourly room: it loads either a price preview, when a price id
 * arrives, or an existing unpaid order, when only an order id arrives. It binds the result into
 * price, coupon, contact and pay-way rows, and collects the user's choices into one
 * WFMakeOrderParam. Pressing the pay button checks that param, then either submits a new order and
 * pays it, or pays the existing order directly. Payment uses a charge fetched from the server and
 * handed to the pingplusplus PaymentActivity, and a reported success is checked with the server
 * before the success screen opens. onCreate must read the intent, create orderParam and the
 * repository, then build the views, which starts the first load.
 */
package com.garveno.hotel.endroom.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.TimeToken;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.util.PhoneNumUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.ItemViewLayoutPay;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.common.view.ExpandLayout;
import com.garveno.hotel.endroom.common.view.OrderScrollView;
import com.garveno.hotel.endroom.common.view.WFListSelectDialog;
import com.garveno.hotel.endroom.common.view.WFOrderTimeSelector;
import com.garveno.hotel.endroom.data.entity.WFConfirmOrderEntity;
import com.garveno.hotel.endroom.data.entity.WFMakeOrderEntity;
import com.garveno.hotel.endroom.data.entity.WFMakeOrderParam;
import com.garveno.hotel.endroom.data.entity.WFOrderChargeEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderSuccessEntity;
import com.garveno.hotel.endroom.data.repository.WFOrderRepository;
import com.garveno.hotel.endroom.data.repository.WFOrderRepositoryImpl;
import com.garveno.hotel.usercenter.contact.ContactsActivity;
import com.garveno.hotel.usercenter.coupon.activity.CouponListActivity;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;
import com.garveno.hotel.usercenter.order.event.WFOrderStatusChangedEvent;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;
import com.pingplusplus.android.PaymentActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 确认订单页面
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener,
                                                                  OrderScrollView.OnScrollChangeListener {

    /**
     * 图片
     */
    private ImageView hotelImage;

    /**
     * 酒店名字
     */
    private TextView hotelNameText;

    /**
     * 房型名称
     */
    private TextView roomNameText;

    /**
     * 早餐类型，人数
     */
    private TextView breakfastTypeText;

    /**
     * 实付金额
     */
    private TextView realPayPriceText;

    /**
     * 预定时间长度
     */
    private ItemViewLayout hourLayout;

    /**
     * 时间段价格
     */
    private ItemViewLayout hourPriceLayout;

    /**
     * 额外小时单价
     */
    private ItemViewLayout extraPriceLayout;
    /**
     * 小时长
     */
    private ItemViewLayout extraHourLayout;
    /**
     * 订单金额
     */
    private ItemViewLayout priceLayout;
    /**
     * 优惠金额
     */
    private ItemViewLayout deductibleLayout;

    /**
     * 实付金额
     */
    private ItemViewLayout realPriceLayout;


    /**
     * 优惠劵
     */
    private ItemViewLayout couponLayout;

    /**
     * 入住人
     */
    private ItemViewLayout contactLayout;

    /**
     * 显示点评
     */
    private ExpandLayout commentLayout;

    /**
     * 付款方式选择
     */
    private ItemViewLayoutPay payTypeLayout;

    /**
     * 支付按钮
     */
    private TextView payButton;

    /**
     * 附加值时间分隔线
     */
    private View extraView;

    //--------额外参数区-----------

    private OrderScrollView scrollView;

    /**
     * Toolbar background whose alpha follows the scroll position in onScrolled. It starts at 0 in
     * initToolbar and is set to 1 when the order fails to load.
     */
    private View toolbarView;

    /**
     * Toolbar title faded together with toolbarView, always to the same alpha.
     */
    private View toolbarTitle;

    /**
     * Progress overlay shown around the charge, order and payment-check requests. Each of those
     * requests dismisses it in both onNext and onError, and the payment result dismisses it again.
     */
    private ShowLoading loading;


    /**
     * Items for the pay-way dialog, cleared and refilled each time showPayTypeDialog builds a
     * dialog. The alipay entry is added first and the weixin entry second, so their indexes are 0
     * and 1.
     */
    private ArrayList<String> payTypeNames = new ArrayList<>();

    /**
     * Request codes that onActivityResult uses to tell apart the contact picker, the payment
     * screen and the coupon list. The three values must stay distinct.
     */
    private static final int REQUEST_CODE_LINKMAN = 1;

    private static final int REQUEST_CODE_PAYMENT = 2;

    private static final int REQUEST_CODE_COUPON = 3;

    //--------入参区------------
    /**
     * 价格ID
     */
    private String priceId;
    /**
     * 酒店ID
     */
    private String hotelId;
    /**
     * 待付款的订单ID
     */
    private String orderId;
    /**
     * 支付订单Id
     */
    private String payOrderId;

    /**
     * 参数
     */
    WFMakeOrderParam orderParam;

    /**
     * Shared by showAlert and showPayDialog. showAlert replaces it with a new instance each time,
     * while showPayDialog reuses whichever instance is already here.
     */
    private CustomAlterDialog alertDialog;

    /**
     * Logged-in id read in initViews. refreshOrder does nothing while it is empty, and each
     * repository call in this class sends it.
     */
    private String token;

    /**
     * Header view holding the check-in and check-out times. Its listeners write inTime, outTime,
     * hour and price into orderParam. Once an order exists, the click listeners of its direct
     * children are cleared so the times can no longer be picked.
     */
    private WFOrderTimeSelector timeSelector;

    /**
     * Scroll distance in pixels at which the toolbar reaches alpha 1. It is set in initToolbar and
     * used as the divisor in onScrolled.
     */
    private float scrollThreshold = 0;


    /**
     * Coupon returned by the coupon list, or null when none is chosen. It drives the deductible
     * and real price rows and the activityCodeId sent with a new order.
     */
    private CouponItemEntity selectedCoupon;

    //-------------成员变量区-------
    WFOrderRepository orderRepository = null;

    /**
     * Last entity from the preview or query response. bindOrderData reads it, and runs again on
     * the same instance after a coupon is picked.
     */
    private WFConfirmOrderEntity confirmOrder = null;

    /**
     * Built by showPayTypeDialog while binding. The pay-way row shows it only once it exists, so a
     * click before the first successful load does nothing.
     */
    private WFListSelectDialog payTypeDialog;

    /**
     * Coupons from the server entity. For a new order it is the set the user may pick from. For an
     * existing order only its first item is read, as the applied coupon.
     */
    private ArrayList<CouponItemEntity> coupons;
    /**
     * 低价
     */
    private double roomBasePrice = 0;
    /**
     * 包含多少小时
     */
    private int includedHours = 0;
    /**
     * 每小时多少钱
     */
    private double hourlyPrice = 0;

    /**
     * Parsed from the lowest price in bindOrderData. A null lowest price leaves it at 0.
     */
    private double basePriceAmount = 0;

    /**
     * Neither end-of-scroll callback does anything here; only onScrolled reacts to scrolling.
     */
    @Override
    public void onReachTop() {

    }

    @Override
    public void onReachBottom() {

    }

    /**
     * Fades the toolbar in proportion to the scroll offset. Example: with a threshold of 463.4, a
     * scrollY of 231 gives an alpha of about 0.5, and a scrollY of 0 gives 0.
     */
    @Override
    public void onScrolled(OrderScrollView view, int l, int scrollY, int oldl, int oldScrollY) {
        float alpha = scrollY / scrollThreshold;
        toolbarView.setAlpha(alpha);
        toolbarTitle.setAlpha(alpha);
    }

    /**
     * 读取入参
     */
    private void readIntentParams(Bundle savedInstanceState) {
        // An intent carrying only an order id reopens an unpaid order, while one carrying a price
        // id previews a new booking. refreshOrder prefers the price id when both are present.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("INTENT_BOOK_ORDER_ORDER_ID_STR");
        LogUtil.logDebug(simpleName, "mOrderId--------->" + orderId);
        priceId = intent.getStringExtra("INTENT_BOOK_ORDER_PRICE_ID_STR");
        hotelId = intent.getStringExtra("INTENT_BOOK_ORDER_HOTEL_ID_STR");

        // After recreation the saved order id replaces the intent's value. An order placed before
        // the activity was destroyed is then paid on the next press instead of being submitted
        // again.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("wforder_id", orderId);
        }

        // With neither id there is nothing to load, so the screen is closed. finish does not
        // return from onCreate, which still goes on to build the views.
        if (TextUtils.isEmpty(priceId) && TextUtils.isEmpty(orderId)) {
            DFBToast.showToast(this, "初始化参数异常");
            finish();
        }
    }

    /**
     * Returns 0 for null or text that is not a number, so a bad server value shows as 0.00
     * instead of throwing.
     */
    public double parseAmount(String amountString) {
        double amount = 0;
        try {
            amount = amountString == null ? 0 : Double.parseDouble(amountString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * 设置付款方式
     *
     * @param icon   图标
     * @param string 付款名称
     */
    private void setPayType(Drawable icon, String string) {

        payTypeLayout.setPayIcon(icon);

        // An empty name falls back to the select-pay-type prompt, while the icon given is still
        // applied.
        if (TextUtils.isEmpty(string)) {
            payTypeLayout.setRightText(getString(R.string.wf_select_paytype_title));
            return;
        }
        payTypeLayout.setRightText(string);
    }

    // ---------------------流程跳转区-----------------

    /**
     * 跳转到下单成功页面
     *
     * @param orderSuccess 下单成功数据
     */
    private void goToSuccess(WFOrderSuccessEntity orderSuccess) {
        // Passes the current server time together with the success entity. The activity then
        // finishes, so back does not return to the paid order.
        Intent intent = new Intent(this, EndRoomOrderSuccessActivity.class);
        intent.putExtra("NOWTIME", TimeToken.getServerTime());
        intent.putExtra("INTENT_BOOK_ORDER_SUCCESS_OBJ", orderSuccess);
        startActivity(intent);
        finish();
    }

    /**
     * 展示异常
     */
    private void showAlert(boolean b, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        // A fresh dialog is built here, so the title and button texts set by showPayDialog do not
        // carry over. It cannot be dismissed by back or an outside touch, only by its buttons.
        alertDialog = new CustomAlterDialog(this);
        alertDialog.setMessage(message);
        // Single mode is passed through as given; each caller in this class passes true.
        alertDialog.setSingleMode(b);
        alertDialog.setPositiveListener(confirmListener);
        alertDialog.setNegativeListener(cancelListener);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 展示支付失败或取消后的对话框
     */
    private void showPayDialog(boolean b, String title, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        // Reuses the dialog left in alertDialog, which may be one that showAlert built. Message,
        // mode, both listeners, both button texts and the title are all set again before showing.
        if (alertDialog == null) {
            alertDialog = new CustomAlterDialog(this);
        }
        alertDialog.setMessage(message);
        alertDialog.setSingleMode(b);
        alertDialog.setPositiveListener(confirmListener);
        alertDialog.setNegativeListener(cancelListener);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelText(getString(R.string.wf_order_pay_nexttime));
        alertDialog.setConfirmText(getString(R.string.wf_order_pay_now));
        alertDialog.setDialogTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 展示支付方式选择
     */
    private void showPayTypeDialog(int index) {
        // A new dialog is built on each call. index preselects a row, 0 for alipay and 1 for
        // weixin, matching the order in which the items are added below.
        payTypeDialog = new WFListSelectDialog(this, getString(R.string.wf_select_paytype_title));
        payTypeNames.clear();
        payTypeNames.add(getString(R.string.wf_paytype_alipay));
        payTypeNames.add(getString(R.string.wf_paytype_weixin));
        payTypeDialog.setItems(payTypeNames);
        payTypeDialog.setSelectedIndex(index);
        payTypeDialog.setOnItemClickListener(new WFListSelectDialog.OnItemClickListener() {

            @Override
            public void onItemSelected(String item) {
                // The choice is matched by display text, not by position. Pay way "2" pairs with
                // the weixin icon and text, and any other item falls to "3" with alipay.
                if (item.equals(getString(R.string.wf_paytype_weixin))) {
                    orderParam.payWay = "2";
                    setPayType(ContextCompat.getDrawable(ConfirmOrderActivity.this, R.drawable.ic_payway_wechat), getString(R.string.wf_paytype_weixin));
                } else {
                    orderParam.payWay = "3";
                    setPayType(ContextCompat.getDrawable(ConfirmOrderActivity.this, R.drawable.ic_payway_alipay), getString(R.string.wf_paytype_alipay));
                }

            }
        });
    }

    /**
     * 发起支付请求
     */
    private void startPayment(String orderNo) {
        // Asks the server for a charge for orderNo using the current pay way. Code 1 with a charge
        // id opens the payment screen. A missing charge entity or a code other than 1 shows the
        // message and closes the screen, while an empty charge id only shows a toast and leaves
        // the user here.
        loading.show("");
        orderRepository.getOrderCharge(token, orderNo, orderParam.payWay)
                .subscribe(new BaseSubscriber<ApiResponse<WFOrderChargeEntity>>() {
                    @Override
                    public void onNext(ApiResponse<WFOrderChargeEntity> orderChargeResponse) {
                        super.onNext(orderChargeResponse);
                        loading.dismiss();
                        if (orderChargeResponse.getCode() == 1) {
                            WFOrderChargeEntity chargeEntity = orderChargeResponse.getFirstData();
                            if (chargeEntity == null) {
                                showErrorAndExit(orderChargeResponse.getMessage());
                            } else {
                                // The charge id is kept because checkPaymentResult later asks the
                                // server about this id, not about the order number.
                                payOrderId = chargeEntity.getChargeId();
                                if (TextUtils.isEmpty(payOrderId)) {
                                    DFBToast.showToast(ConfirmOrderActivity.this, R.string.wf_order_getorderinfo_failed);
                                    return;
                                }
                                launchPaymentActivity(chargeEntity.getCharge());
                            }
                        } else {
                            showErrorAndExit(orderChargeResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The overlay is dismissed before BaseSubscriber's own error handling
                        // runs; nothing here closes the screen.
                        loading.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * 跳转到接入支付控件的Activity
     *
     * @param chargeStr 付款所需的charge字条串
     */
    private void launchPaymentActivity(String chargeStr) {
        // The charge string goes under the extra key of the pingplusplus PaymentActivity. Its
        // result comes back in onActivityResult under REQUEST_CODE_PAYMENT.
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeStr);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * 展示异常，并在提交后退出
     */
    private void showErrorAndExit(String message) {
        // Single-button alert whose confirm button closes the activity. Because the alert cannot
        // be cancelled, that button is the only way out of it.
        showAlert(true, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, null);
    }

    // ---------------------UI初始化区-----------------------

    /**
     * 初始化UI组件
     */
    private void initViews() {

        // The token is read before loadOrder at the end of this method, because that call
        // starts refreshOrder, which needs it.
        token = getLoggedInId();
        // The user cannot dismiss the overlay, so a request in flight blocks the screen until its
        // callback dismisses it.
        loading = new ShowLoading(this);
        loading.setCancelable(false);
        hotelImage = (ImageView) findViewById(R.id.hotelPic);
        realPayPriceText = (TextView) findViewById(R.id.realPayPrice);
        hotelNameText = (TextView) findViewById(R.id.hotelName);
        roomNameText = (TextView) findViewById(R.id.roomName);
        breakfastTypeText = (TextView) findViewById(R.id.breakfastType);
        hourLayout = (ItemViewLayout) findViewById(R.id.hour);
        hourPriceLayout = (ItemViewLayout) findViewById(R.id.hourPrice);
        priceLayout = (ItemViewLayout) findViewById(R.id.price);
        deductibleLayout = (ItemViewLayout) findViewById(R.id.deductibleAmount);
        //实付金额
        realPriceLayout = (ItemViewLayout) findViewById(R.id.realPrice);
        //优惠劵
        couponLayout = (ItemViewLayout) findViewById(R.id.endroom_coupus);

        // Coupon, contact, pay button and pay-way rows all route to onClick, which tells them
        // apart by view id.
        couponLayout.setOnClickListener(this);
        //联系人
        contactLayout = (ItemViewLayout) findViewById(R.id.endroom_live_person);
        contactLayout.setOnClickListener(this);
        //追加值
        extraPriceLayout = (ItemViewLayout) findViewById(R.id.extraPrice);
        extraHourLayout = (ItemViewLayout) findViewById(R.id.extraHour);
        //支付按钮
        payButton = (TextView) findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);

        commentLayout = (ExpandLayout) findViewById(R.id.orderComment);
        scrollView = (OrderScrollView) findViewById(R.id.scoll);
        // The comment layout gets the same scroll view, and this activity listens for its scroll
        // changes to fade the toolbar.
        scrollView.setOnScrollChangeListener(this);
        commentLayout.setScrollView(scrollView);
        commentLayout.setDetailBackground(R.color.wf_color7);
        timeSelector = (WFOrderTimeSelector) findViewById(R.id.layout_header);
        extraView = findViewById(R.id.ext);
        timeSelector.setOnTimeSelectListener(new WFOrderTimeSelector.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(long mileseconds) {
                // Milliseconds are truncated to whole hours. Example: 18000000 ms gives 5, and
                // 5400000 ms (an hour and a half) gives 1.
                int hour = (int) (mileseconds / 3600000);
                // The doubles and the int are passed as strings because calculateTotalPrice parses
                // them. Example: roomBasePrice 100 becomes "100.0", which comes back unchanged
                // when hour does not exceed includedHours.
                String priceNumber = calculateTotalPrice(hourlyPrice + "", includedHours + "", roomBasePrice + "", hour);
                priceLayout.setRightText(
                        getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(Double.parseDouble(priceNumber)));
                hourLayout.setRightText(hour + getString(R.string.wf_order_hour_unit));

                // Extra-hour rows appear only past the included hours. Example: includedHours 3
                // and hour 5 show the rows, with 2 hours in the extra-hour row.
                if (hour > includedHours) {
                    extraView.setVisibility(View.VISIBLE);
                    extraPriceLayout.setVisibility(View.VISIBLE);
                    extraHourLayout.setVisibility(View.VISIBLE);
                    extraHourLayout.setRightText(hour - includedHours + getString(R.string.wf_order_hour_unit));
                } else {
                    extraView.setVisibility(View.GONE);
                    extraPriceLayout.setVisibility(View.GONE);
                    extraHourLayout.setVisibility(View.GONE);
                }
                //优惠后价格
                double realPrice = 0, price;
                // With a coupon, the deductible is subtracted from the new price, and a result at
                // or below zero is shown as 0.00. A deductible that fails to parse counts as 0.
                if (selectedCoupon != null) {

                    try {
                        realPrice = Double.valueOf(selectedCoupon.getDeductibleAmount());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    price = Double.parseDouble(priceNumber);
                    if (price - realPrice <= 0){
                        realPriceLayout.setRightText(getResources().getString(R.string.common_price_symbol) + "0.00");
                    }else {
                        realPriceLayout.setRightText(
                                getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(price - realPrice));
                    }
                }else{
                    realPriceLayout.setRightText(
                            getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(Double.parseDouble(priceNumber)));
                }
                // The header price copies the real price row, symbol included. submitOrder later
                // parses this text to decide whether payment is needed.
                realPayPriceText.setText(realPriceLayout.getRightTextView().getText().toString());

                // The chosen hour and its price overwrite orderParam. A later bindOrderData fills
                // hour and price only while they are empty, so it keeps these values.
                orderParam.price = priceNumber;
                orderParam.hour = hour + "";
            }
        });
        timeSelector.setOnItemClickListener(new WFOrderTimeSelector.OnItemClickListener() {
            @Override
            public void onCheckInChanged(long mileseconds) {
                // Times are stored as millisecond strings. bindOrderData fills them from the
                // server only while inTime is still empty.
                orderParam.inTime = mileseconds + "";
            }

            @Override
            public void onCheckOutChanged(long mileseconds) {
                orderParam.outTime = mileseconds + "";
            }
        });
        //支付方式选择
        payTypeLayout = (ItemViewLayoutPay) findViewById(R.id.endroom_payType);
        // The pay-way row opens the dialog that bindOrderData builds.
        payTypeLayout.setOnClickListener(this);

        // The toolbar views are looked up before loading starts, because the load callbacks set
        // their alpha.
        initToolbar();
        loadOrder();
    }

    /**
     * 初始化TOOLBAR
     */
    private void initToolbar() {
        // Looks up the toolbar views, sets their background colour, computes the scroll threshold
        // and starts both views transparent.
        toolbarView = findViewById(R.id.toolbar_view);
        toolbarTitle = findViewById(R.id.toolbar_title);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        double factor = 1.778;
        // Example: a screen 1080 pixels wide gives 1080 / 1.778 ≈ 607.4. Minus a navigation height
        // of 144 pixels, the threshold is about 463.4.
        scrollThreshold = (float) (displayMetrics.widthPixels / factor)
                - getResources().getDimensionPixelSize(R.dimen.common_top_navigation_height);

        toolbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.wf_color1));
        // Both views start fully transparent, and onScrolled raises their alpha as the content
        // scrolls.
        toolbarView.setAlpha(0);
        toolbarTitle.setAlpha(0);
    }


    /**
     * 绑定订单数据
     */
    private void bindOrderData() {
        // Fills the price inputs, time selector, coupon, contact and pay-way rows and the hotel
        // header from confirmOrder. Times, hour, price and contact go into orderParam only while
        // they are still empty. Pay way, hotel code and room price id are set on every run, and
        // the pay-way dialog is rebuilt each time.
        LogUtil.logDebug(simpleName, confirmOrder.toString());
        if (confirmOrder == null) {
            showDefaultError();
        } else {
            //低价
            if (!TextUtils.isEmpty(confirmOrder.getLowestPrice())) {
                // An empty lowest price keeps the previous roomBasePrice, which starts at 0. The
                // same holds for hourlyPrice and includedHours below.
                roomBasePrice = Double.valueOf(confirmOrder.getLowestPrice());
            }
            //每小时加价
            if (!TextUtils.isEmpty(confirmOrder.getExtraPrice())) {
                hourlyPrice = Double.valueOf(confirmOrder.getExtraPrice());
            }
            //最小加多少小时
            if (!TextUtils.isEmpty(confirmOrder.getLowestSellHour())) {
                includedHours = Integer.valueOf(confirmOrder.getLowestSellHour());
            }
            //优惠金额返回
            coupons = confirmOrder.getActivities();

            //初始化时间控件
            // The first times come from the server's unit and are replaced when the user changes
            // them. Later binds keep the chosen times.
            if (TextUtils.isEmpty(orderParam.inTime)) {
                timeSelector.setData(confirmOrder.getInOutHourUnit(), includedHours);
                orderParam.inTime = confirmOrder.getInOutHourUnit().getInTime() + "";
                orderParam.outTime = confirmOrder.getInOutHourUnit().getOutTime() + "";
            }

            // The server's hour is used only until the time listener has written one; either way
            // the hour row shows orderParam.hour.
            if (TextUtils.isEmpty(orderParam.hour)) {
                orderParam.hour = confirmOrder.getHour();
                hourLayout.setRightText(orderParam.hour + getString(R.string.wf_order_hour_unit));
            } else {
                hourLayout.setRightText(orderParam.hour + getString(R.string.wf_order_hour_unit));
            }

            // A price is computed only when none is set yet. Example: hourlyPrice 20,
            // includedHours 3, roomBasePrice 100 and hour 5 give 20 × 2 + 100 = 140. An hour that
            // fails to parse counts as 0 and yields the base price string.
            if (TextUtils.isEmpty(orderParam.price)) {
                int hour = 0;
                try {
                    if (!TextUtils.isEmpty(orderParam.hour)) {
                        hour = Integer.parseInt(orderParam.hour);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                orderParam.price = calculateTotalPrice(hourlyPrice + "", includedHours + "", roomBasePrice + "", hour);
            }

            //计算订单价格
            if (TextUtils.isEmpty(orderId)) {//尚未下单
                //优惠金额
                if (ListUtil.isEmpty(coupons)) {
                    // An empty list removes the arrow and shows that no coupon is available;
                    // onClick also ignores the coupon row then.
                    couponLayout.setRightDrawable(null);
                    couponLayout.setRightText(getString(R.string.wf_order_noavaluable_coupon));
                } else {
                    couponLayout.setRightDrawable(ContextCompat.getDrawable(this, R.drawable.wf_ic_black_arrow_right));
                    couponLayout.setRightText(getString(R.string.wf_order_noselect_coupon));
                }
                // With a selected coupon, the real price is price minus deductible, floored at
                // 0.00. Example: price 140 and deductible 150 show 0.00, while price 140 and
                // deductible 20 show 120.
                if (selectedCoupon != null) {
                    orderParam.activityCodeId = selectedCoupon.getCodeId();
                    deductibleLayout.setRightText("-" + getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(parseAmount(selectedCoupon.getDeductibleAmount())));
                    double deductible = 0;
                    double price = 0;
                    try {
                        deductible = Double.valueOf(selectedCoupon.getDeductibleAmount());
                        price = Double.valueOf(orderParam.price);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    //防止负数
                    if (price - deductible <= 0) {
                        realPriceLayout.setRightText(getResources().getString(R.string.common_price_symbol) + "0.00");
                    }else {
                        realPriceLayout.setRightText(
                                getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(price - deductible));
                    }

                } else {
                    // Without a coupon the code id is cleared, so a coupon removed in the list is
                    // not sent with the order.
                    orderParam.activityCodeId = null;
                    realPriceLayout.setRightText(getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(parseAmount(orderParam.price)));
                    deductibleLayout.setRightText("-" + getResources().getString(R.string.common_price_symbol) + "0.00");
                }

                // The contact row stays usable only while no order exists.
                contactLayout.setEnabled(true);
            } else {//已有待支付的订单
                // An existing unpaid order is read-only here. The server's first coupon stands as
                // the applied one, the coupon and contact rows are disabled, and the time children
                // lose their click listeners. The real price comes from the server rather than
                // from local arithmetic.
                payButton.setText(getString(R.string.wf_order_pay_now));
                //优惠金额
                if (!ListUtil.isEmpty(coupons) && (coupons.size() > 0)) {//有优惠券
                    double amount = 0;
                    try {
                        // A zero or unparseable deductible on the first coupon is shown as no
                        // coupon selected; otherwise its activity name is shown.
                        amount = Double.parseDouble(coupons.get(0).getDeductibleAmount());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (amount == 0) {
                        couponLayout.setRightText(getString(R.string.wf_order_noselect_coupon));
                    } else {
                        couponLayout.setRightText(coupons.get(0).getActivityName());
                    }
                } else {//无优惠券
                    couponLayout.setRightText(getString(R.string.wf_order_noavaluable_coupon));
                }

                couponLayout.setRightDrawable(null);
                couponLayout.setEnabled(false);
                contactLayout.setEnabled(false);

                if (!TextUtils.isEmpty(confirmOrder.getInOutHourUnit().getInTime())) {
                    try {
                        long time = Long.parseLong(confirmOrder.getInOutHourUnit().getInTime());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(confirmOrder.getInOutHourUnit().getOutTime())) {
                    try {
                        long time = Long.parseLong(confirmOrder.getInOutHourUnit().getOutTime());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Clearing the direct children's click listeners stops the user from changing the
                // booked times.
                for (int i = 0; i < timeSelector.getChildCount(); i++) {
                    timeSelector.getChildAt(i).setOnClickListener(null);
                }
                if (!ListUtil.isEmpty(coupons) && coupons.size() > 0 && coupons.get(0) != null) {//有优惠券
                    deductibleLayout.setRightText("-" + getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(parseAmount(coupons.get(0).getDeductibleAmount())));
                } else {
                    deductibleLayout.setRightText("-" + getResources().getString(R.string.common_price_symbol) + "0.0");
                }
                // The server's real amount is shown as the real price for an existing order,
                // whatever the local price works out to.
                realPriceLayout.setRightText(
                        getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(parseAmount(confirmOrder.getRealAmount())));
            }
            //增加价格
            extraPriceLayout.setRightText(getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(parseAmount(confirmOrder.getExtraPrice())));
            //基础时间长度
            hourPriceLayout.setLeftText(confirmOrder.getLowestSellHour() + getString(R.string.wf_order_base_price));
            // A null lowest price sets basePriceAmount to 0. A value that fails to parse leaves
            // the base price row's right text unset.
            try {
                basePriceAmount = confirmOrder.getLowestPrice() == null ? 0 : Double.parseDouble(confirmOrder.getLowestPrice());

                //基础价格
                hourPriceLayout.setRightText(
                        getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(parseAmount(confirmOrder.getLowestPrice())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            //订单金额
            priceLayout.setRightText(
                    getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(parseAmount(orderParam.price)));
            // The header copies the real price row only after both branches above have written it.
            realPayPriceText.setText(realPriceLayout.getRightTextView().getText().toString());

            hotelNameText.setText(confirmOrder.getHotelName());
            roomNameText.setText(confirmOrder.getRoomName());
            // The breakfast type code is turned into display text through the breakfastType lookup
            // in BasicDataSession, and shown together with the person cap.
            breakfastTypeText
                    .setText(getString(R.string.wf_order_breakfest_cap, BasicDataSession.lookup("breakfastType", confirmOrder.getBreakfastType()),
                            confirmOrder.getPersonCap()));

            // Glide shows the placeholder until the hotel picture loads into the header image.
            Glide.with(this).load(confirmOrder.getHotelPic()).placeholder(R.drawable.wf_placeholder_16_9).into(hotelImage);
            commentLayout.setDetailContent(confirmOrder.getOrderComment());
            try {
                // Applies the same extra-hour rule as the time listener, driven by
                // orderParam.hour. A non-numeric hour leaves the rows as they were.
                if (Integer.parseInt(orderParam.hour) > includedHours) {
                    extraView.setVisibility(View.VISIBLE);
                    extraPriceLayout.setVisibility(View.VISIBLE);
                    extraHourLayout.setVisibility(View.VISIBLE);
                    extraHourLayout.setRightText(Integer.parseInt(orderParam.hour) - includedHours + getString(R.string.wf_order_hour_unit));
                } else {
                    extraView.setVisibility(View.GONE);
                    extraPriceLayout.setVisibility(View.GONE);
                    extraHourLayout.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            //默认联系人
            if (TextUtils.isEmpty(orderParam.contactPeople) && TextUtils.isEmpty(orderParam.contactPhone)) {
                // The contact is prefilled from the server's last contact only while orderParam
                // has neither name nor phone. The phone is masked on screen but stored in full in
                // orderParam.
                if (!TextUtils.isEmpty(confirmOrder.getLastContactPeople())) {
                    contactLayout.setRightText(confirmOrder.getLastContactPeople() + " " + PhoneNumUtil.maskPhoneNumber(confirmOrder.getLastContactPhone()));
                    orderParam.contactPeople = confirmOrder.getLastContactPeople();
                    orderParam.contactPhone = confirmOrder.getLastContactPhone();
                } else {
                    contactLayout.setRightText(getString(R.string.wf_order_noselect_contact));
                }
            } else {
                // A contact already held in orderParam is shown with its phone unmasked.
                contactLayout.setRightText(orderParam.contactPeople + " " + orderParam.contactPhone);
            }
            //默认支付方式
            if (!TextUtils.isEmpty(confirmOrder.getLastPayWay())) {
                if ("3".equals(confirmOrder.getLastPayWay())) {
                    setPayType(ContextCompat.getDrawable(this, R.drawable.ic_payway_alipay), getString(R.string.wf_paytype_alipay));
                    showPayTypeDialog(0);
                    orderParam.payWay = "3";
                } else if ("2".equals(confirmOrder.getLastPayWay())) {
                    setPayType(ContextCompat.getDrawable(this, R.drawable.ic_payway_wechat), getString(R.string.wf_paytype_weixin));
                    showPayTypeDialog(1);
                    orderParam.payWay = "2";
                } else {
                    setPayType(ContextCompat.getDrawable(this, R.drawable.ic_payway_alipay), getString(R.string.wf_paytype_alipay));
                    showPayTypeDialog(0);
                    orderParam.payWay = "3";
                }
            } else {
                setPayType(ContextCompat.getDrawable(this, R.drawable.ic_payway_alipay), getString(R.string.wf_paytype_alipay));
                showPayTypeDialog(0);
                orderParam.payWay = "3";
            }

            // Hotel code and room price id come from the server entity and are sent by makeOrder
            // along with the user's choices.
            orderParam.hotelCode = confirmOrder.getHotelCode();
            orderParam.roomPriceId = confirmOrder.getRoomPriceId();
        }

    }

    /**
     * 计算总价格
     *
     * @param everyHourPrice  每小时的价格
     * @param minHour         最小小时数
     * @param lowestPrice     最小价格
     * @param hour            预定的小时数
     * @return 总价格
     */
    private String calculateTotalPrice(String everyHourPrice, String minHour, String lowestPrice, int hour) {

        // Each input that fails to parse counts as 0. Above the minimum hours the result is base
        // plus rate times the extra hours, formatted by formatMoneyTrimmed. Otherwise lowestPrice
        // is returned exactly as passed. Example: rate "20.0", minimum "3", base "100.0" and hour
        // 4 give 120 formatted, while hour 3 returns "100.0".
        double unitHourPrice = 0;
        double basicPrice = 0;
        int minimHour = 0;
        try {
            unitHourPrice = Double.parseDouble(everyHourPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            basicPrice = Double.parseDouble(lowestPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            minimHour = Integer.parseInt(minHour);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return hour > minimHour ? MoneyFormatUtil.formatMoneyTrimmed(unitHourPrice * (hour - minimHour) + basicPrice) : lowestPrice;
    }

    /**
     * 服务端回调接口
     */
    private Subscriber<ApiResponse<WFConfirmOrderEntity>> createConfirmSubscriber() {
        // Builds a new subscriber for each request and handles preview and query responses alike.
        // Code 42 shows the empty state and an exit-only alert, and posts a CANCEL_ORDER status
        // event when an order id exists. Any other code except 1 shows the error state, makes the
        // toolbar opaque and toasts the message.
        return new BaseSubscriber<ApiResponse<WFConfirmOrderEntity>>() {
            @Override

            public void onNext(ApiResponse<WFConfirmOrderEntity> confirmResponse) {
                super.onNext(confirmResponse);

                if (confirmResponse.getCode() == 42) {
                    showEmpty();
                    showAlert(true, confirmResponse.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, null);
                    if (!TextUtils.isEmpty(orderId)) {
                        EventBus.getDefault().post(new WFOrderStatusChangedEvent(orderId, WFOrderStatusChangedEvent.EventType.CANCEL_ORDER));
                    }
                    return;
                }

                if (confirmResponse.getCode() != 1) {
                    showDefaultError();
                    // The toolbar and title are set to full alpha so they stay visible over the
                    // error state.
                    toolbarView.setAlpha(1);
                    toolbarTitle.setAlpha(1);
                    DFBToast.showToastWithDuration(ConfirmOrderActivity.this, confirmResponse.getMessage(), Toast.LENGTH_SHORT);
                    return;
                }
                // Content is shown before the data check, so a null entity then switches back to
                // the error state.
                showContent();
                LogUtil.logDebug("onNext", confirmResponse.toString());
                if (confirmResponse.getCode() == 1) {
                    // The first data item is the entity that bindOrderData reads.
                    confirmOrder = confirmResponse.getFirstData();
                    if (confirmOrder == null) {
                        DFBToast.showToast(ConfirmOrderActivity.this, getString(R.string.wf_order_getorderinfo_failed));
                        showDefaultError();
                        return;
                    }
                    bindOrderData();
                }
                if (confirmResponse.getCode() != 1) {
                    showDefaultError();
                    toolbarView.setAlpha(1);
                    toolbarTitle.setAlpha(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse error makes the toolbar opaque, shows the error state and
                // toasts a load failure.
                super.onError(e);
                toolbarView.setAlpha(1);
                toolbarTitle.setAlpha(1);
                showDefaultError();
                DFBToast.showToast(ConfirmOrderActivity.this, getString(R.string.wf_order_getorderinfo_failed));
            }
        };
    }

    /**
     * 通过服务端检查支付结果
     */
    private void checkPaymentResult() {
        // Asks the server about the charge id saved in startPayment. Code 1 with data opens the
        // success screen. A null response, a code other than 1, missing data or an error shows a
        // message and closes the screen.
        loading.show("");
        orderRepository.getChargeResult(token, payOrderId).subscribe(new BaseSubscriber<ApiResponse<WFOrderSuccessEntity>>() {
            @Override
            public void onNext(ApiResponse<WFOrderSuccessEntity> orderSuccessResponse) {
                super.onNext(orderSuccessResponse);
                loading.dismiss();
                if (orderSuccessResponse == null) {
                    showErrorAndExit(getString(R.string.wf_order_chargesuccess_failed));
                } else {
                    LogUtil.logDebug("onNext", orderSuccessResponse.toString());
                    if (orderSuccessResponse.getCode() == 1) {//接口成功
                        WFOrderSuccessEntity successEntity = orderSuccessResponse.getFirstData();
                        if (successEntity == null) {
                            showErrorAndExit(orderSuccessResponse.getMessage());
                        } else {
                            goToSuccess(successEntity);
                        }
                    } else {//接口失败
                        showErrorAndExit(orderSuccessResponse.getMessage());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading.dismiss();
                showErrorAndExit(getString(R.string.wf_order_chargesuccess_failed));
            }
        });
    }

    /**
     * 将WFMakeOrderEntity 转成WFOrderSuccessEntity
     *
     * @param orderEntity 订单信息
     * @return 下单成功信息
     */
    public WFOrderSuccessEntity toSuccessEntity(WFMakeOrderEntity orderEntity) {
        // Copies the fields that a new order shares with a success entity; a null order yields an
        // empty entity. It is used when the order needs no payment.
        WFOrderSuccessEntity successEntity = new WFOrderSuccessEntity();
        if (orderEntity != null) {
            successEntity.setHotelName(orderEntity.getHotelName());
            successEntity.setRoomName(orderEntity.getRoomName());
            successEntity.setInTime(orderEntity.getInTime());
            successEntity.setOutTime(orderEntity.getOutTime());
            successEntity.setOrderId(orderEntity.getOrderId());
            successEntity.setOrderNo(orderEntity.getOrderNo());
            successEntity.setVerifyCode(orderEntity.getVerifyCode());
            successEntity.setHotelPic(orderEntity.getHotelPic());
            successEntity.setBreakfastType(orderEntity.getBreakfastType());
            successEntity.setHotelCode(orderEntity.getHotelCode());
            successEntity.setRoomId(orderEntity.getRoomId());
            successEntity.setRoomPriceId(orderEntity.getRoomPriceId());
        }
        return successEntity;
    }

    //-----------------数据操作区-----------------------
    protected void loadOrder() {
        // Starts the load through refreshOrder.
        refreshOrder();
    }

    /**
     * Copies each coupon's deductible into its pay number before handing the list to the coupon
     * screen. The items are the same objects held in coupons, so the setter changes them there
     * too. Null or empty coupons give an empty list.
     */
    public ArrayList<CouponItemEntity> getCouponList() {
        ArrayList<CouponItemEntity> couponList = new ArrayList<>();
        if (!ListUtil.isEmpty(coupons)) {
            for (CouponItemEntity couponItemEntity : coupons) {
                couponItemEntity.setPayNum(couponItemEntity.getDeductibleAmount());
                couponList.add(couponItemEntity);
            }
        }
        return couponList;
    }

    /**
     * 刷新订单信息
     */
    public void refreshOrder() {
        // Without a token nothing is loaded. A price id takes priority over an order id, and both
        // paths share the same response subscriber.
        if (!TextUtils.isEmpty(token)) {
            if (!TextUtils.isEmpty(priceId)) {
                showLoading();
                // The two trailing arguments are sent as empty strings.
                orderRepository.previewOrder(token, hotelId, priceId, "", "").subscribe(createConfirmSubscriber());
            } else if (!TextUtils.isEmpty(orderId)) {
                showLoading();
                orderRepository.queryOrder(token, orderId).subscribe(createConfirmSubscriber());
            }
        }
    }

    /**
     * 提交订单
     */
    public void submitOrder() {

        // Sends orderParam to create the order. On success the new order number becomes orderId,
        // and the screen is locked as for an existing order. The header amount then decides the
        // next step: above zero starts payment, while zero or less, for example a coupon covering
        // the whole price, goes straight to the success screen.
        loading.show("");
        orderRepository.makeOrder(token, orderParam).subscribe(new BaseSubscriber<ApiResponse<WFMakeOrderEntity>>() {
            @Override
            public void onNext(ApiResponse<WFMakeOrderEntity> orderResponse) {
                super.onNext(orderResponse);
                LogUtil.logDebug("------>time" + simpleName, TimeToken.getServerTime() + "");
                loading.dismiss();
                if (orderResponse.getCode() == 1) {
                    WFMakeOrderEntity orderEntity = orderResponse.getFirstData();
                    if (orderEntity == null) {
                        showErrorAndExit(orderResponse.getMessage());
                    } else {

                        // Storing the order number as orderId makes later pay presses call
                        // startPayment instead of submitting again. onSaveInstanceState saves it.
                        orderId = orderEntity.getOrderNo();
                        LogUtil.logDebug("------>mOrderId" + simpleName, orderId);
                        payButton.setText(R.string.wf_order_pay_now);
                        couponLayout.setEnabled(false);
                        contactLayout.setEnabled(false);
                        for (int i = 0; i < timeSelector.getChildCount(); i++) {
                            timeSelector.getChildAt(i).setOnClickListener(null);
                        }
                        String payPriceString = realPayPriceText.getText().toString().trim();

                        if (!TextUtils.isEmpty(payPriceString)) {
                            // The header text starts with the price symbol, and dropping the first
                            // character leaves the number for parseAmount.
                            payPriceString = payPriceString.substring(1, payPriceString.length());
                        }
                        double amount = parseAmount(payPriceString);
                        if (amount > 0) {
                            startPayment(orderId);
                        } else {
                            WFOrderSuccessEntity successEntity = toSuccessEntity(orderEntity);
                            goToSuccess(successEntity);
                        }
                    }
                } else {
                    showErrorAndExit(orderResponse.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                // orderId stays unset on error, so the next press submits again.
                loading.dismiss();
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

        });
    }

    /**
     * Logs the payment-failure analytics event; the fail, cancel and invalid results all call it.
     */
    public void reportPayFailure() {
        DFBMobclickAgent.onEvent(this, "ReservationPaymentFailure");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_LINKMAN) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // The cast is caught, so a result of another type is ignored instead of being
                    // assigned.
                    ContactsEntity linkMan = (ContactsEntity) data.getSerializableExtra("intent_contacts_selected_result");
                    if (linkMan != null) {
                        String contactPeople = linkMan.getName();
                        String contactPhone = linkMan.getPhone();
                        orderParam.contactPeople = contactPeople;
                        orderParam.contactPhone = contactPhone;
                        // A picked contact is shown in full, with two spaces between name and
                        // phone.
                        contactLayout.setRightText(contactPeople + "  " + contactPhone);
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_CODE_COUPON) {
            if (resultCode == RESULT_OK && data != null) {
                // A null selection means the user cleared the coupon.
                selectedCoupon = (CouponItemEntity) data.getSerializableExtra("intent_coupon_selected_result");
                LogUtil.logDebug(simpleName, "-------------->" + selectedCoupon);
                // bindOrderData runs again so the deductible and real price rows pick up the new
                // coupon. It resets the coupon row to the "not selected" text, so the coupon name
                // is written after it. A null result clears the earlier selection, for the price
                // rows and for the coupon id sent with the order.
                bindOrderData();
                if (selectedCoupon != null) {
                    orderParam.activityCodeId = selectedCoupon.getCodeId();
                    couponLayout.setRightDrawable(ContextCompat.getDrawable(this, R.drawable.wf_ic_black_arrow_right));
                    couponLayout.setRightText(selectedCoupon.getActivityName());
                }
            }
        } else if (requestCode == REQUEST_CODE_PAYMENT) {
            // The pay button is re-enabled and the overlay dismissed whatever the payment result.
            payButton.setEnabled(true);
            loading.dismiss();
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                // "success" is only what the payment screen reports, so the server is asked
                // through checkPaymentResult before the success screen opens.
                if ("success".equals(result)) {
                    DFBToast.showToast(this, getString(R.string.wf_order_pay_success));
                    checkPaymentResult();
                } else if ("fail".equals(result)) {
                    // On fail or cancel the user may retry with the same order number or leave the
                    // screen, and both results are reported as payment failures.
                    showPayDialog(false, getString(R.string.wf_order_pay_failed), getString(R.string.wf_order_pay_cancel_tip),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startPayment(orderId);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    reportPayFailure();
                } else if ("cancel".equals(result)) {
                    showPayDialog(false, getString(R.string.wf_order_pay_cancel), getString(R.string.wf_order_pay_cancel_tip),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startPayment(orderId);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    reportPayFailure();
                } else if ("invalid".equals(result)) {
                    String payType = orderParam.payWay;
                    if (!TextUtils.isEmpty(payType)) {

                    }
                    // Pay way "2" shows the no-weixin message; any other value shows the no-alipay
                    // message.
                    if ("2".equals(payType)) {
                        showAlert(true, getString(R.string.wf_order_pay_noweixin), null, null);
                    } else {
                        showAlert(true, getString(R.string.wf_order_pay_noalipay), null, null);
                    }
                    reportPayFailure();
                }
                LogUtil.logDebug("REQUEST_CODE_PAYMENT", "result:" + result);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation, and only the positive button leaves, through the superclass
        // handler. The cancel analytics event fires as soon as the dialog appears.
        CustomAlterDialog alterDialog = new CustomAlterDialog(this);
        alterDialog.setMessage(getString(R.string.wf_order_page_leave));
        alterDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DFBMobclickAgent.onEvent(ConfirmOrderActivity.this, "ReservationBackLeave");
                ConfirmOrderActivity.super.onBackPressed();
            }
        });
        alterDialog.show();
        DFBMobclickAgent.onEvent(this, "ReservationCancel");
    }

    @Override
    public void onClick(View v) {
        //支付
        if (v.getId() == payButton.getId()) {

            // Checks run in order: contact name and phone, pay way, check-in, check-out, then
            // minimum hours. The first one that fails shows its alert.
            if (TextUtils.isEmpty(orderParam.contactPeople) || TextUtils.isEmpty(orderParam.contactPhone)) {
                showAlert(true, getString(R.string.wf_order_empty_contact), null, null);
            } else if (TextUtils.isEmpty(orderParam.payWay)) {
                showAlert(true, getString(R.string.wf_order_empty_paytype), null, null);

            } else {
                int tempHour = 0;
                try {
                    // An hour that fails to parse counts as 0, which trips the minimum-hour check
                    // whenever includedHours is above 0.
                    tempHour = Integer.valueOf(orderParam.hour);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(orderParam.inTime)) {
                    showAlert(true, getString(R.string.wf_order_empty_intime), null, null);
                } else if (TextUtils.isEmpty(orderParam.outTime)) {
                    showAlert(true, getString(R.string.wf_order_empty_outtime), null, null);
                } else if (tempHour < includedHours) {
                    // Fewer hours than included still allows going on. This cancelable prompt lets
                    // the user confirm, then proceeds exactly as the normal path does.
                    CustomAlterDialog dialog = new CustomAlterDialog(this);
                    dialog.setMessage(getString(R.string.wf_order_leasthour_tip, includedHours + "", includedHours + ""));
                    dialog.setCancelable(true);
                    dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!TextUtils.isEmpty(orderId)) {
                                startPayment(orderId);
                            } else {
                                submitOrder();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // An existing orderId means the order was placed already, so only payment is
                    // started.
                    if (!TextUtils.isEmpty(orderId)) {
                        startPayment(orderId);
                    } else {
                        submitOrder();
                    }
                }
            }
        } else if (v.getId() == payTypeLayout.getId()) {//支付方式
            // The dialog exists only after a successful bind, and the click is ignored before
            // that.
            if (payTypeDialog != null) {

                payTypeDialog.show();
            }

        } else if (v.getId() == contactLayout.getId()) {//选择联系人
            // The contacts screen opens in select mode, and its pick returns under
            // REQUEST_CODE_LINKMAN.
            Intent intentLinkMan = new Intent(this, ContactsActivity.class);
            intentLinkMan.putExtra("intent_contacts_list_is_select", true);
            startActivityForResult(intentLinkMan, REQUEST_CODE_LINKMAN);
        } else if (v.getId() == couponLayout.getId()) {
            // The current coupon's code id is passed along with the list. With no coupons, the row
            // does nothing.
            if (!ListUtil.isEmpty(coupons)) {
                String couponId = null;
                if (selectedCoupon != null) {
                    couponId = selectedCoupon.getCodeId() + "";
                }
                Intent couponIntent = new Intent(this, CouponListActivity.class);
                couponIntent.putExtra("intent_coupon_is_choice", true);
                couponIntent.putExtra("intent_coupon_list", getCouponList());
                couponIntent.putExtra("intent_coupon_selected_id", couponId);
                startActivityForResult(couponIntent, REQUEST_CODE_COUPON);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endroom_confirm_order);
        // Intent params are read first so a saved order id can take effect. orderParam and the
        // repository must exist before initViews. Its listeners write into orderParam, and its
        // loadOrder call starts refreshOrder.
        readIntentParams(savedInstanceState);
        orderParam = new WFMakeOrderParam();
        orderRepository = WFOrderRepositoryImpl.getInstance(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only orderId survives recreation, and readIntentParams reads it back under the same key.
        // Other choices held in orderParam are not saved.
        outState.putString("wforder_id", orderId);
    }
}

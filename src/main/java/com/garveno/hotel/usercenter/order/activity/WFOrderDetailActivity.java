/*
 * Shows one hotel order, fetched by the order id in the launching intent, and offers the actions
 * that fit its status: pay, cancel, confirm check-in, delete, open the hotel, map or phone, and
 * share a red envelope. loadOrderDetail requests the detail, and bindOrderDetail fills the views
 * and stores the entity in orderDetail, which the click handlers read later. bindOrderDetail also
 * sets actionMode and the operate button's listener for each status, so onClick's cancel and
 * delete paths depend on the last bind. Every WFOrderStatusChangedEvent and every onRestart
 * reloads the detail.
 */
package com.garveno.hotel.usercenter.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.dialog.WFRedEnvelopeDialog;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelPreEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderDetailEntity;
import com.garveno.hotel.endroom.hotel.activity.WFHotelDetailActivity;
import com.garveno.hotel.endroom.order.ConfirmOrderActivity;
import com.garveno.hotel.hourroom.data.entity.RedEnvelopeEntity;
import com.garveno.hotel.hourroom.data.repository.HourBookRepository;
import com.garveno.hotel.hourroom.data.repository.HourBookRepositoryImpl;
import com.garveno.hotel.usercenter.order.data.repository.WFOrderOperateRespository;
import com.garveno.hotel.usercenter.order.data.repository.WFOrderOperateRespositoryImpl;
import com.garveno.hotel.usercenter.order.event.WFOrderStatusChangedEvent;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.Subscription;

/**
 * 描述：订单详情页
 */
public class WFOrderDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener,
        View.OnClickListener {

    /**
     * Red envelope icon. It is shown when the detail's haveRed flag is "Y" or after a successful
     * share request. Clicking it either fetches an envelope or reuses redEnvelope.
     */
    private ImageView iv_picture;
    /**
     * Cached once shareRedEnvelope gets a "Y" status, so later icon clicks open the dialog without
     * a new request.
     */
    private RedEnvelopeEntity redEnvelope;

    /** 订单状态 */
    private TextView orderStatusView;
    /** 订单状态基础上时间 */
    private TextView operateTimeView;
    /** 订单号 */
    private TextView orderIdView;
    /** 状态蒙板 */
    private View statusCoverView;
    /** 酒店图片 */
    private ImageView hotelPicView;
    /** 酒店名称 */
    private ItemViewLayout hotelNameItem;
    /** 酒店地址 */
    private ItemViewLayout addressItem;
    /** 酒店电话 */
    private ItemViewLayout hotelTelItem;
    /** 套餐 */
    private ItemViewLayout roomNameItem;
    /** 入住人 */
    private ItemViewLayout contactPeopleItem;
    /** 手机号码*/
    private ItemViewLayout contactPhoneItem;
    /** 入住时间 */
    private ItemViewLayout inTimeItem;
    /** 离店时间*/
    private ItemViewLayout outTimeItem;
    /** 可住天数*/
    private ItemViewLayout hourItem;
    /** 房费*/
    private ItemViewLayout lowestPriceItem;
    /** 加床费*/
    private ItemViewLayout extraPriceItem;
    /** 应付金额*/
    private ItemViewLayout amountItem;
    /** 立减金额*/
    private ItemViewLayout deductibleAmountItem;
    /** 实付金额*/
    private ItemViewLayout realAmountItem;
    /** 支付方式*/
    private ItemViewLayout payTypeItem;
    /** 确认入住而已文本*/
    private TextView confirmLiveView;
    /** 取消或删除文本*/
    private TextView operateButton;
    /** 立即支付按钮*/
    private TextView secondOrderButton;
    /**
     * Container for the pay-now button. It is made visible only in the pending-payment branch
     * (status 0), and each of the other handled status branches hides it.
     */
    private View secondPayView;

    /**
     * Created in initViews. deleteOrder, confirmOrder and shareRedEnvelope show it, and their
     * subscribers dismiss it on both result and error.
     */
    private ShowLoading loading;
    /**
     * Built lazily by showConfirmDialog and reused, with its message, mode and listeners set again
     * on each call.
     */
    private CustomAlterDialog cancelDialog;
    /**
     * Built lazily by showConfirmLiveDialog and reused for every check-in confirmation.
     */
    private CustomAlterDialog confirmLiveDialog;

    /**
     * Holds the access token from UserSession, not an id. It is the first argument of every
     * operateRepository call.
     */
    private String userId;
    /**
     * Null when the launching intent lacks the extra.
     */
    private String orderId;
    /**
     * Last bound entity. It stays null until the first bind with data, which is why the hotel,
     * address and phone clicks check it. The operate button has no listener before a bind, so its
     * paths read this without a check.
     */
    private WFOrderDetailEntity orderDetail;

    private WFOrderOperateRespository operateRepository;
    /**
     * Kept so onDestroy can unsubscribe. Each loadOrderDetail overwrites it with the newest
     * request's subscription.
     */
    private Subscription detailSubscription;
    private HourBookRepository hourBookRepository;



    /**
     * Values stored in actionMode; onClick compares against them to choose between the cancel flow
     * and the delete flow.
     */
    private static int ACTION_CANCEL = 1;
    private static int ACTION_DELETE = 2;
    /**该订单状态可以的操作*/
    private int actionMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 注册事件总线
        EventBus.getDefault().register(this);
        // Must be set before initViews looks views up by id, or findViewById finds nothing.
        setContentView(R.layout.wf_activity_order_detail);
        // 设置标题栏
        setTitleText(getString(R.string.wf_order_detail_title));
        // 读取传递过来的订单ID
        readOrderId();

        // Read once here and reused by every request; only shareRedEnvelope reads the token again
        // for itself.
        userId = UserSession.getAccessToken(this);
        operateRepository = WFOrderOperateRespositoryImpl.getInstance(this);
        hourBookRepository = HourBookRepositoryImpl.getBookRepository(this);

        // Must come before loadData: bindOrderDetail writes to these views, and loading is
        // created here.
        initViews();
        loadData(true);
    }



    /**
     * 请求数据
     */
    @Override
    protected void loadData(boolean isRefresh) {
        // onCreate, onRestart and the status event all arrive here with isRefresh true, so each of
        // them refetches the whole detail.
        super.loadData(isRefresh);
        loadOrderDetail();
    }

    /**
     * 将传递过来的订单ID解析出来
     */
    public void readOrderId() {

        // 读取传递参数
        orderId = getIntent().getStringExtra("INTENT_ORDER_DETAIL_ORDER_ID_STR");
    }

    /**
     * 获取数据并绑定数据
     */
    public void loadOrderDetail() {
        // showLoading, showContent and showDefaultError switch the base activity's state: loading
        // here, content on a result, the default error on failure.
        showLoading();
        detailSubscription = operateRepository.getOrderDetail(userId, orderId).subscribe(new BaseSubscriber<ApiResponse<WFOrderDetailEntity>>() {

            @Override
            public void onNext(ApiResponse<WFOrderDetailEntity> response) {
                // showContent runs even when the response has no data; bindOrderDetail then
                // returns early and leaves the views as they were.
                super.onNext(response);
                showContent();

                // 绑定数据
                WFOrderDetailEntity detailEntity = response.getFirstData();
                bindOrderDetail(detailEntity);
                if (detailEntity != null) {
                    LogUtil.logDebug(simpleName, detailEntity.toString());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showDefaultError();
            }
        });
    }

    /**
     * 绑定数据到视图
     */
    private void bindOrderDetail(WFOrderDetailEntity entity) {
        // A null entity leaves every view and orderDetail untouched, so a previous bind stays on
        // screen.
        if (entity == null) {
            return;
        }

        //设置分享红包类型
        if (TextUtils.isEmpty(entity.getHaveRed())) {
            // The icon is visible only for haveRed exactly "Y"; empty, "N" and any other value
            // hide it.
            iv_picture.setVisibility(View.GONE);
        } else if ("N".equals(entity.getHaveRed())) {
            iv_picture.setVisibility(View.GONE);
        } else if ("Y".equals(entity.getHaveRed())) {
            iv_picture.setVisibility(View.VISIBLE);
        } else {
            iv_picture.setVisibility(View.GONE);
        }


        // Stored before any parsing below, so the click handlers see the new entity even if a
        // later step throws.
        orderDetail = entity;
        //酒店图片
        if(!TextUtils.isEmpty(entity.getRoomPic())){
            // The picture is loaded only for a non-empty URL; otherwise the image view keeps
            // whatever it showed before.
            Glide.with(this).load(entity.getRoomPic()).transform(new CenterCrop(WFOrderDetailActivity.this))
                    .placeholder(R.drawable.wf_default_pic).into(hotelPicView);
        }

        // 订单号
        orderIdView.setText(getString(R.string.wf_order_detail_orderid) + entity.getOrderNo());
        // 酒店名
        hotelNameItem.setLeftText(entity.getHotelName());
        // 地址
        addressItem.setLeftText(entity.getAddress());
        // 电话
        if (TextUtils.isEmpty(entity.getPhonePrefix())) {
            hotelTelItem.setLeftText(entity.getHotelTel());
        } else {
            // Example: prefix "0571" and tel "88886666" display as "0571 - 88886666". onClick
            // builds the same string to dial.
            hotelTelItem.setLeftText(entity.getPhonePrefix() + " - " + entity.getHotelTel());
        }
        // 房间
        roomNameItem.setRightText(getString(R.string.wf_order_detail_roominfo,
                entity.getRoomName(), entity.getLowestSellHour(), BasicDataSession.lookup("breakfastType", entity.getBreakfast())));
        // 联系人
        contactPeopleItem.setRightText(entity.getContactPeople());
        // 手机号码
        contactPhoneItem.setRightText(entity.getContactPhone());
        // 入住时间
        inTimeItem.setRightText(DateUtil.format("yyyy-MM-dd HH:mm:ss", Long.parseLong(entity.getInTime())));
        // 离店时间
        outTimeItem.setRightText(DateUtil.format("yyyy-MM-dd HH:mm:ss", Long.parseLong(entity.getOutTime())));
        // 可住天数
        hourItem.setRightText(entity.getHour() + getString(R.string.wf_order_hour_unit));
        // 房费
        try {
            // A null price shows as 0. A non-numeric one jumps to the catch and leaves the old
            // room-fee text in place. Example: "128" is passed to MoneyFormatUtil as 128.0 behind
            // the currency symbol.
            double lowestPrice = entity.getLowestPrice() == null ? 0 : Double.parseDouble(entity.getLowestPrice());
            lowestPriceItem.setRightText(getResources().getString(R.string.common_price_symbol)+
                    MoneyFormatUtil.formatMoney(lowestPrice));
        } catch (NumberFormatException e) {
            // Only the room fee parses inline. The other amounts use parsePrice, which turns the
            // same failure into a 0 display.
            e.printStackTrace();
        }
        // 加床费
        extraPriceItem.setRightText(getResources().getString(R.string.common_price_symbol) +
                MoneyFormatUtil.formatMoney(parsePrice(entity.getExtraPrice())));
        // 应付费用
        amountItem.setRightText(getResources().getString(R.string.common_price_symbol) +
                MoneyFormatUtil.formatMoney(parsePrice(entity.getAmount())));
        // 立减费用
        deductibleAmountItem.setRightText("-" + getResources().getString(R.string.common_price_symbol) +
                MoneyFormatUtil.formatMoney(parsePrice(entity.getDeductibleAmount())));
        // 实付费用
        realAmountItem.setRightText(getResources().getString(R.string.common_price_symbol) +
                MoneyFormatUtil.formatMoney(parsePrice(entity.getRealAmount())));
        // 支付方式
        if ("2".equals(entity.getPayWay())) {
            // payWay "2" picks the WeChat Pay text and icon, "3" the Alipay ones.
            payTypeItem.setRightText(getString(R.string.wf_paytype_weixin));
            payTypeItem.setRightDrawable(ContextCompat.getDrawable(this, R.drawable.ic_payway_wechat));
        } else if ("3".equals(entity.getPayWay())) {
            payTypeItem.setRightText(getString(R.string.wf_paytype_alipay));
            payTypeItem.setRightDrawable(ContextCompat.getDrawable(this, R.drawable.ic_payway_alipay));
        } else {
            // Any other payWay value, including null, shows the same Alipay text and icon as "3".
            payTypeItem.setRightText(getString(R.string.wf_paytype_alipay));
            payTypeItem.setRightDrawable(ContextCompat.getDrawable(this, R.drawable.ic_payway_alipay));
        }

        // 订单状态

        int orderStatus = Integer.valueOf(entity.getOrderStatus());
        // The display text comes from the "orderStatus" basic-data table keyed by the raw string,
        // while the int parsed above chooses the branch.
        String orderStatusStr = BasicDataSession.lookup("orderStatus", entity.getOrderStatus());
        // Each of these stays null if its timestamp fails to parse, and the status format strings
        // below then receive null.
        String modifyTime = null, inTime = null;
        // 去支付最新支付时间
        try {
            DateUtil.format("yyyy-MM-dd HH:mm:ss", Long.parseLong(entity.getLatestPayTime()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // 订单最新状态修改时间
        try {
            // modifyTime feeds the operate-time line for statuses 2 to 11; status 1 uses inTime
            // instead.
            modifyTime = DateUtil.format("yyyy-MM-dd HH:mm:ss", Long.parseLong(entity.getModifyTime()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // 订单入住时间
        try {
            inTime = DateUtil.format("yyyy-MM-dd HH:mm:ss", Long.parseLong(entity.getInTime()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Each branch sets the status cover colour and alpha, the status text, the operate
        // button's text and listener, and the operate-time line. Statuses outside 0 to 11 change
        // none of them.
        if (orderStatus == 0) {
            // 待付款
            statusCoverView.setBackgroundResource(R.color.wf_color10);
            // Open orders (0, 1, 2, 9) use alpha 0.9; closed ones (3 to 8, 10, 11) use 0.6.
            statusCoverView.setAlpha(0.9f);
            orderStatusView.setText(orderStatusStr);
            /**
             * 为订单详情页增加去支付控件
             */
            secondPayView.setVisibility(View.VISIBLE);
            // The pay button reopens the booking confirmation screen for this order id. onRestart
            // reloads the detail when the user comes back.
            secondOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WFOrderDetailActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("INTENT_BOOK_ORDER_ORDER_ID_STR", orderId);
                    startActivity(intent);
                    DFBMobclickAgent.onEvent(WFOrderDetailActivity.this, "OrderDetailPay");
                }
            });

            operateButton.setText(R.string.wf_order_detail_cancel_status);
            operateButton.setOnClickListener(this);
            // With ACTION_CANCEL, onClick sends a status-0 click straight to cancelOrder, because
            // only status 1 qualifies for the cancel preview.
            actionMode = ACTION_CANCEL;
            operateTimeView.setText(R.string.wf_order_detail_nopay_tip);
        } else if (orderStatus == 1) {
            // 待入住
            statusCoverView.setBackgroundResource(R.color.wf_color8);
            statusCoverView.setAlpha(0.9f);
            // The status line embeds the verification code instead of the lookup text.
            orderStatusView.setText(getString(R.string.wf_order_detail_nolived_status, entity.getVerifyCode()));
            operateButton.setText(R.string.wf_order_detail_cancel_status);
            operateButton.setOnClickListener(this);
            secondPayView.setVisibility(View.GONE);
            // For status 1, onClick first shows the server's cancel tips when the real amount is
            // non-zero, and otherwise goes straight to cancelOrder.
            actionMode = ACTION_CANCEL;
            confirmLiveView.setVisibility(View.VISIBLE);
            // Confirm check-in is wired only in this branch. The branches for 2, 3 to 6, 10, 11
            // and 8 hide the view again.
            confirmLiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmLiveDialog();
                }
            });
            operateTimeView.setText(getString(R.string.wf_order_detail_nolived_operate, inTime));

        } else if (orderStatus == 2) {
            // 已入住
            secondPayView.setVisibility(View.GONE);
            statusCoverView.setBackgroundResource(R.color.wf_color9);
            statusCoverView.setAlpha(0.9f);

            orderStatusView.setText(orderStatusStr);
            confirmLiveView.setVisibility(View.GONE);
            operateButton.setText(R.string.wf_order_detail_delete_status);
            operateButton.setOnClickListener(this);
            actionMode = ACTION_DELETE;
            // A checked-in order offers delete only, and its time line uses modifyTime.
            operateTimeView.setText(getString(R.string.wf_order_detail_lived_operate, modifyTime));

        } else if (orderStatus == 3 || orderStatus == 4 || orderStatus == 5 || orderStatus == 6
                || orderStatus == 10 || orderStatus == 11) {
            secondPayView.setVisibility(View.GONE);

            statusCoverView.setBackgroundResource(R.color.wf_color1);
            statusCoverView.setAlpha(0.6f);
            orderStatusView.setText(orderStatusStr);
            operateButton.setText(R.string.wf_order_detail_delete_status);
            confirmLiveView.setVisibility(View.GONE);
            // These statuses get their own listener instead of this activity, so actionMode is not
            // set and onClick does not see the button until a later bind restores it. The dialog
            // is built fresh on each click, and confirming it deletes directly.
            operateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomAlterDialog dialog = new CustomAlterDialog(WFOrderDetailActivity.this);
                    dialog.setMessage(getString(R.string.wf_order_detail_delete_dialog_msg));
                    dialog.setDialogTitle(getString(R.string.wf_order_detail_delete_dialog_title));
                    dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // deleteOrder shows the loading indicator, and DeleteOrderSubscriber
                            // finishes the activity once a response arrives.
                            deleteOrder(userId, orderId);
                        }
                    });
                    dialog.show();
                }
            });
            operateTimeView.setText(getString(R.string.wf_order_detail_refusing_operate, modifyTime));

        } else if (orderStatus == 7) {
            // 已拒单
            secondPayView.setVisibility(View.GONE);

            statusCoverView.setBackgroundResource(R.color.wf_color1);
            statusCoverView.setAlpha(0.6f);
            orderStatusView.setText(orderStatusStr);
            operateButton.setText(R.string.wf_order_detail_delete_status);
            operateButton.setOnClickListener(this);
            actionMode = ACTION_DELETE;
            operateTimeView.setText(getString(R.string.wf_order_detail_refused_operate, modifyTime));

        } else if (orderStatus == 8) {
            // 已取消
            secondPayView.setVisibility(View.GONE);

            statusCoverView.setBackgroundResource(R.color.wf_color1);
            statusCoverView.setAlpha(0.6f);
            orderStatusView.setText(orderStatusStr);
            operateButton.setText(R.string.wf_order_detail_delete_status);
            confirmLiveView.setVisibility(View.GONE);
            operateButton.setOnClickListener(this);
            operateTimeView.setText(getString(R.string.wf_order_detail_order_cancel_status, modifyTime));
            actionMode = ACTION_DELETE;

        } else if (orderStatus == 9) {
            secondPayView.setVisibility(View.GONE);

            statusCoverView.setBackgroundResource(R.color.wf_color10);
            statusCoverView.setAlpha(0.9f);
            orderStatusView.setText(orderStatusStr);
            operateButton.setText(R.string.wf_order_detail_cancel_status);
            // For status 9 the button reads as cancel, but its dialog only shows a message. Its
            // positive button just closes it, and no request is sent.
            operateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CustomAlterDialog changeDialog = new CustomAlterDialog(WFOrderDetailActivity.this);
                    changeDialog.setMessage
                            (getString(R.string.wf_order_detail_delete_dialog));
                    changeDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    changeDialog.show();
                }
            });
            operateTimeView.setText(getString(R.string.wf_order_detail_paying_status, modifyTime));

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销事件总线
        EventBus.getDefault().unregister(this);
        // Stops a detail answer from filling the views or loading images after destroy.
        if (detailSubscription != null) detailSubscription.unsubscribe();
    }


    /**
     * 获取可能的异常double数据
     */
    public double parsePrice(String price) {
        double val = 0;
        try {
            // Example: "99.5" returns 99.5, null returns 0, and "abc" hits the catch and also
            // returns 0. A bad field therefore shows as a zero price rather than stopping the
            // bind.
            val = price == null ? 0 : Double.parseDouble(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // Reads orderDetail directly. It is reached only from the operate button and the cancel
        // preview, and both are wired after a bind.
        final int status = Integer.parseInt(orderDetail.getOrderStatus());

        double realAmount = 0;
        try {
            // If the amount is not numeric, realAmount stays 0 and the order takes the
            // confirm-first path.
            realAmount = Double.parseDouble(orderDetail.getRealAmount());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Example: status 0 asks first whatever the amount, and status 1 with 0 paid asks first.
        // Status 1 with 50 paid skips this dialog, since showCancelPreview has already shown the
        // server's tips.
        if (status == 0 || realAmount == 0) {
            // 未支付或实付款为0时先弹出确认框
            showConfirmDialog(false, getString(R.string.wf_order_cancel_msg),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(WFOrderDetailActivity.this, WFCancelOrderActivity.class);
                            intent.putExtra("INTENT_ORDER_DETAIL_ORDER_ID_STR", orderId);
                            // The paid flag is true only for status 1. From this dialog that means
                            // a status-1 order whose real amount is zero.
                            intent.putExtra("INTENT_ORDER_PAYED_BOOL", status == 1);
                            startActivity(intent);
                        }
                    }, null);
        } else {
            Intent intent = new Intent(this, WFCancelOrderActivity.class);
            intent.putExtra("INTENT_ORDER_DETAIL_ORDER_ID_STR", orderId);
            intent.putExtra("INTENT_ORDER_PAYED_BOOL", status == 1);
            startActivity(intent);
        }
    }

    /**
     * 从订单详情返回
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super.onBackPressed, which by default finishes the activity.
        DFBMobclickAgent.onEvent(this, "OrderDetailsBack");
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Views are told apart by id. The operate button reaches here only for statuses 0, 1, 2, 7
        // and 8, whose branches set this activity as its listener.
        if (v.getId() == operateButton.getId()) {
            // actionMode starts at 0, which matches neither action. The button gets this listener
            // only in branches that also set actionMode, though.
            if (actionMode == ACTION_CANCEL) {
                double realAmount = 0.0;
                try {
                    // The empty catch keeps 0.0 for an unparseable amount, so such an order skips
                    // the preview.
                    realAmount = Double.parseDouble(orderDetail.getRealAmount());
                } catch (NumberFormatException e) {
                }

                if (Integer.parseInt(orderDetail.getOrderStatus()) == 1 && realAmount != 0.0) {
                    showCancelPreview();
                } else {
                    cancelOrder();
                }
            } else if (actionMode == ACTION_DELETE) {
                String message = getString(R.string.wf_order_detail_delete_title);
                CustomAlterDialog dialog = new CustomAlterDialog(this);
                // For statuses 3 to 6, 10 and 11 the message and title match the dialog those
                // statuses build themselves. Every other status uses the default delete text as
                // the message and sets no title.
                int orderType = Integer.parseInt(orderDetail.getOrderStatus());
                if (orderType == 3 ||
                        orderType == 4 ||
                        orderType == 5 ||
                        orderType == 6 ||
                        orderType == 10 ||
                        orderType == 11) {
                    message = getString(R.string.wf_order_detail_delete_dialog_msg);
                    dialog.setDialogTitle(getResources().getString(R.string.wf_order_detail_delete_dialog_title));
                }
                dialog.setMessage(message);
                dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismisses the dialog, then deletes. The activity closes when the delete
                        // response arrives.
                        deleteOrder(userId, orderId);
                    }
                });
                dialog.show();
            }
        } else if (v.getId() == hotelNameItem.getId()) {
            // orderDetail is null before the first bind with data, so an early tap does nothing.
            if (orderDetail != null) {
                String hotelCode = orderDetail.getHotelCode();
                Intent intent = new Intent(this, WFHotelDetailActivity.class);
                intent.putExtra("INTENT_HOTEL_DETAIL_HOTEL_CODE_STR", hotelCode);
                startActivity(intent);
                DFBMobclickAgent.onEvent(this, "OrderDetailsHotel");
            }
        } else if (v.getId() == addressItem.getId()) {
            if (orderDetail != null) {
                UIHelper.openLocationMap(this, orderDetail.getAddress(), orderDetail.getHotelName(), orderDetail.getLatLon());
            }
            // The map event is logged even when no detail is loaded yet; the phone click below
            // does the same.
            DFBMobclickAgent.onEvent(this, "OrderDetailsMap");
        } else if (v.getId() == hotelTelItem.getId()) {
            if (orderDetail != null) {
                UIHelper.callPhone(this, TextUtils.isEmpty(orderDetail.getPhonePrefix()) ? orderDetail.getHotelTel()
                        : orderDetail.getPhonePrefix() + " - " + orderDetail.getHotelTel());
            }
            DFBMobclickAgent.onEvent(this, "OrderDetailsConnect");
        } else if (v.getId() == iv_picture.getId()) {
            // The first tap fetches the envelope. After a fetch with status "Y", the cached one is
            // shown directly.
            if (redEnvelope == null) {
                shareRedEnvelope();
            } else {
                showRedEnvelope(redEnvelope);
            }
        }
    }

    /**
     * 确认入住
     */
    private void showConfirmLiveDialog() {
        // The dialog is reused, but its positive listener is set again on every call for the
        // current orderId.
        if (confirmLiveDialog == null) {
            confirmLiveDialog = new CustomAlterDialog(this);
        }
        confirmLiveDialog.setMessage(getString(R.string.text_confirm_in));
        confirmLiveDialog.setPositiveListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmOrder(userId, orderId);
            }
        });
        confirmLiveDialog.show();
    }

    /**
     * No loading is shown here. A code-1 answer shows the server's cancel tips, and confirming
     * them calls cancelOrder, which for a paid status-1 order opens the cancel screen directly.
     * Other codes show nothing.
     */
    private void showCancelPreview() {
        operateRepository.getCancelPreview(userId, orderId)
                .subscribe(new BaseSubscriber<ApiResponse<WFOrderCancelPreEntity>>() {

                    @Override
                    public void onNext(ApiResponse<WFOrderCancelPreEntity> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            CustomAlterDialog dialog = new CustomAlterDialog(WFOrderDetailActivity.this);
                            dialog.setMessage(response.getFirstData().getCancelTips());
                            dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        WFOrderDetailActivity.this.loading.dismiss();
                    }
                });
    }

    /**
     * Extends plain Subscriber rather than BaseSubscriber, so every callback is handled here. It
     * keeps its own orderId copy for the posted event.
     */
    class DeleteOrderSubscriber extends Subscriber<ApiResponse<BaseEntity>> {
        /**
         * Shadows the activity's orderId field; the posted event carries the id this subscriber
         * was created with.
         */
        private String orderId;

        public DeleteOrderSubscriber(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // A failed request shows the delete-failed toast, but unlike onNext it keeps the
            // activity open.
            loading.dismiss();
            DFBToast.showToast(WFOrderDetailActivity.this, getString(R.string.wf_order_detail_delete_failed));
        }

        @Override
        public void onNext(ApiResponse<BaseEntity> baseEntityApiResponse) {
            // Every response dismisses the loading indicator and finishes the activity. That
            // includes a null one, which shows no toast at all.
            loading.dismiss();
            if (baseEntityApiResponse != null && baseEntityApiResponse.getCode() == 1) {
                DFBToast.showToast(WFOrderDetailActivity.this, getString(R.string.wf_order_detail_delete_success));
                EventBus.getDefault().post(
                        new WFOrderStatusChangedEvent(orderId, WFOrderStatusChangedEvent.EventType.DELETE_ORDER));
            }
            // Any code other than 1 shows the failure toast and posts no event.
            if (baseEntityApiResponse != null && baseEntityApiResponse.getCode() != 1) {
                DFBToast.showToast(WFOrderDetailActivity.this, getString(R.string.wf_order_detail_delete_failed));
            }
            finish();
        }
    }

    /**
     * 显示取消订单确认dialog
     */
    private void showConfirmDialog(boolean hideButtons, String msg,
                                   DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
        // Lazily created and reused. Its message, single mode and both listeners are set again on
        // every call.
        if (cancelDialog == null) {
            cancelDialog = new CustomAlterDialog(this);
        }
        cancelDialog.setMessage(msg);
        cancelDialog.setSingleMode(hideButtons);
        cancelDialog.setPositiveListener(listener);
        cancelDialog.setNegativeListener(cancelListener);
        // Back and outside touches are both turned off, so the dialog ends only through its
        // buttons.
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.setCancelable(false);
        cancelDialog.show();
    }


    /**
     * Registered on the loading indicator in initViews; dismissing it triggers nothing further.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * 监听订单状态变化事件
     */
    public void onEventMainThread(WFOrderStatusChangedEvent event) {
        // Every status event reloads, whatever order id it carries. That includes the
        // CONFIRM_ORDER event this activity posts itself.
        this.loadData(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the pay, cancel, hotel or map screens refreshes the order, since its
        // status may have changed there.
        loadData(true);
    }

    private void deleteOrder(String userId, String orderId) {
        // DeleteOrderSubscriber dismisses this indicator in both onNext and onError.
        loading.show("");
        operateRepository.deleteOrder(userId, orderId)
                .subscribe(new DeleteOrderSubscriber(orderId));
    }

    private void confirmOrder(String userId, final String orderId) {
        // The loading text names the check-in action, and both onNext and onError dismiss it.
        loading.show(getString(R.string.text_order_detail_check_in));
        operateRepository.confirmOrder(userId, orderId)
                .subscribe(new BaseSubscriber<ApiResponse<BaseEntity>>() {
                    @Override
                    public void onNext(ApiResponse<BaseEntity> baseEntityApiResponse) {
                        super.onNext(baseEntityApiResponse);
                        loading.dismiss();
                        // Success posts CONFIRM_ORDER, which this activity also receives through
                        // onEventMainThread and so reloads itself. Any other code, or a null
                        // response, shows the failure toast.
                        if (baseEntityApiResponse != null && baseEntityApiResponse.getCode() == 1) {
                            DFBToast.showToast(WFOrderDetailActivity.this, getString(R.string.wf_order_confirm_success));
                            EventBus.getDefault().post(
                                    new WFOrderStatusChangedEvent(orderId, WFOrderStatusChangedEvent.EventType.CONFIRM_ORDER));
                        } else {
                            DFBToast.showToast(WFOrderDetailActivity.this, getString(R.string.wf_order_confirm_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading.dismiss();
                        DFBToast.showToast(WFOrderDetailActivity.this, getString(R.string.wf_order_confirm_failed));
                    }
                });
    }

    private void initViews() {
        // Created here, before any request that later dismisses it can start.
        loading = new ShowLoading(this);
        loading.setDismissListener(this);

        orderStatusView = (TextView) findViewById(R.id.orderStatus);
        operateTimeView = (TextView) findViewById(R.id.orderOperateTime);
        orderIdView = (TextView) findViewById(R.id.orderId);
        statusCoverView = findViewById(R.id.orderStatusCover);
        hotelPicView = (ImageView) findViewById(R.id.hotelPic);
        hotelNameItem = (ItemViewLayout) findViewById(R.id.hotelName);
        addressItem = (ItemViewLayout) findViewById(R.id.address);
        hotelTelItem = (ItemViewLayout) findViewById(R.id.hotelTel);
        roomNameItem = (ItemViewLayout) findViewById(R.id.roomName);
        contactPeopleItem = (ItemViewLayout) findViewById(R.id.contactPeople);
        contactPhoneItem = (ItemViewLayout) findViewById(R.id.contactPhone);
        inTimeItem = (ItemViewLayout) findViewById(R.id.inTime);
        outTimeItem = (ItemViewLayout) findViewById(R.id.outTime);
        hourItem = (ItemViewLayout) findViewById(R.id.hour);
        lowestPriceItem = (ItemViewLayout) findViewById(R.id.lowestPrice);
        extraPriceItem = (ItemViewLayout) findViewById(R.id.extraPrice);
        amountItem = (ItemViewLayout) findViewById(R.id.amount);
        deductibleAmountItem = (ItemViewLayout) findViewById(R.id.deductibleAmount);
        realAmountItem = (ItemViewLayout) findViewById(R.id.realAmount);
        payTypeItem = (ItemViewLayout) findViewById(R.id.payType);

        confirmLiveView = (TextView) findViewById(R.id.confirmLive);
        operateButton = (TextView) findViewById(R.id.operateOrder);
        secondOrderButton = (TextView) findViewById(R.id.secondOrder);
        secondPayView = findViewById(R.id.secondPayView);

        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        // Only these four views get this activity as their listener here. The operate button and
        // the check-in view are wired per status in bindOrderDetail.
        iv_picture.setOnClickListener(this);

        hotelNameItem.setOnClickListener(this);
        addressItem.setOnClickListener(this);
        hotelTelItem.setOnClickListener(this);
    }

    /**
     * 分享红包
     */
    private void shareRedEnvelope() {
        // Reads the token again rather than using userId. Nothing is sent when the token is empty,
        // the detail is not loaded, or the entity's own order id is empty.
        String accessToken = UserSession.getAccessToken(this);
        if (!TextUtils.isEmpty(accessToken)) {
            if (orderDetail != null) {
                // This local orderId comes from the entity and shadows the field read from the
                // intent.
                String orderId = orderDetail.getOrderId();
                if (!TextUtils.isEmpty(orderId)) {
                    loading.show("");
                    hourBookRepository.getRedEnvelope(accessToken, orderId)
                            .subscribe(new BaseSubscriber<ApiResponse<RedEnvelopeEntity>>() {
                                @Override
                                public void onNext(ApiResponse<RedEnvelopeEntity> response) {
                                    super.onNext(response);
                                    loading.dismiss();
                                    if (response != null) {
                                        // Any error message in the response is shown first. A "Y"
                                        // status then makes the icon visible, caches the envelope
                                        // and opens it, and any other status shows a toast.
                                        ErrorMessageUtil.showErrorMessage(WFOrderDetailActivity.this, response);
                                        RedEnvelopeEntity entity = response.getFirstData();
                                        if (entity != null) {
                                            if ("Y".equals(entity.getStatus())) {
                                                iv_picture.setVisibility(View.VISIBLE);
                                                redEnvelope = entity;
                                                showRedEnvelope(redEnvelope);
                                            } else {
                                                DFBToast.showLongToast(WFOrderDetailActivity.this, "暂无红包可分享！");
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    loading.dismiss();
                                }
                            });
                }
            }
        }
    }

    private void showRedEnvelope(RedEnvelopeEntity entity) {
        // A new dialog is built on each call and given the envelope passed in.
        final WFRedEnvelopeDialog dialog = new WFRedEnvelopeDialog(this);
        dialog.setEnvelope(entity);
        dialog.show();
    }
}

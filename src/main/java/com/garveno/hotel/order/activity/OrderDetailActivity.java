/*
 * Shows one hotel order, fetched by its order id, and lets the user act on it. onCreate reads the
 * access token and order id, binds the views and sets listeners. onPostCreate, a new intent
 * carrying an order id, and an OrderStatusChangedEvent all go through onRetry, which sends
 * OrderDetailRequest to a subscriber. renderOrderDetail fills the views from an OrderDetailEntity
 * and rebuilds the bottom action bar from the payment mode and status code. onClick routes
 * bottom-bar buttons by their String tag, and bound views by id, to cancel, re-order, confirm
 * check-in, delete, hotel detail, map or phone actions.
 */
package com.garveno.hotel.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.TranslationDictionary;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.glide.RoundedCornersTransformation;
import com.garveno.hotel.common.util.ActivityNavigator;
import com.garveno.hotel.common.util.DashJoinUtil;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.PriceTextUtil;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.order.api.ConfirmInHouseRequest;
import com.garveno.hotel.order.api.DeleteOrderRequest;
import com.garveno.hotel.order.api.OrderDetailRequest;
import com.garveno.hotel.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.order.model.entity.OrderDetailEntity;
import com.garveno.hotel.user.activity.LoginActivity;

import de.greenrobot.event.EventBus;

/**
 * 订单详细页面
 */
public class OrderDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {

    @Bind(R.id.vcodeLayout)
    View mVcodeLayout;

    @Bind(R.id.vcodeTextView)
    TextView mVcodeTextView;

    @Bind(R.id.hotelNameTextView)
    TextView mHotelNameTextView;

    @Bind(R.id.orderDateTextView)
    TextView mOrderDateTextView;

    @Bind(R.id.orderDetailHotel)
    View mHotelLayout;

    @Bind(R.id.hotelLogo)
    ImageView mHotelLogo;

    @Bind(R.id.roomNameTextView)
    TextView mRoomNameTextView;

    @Bind(R.id.bedTypeTextView)
    TextView mBedTypeTextView;

    @Bind(R.id.priceTextView)
    TextView mPriceTextView;

    @Bind(R.id.lastHourView)
    TextView mLastHourView;

    @Bind(R.id.hotelAddressLayout)
    ItemViewLayout mHotelAddressLayout;

    @Bind(R.id.hotelPhoneLayout)
    ItemViewLayout mHotelPhoneLayout;

    @Bind(R.id.contactPhoneTextView)
    TextView mContactPhoneTextView;

    @Bind(R.id.contactNameTextView)
    TextView mContactNameTextView;

    @Bind(R.id.comeTimeTextView)
    TextView mComeTimeTextView;

    @Bind(R.id.couponTextView)
    TextView mCouponTextView;

    @Bind(R.id.finalPriceTextView)
    TextView mFinalPriceTextView;

    @Bind(R.id.payTypeTextView)
    TextView mPayTypeTextView;

    @Bind(R.id.orderStatusTextView)
    TextView mOrderStatusTextView;

    @Bind(R.id.orderCodeTextView)
    TextView mOrderCodeTextView;

    @Bind(R.id.bottomLayout)
    LinearLayout mBottomLayout;

    @Bind(R.id.deleteButton)
    ImageButton mDeleteButton;

    @Bind(R.id.ptrFrameLayout)
    DFBPtrFrameLayout ptrFrameLayout;

    /**
     * Button labels are resolved once in initButtonLabels. A bottom-bar button stores its label as
     * its tag, and onClick picks the action by comparing that tag with these strings. If two
     * labels had the same text, the first branch checked would win.
     */
    private String secondaryLabel;
    private String neutralLabel;
    private String bookLabel;
    private String cancelLabel;
    private String deleteLabel;

    /**
     * Progress dialog for confirm and delete. Its dismiss listener is this activity, so dismissing
     * it cancels those requests in onDismiss.
     */
    ProgressDialogHelper loadingHelper;

    /**
     * Created on the first onRetry and reused for later reloads. It is cancelled in onDestroy.
     */
    OrderDetailRequest detailRequest;

    /**
     * 确认入住 请求
     */
    private ConfirmInHouseRequest confirmRequest;

    /**
     * 订单删除
     */
    private DeleteOrderRequest deleteRequest;

    /**
     * Holds the access token from UserSession. It is sent as the access token of every request,
     * and onClick treats a null value as not logged in.
     */
    String userId;

    /**
     * Taken from the launching intent. onNewIntent replaces it when a new intent carries a
     * non-empty id.
     */
    String orderId;

    /**
     * Null before the first load, and reset to null by onNewIntent so that onRetry shows the full
     * loading state again. Click handlers that need order data do nothing while it is null.
     */
    OrderDetailEntity orderDetail;

    /**
     * Created once and reused. Each showConfirmInDialog call sets the message and positive
     * listener again.
     */
    private CustomAlterDialog confirmDialog;

    /**
     * Fills every bound view from orderEntity and rebuilds the bottom action bar. A null entity
     * leaves the screen unchanged, and any view whose reference is null is skipped.
     */
    void renderOrderDetail(OrderDetailEntity orderEntity) {
        if (orderEntity == null) {
            return;
        }
        // 是否显示 删除按钮
        if (mDeleteButton != null) {
            // The delete button shows only when canCancel is true. Its click is handled by id in
            // onClick, because no tag is set on it.
            final boolean visible = orderEntity.canCancel();
            LogUtil.logError("OrderDetailModel", "" + visible);
            if (visible) {
                mDeleteButton.setVisibility(View.VISIBLE);
                mDeleteButton.setOnClickListener(this);
                mDeleteButton.setImageResource(R.mipmap.order_btn_delete);
            } else {
                mDeleteButton.setVisibility(View.GONE);
            }
        }
        // 验证码
        if (mVcodeLayout != null) {
            // The verification code row is visible only for pending orders, but its text is set
            // either way, so a non-pending order still holds the code in a hidden view.
            final boolean showVcodeLayout = orderEntity.isPending();
            mVcodeLayout.setVisibility(showVcodeLayout ? View.VISIBLE : View.GONE);

            String vcodeWithPrefix = getString(R.string.label_order_vcode) + " " + orderEntity.getVerifyCode();
            mVcodeTextView.setText(vcodeWithPrefix);
        }
        // 酒店名称
        if (mHotelNameTextView != null) {
            final String hotelName = orderEntity.getHotelName();
            mHotelNameTextView.setText(hotelName);
        }
        // 酒店Logo
        if (mHotelLogo != null) {
            final String hotelLogo = orderEntity.getPicPath();
            // Loads the picture path with a center crop followed by 6 dp rounded corners, and
            // shows the default logo while loading.
            Glide.with(this)
                    .load(hotelLogo)
                    .centerCrop()
                    .transform(new BitmapTransformation[] {
                            new CenterCrop(this),
                            new RoundedCornersTransformation(this, dpToPx(6))
                    })
                    .placeholder(R.drawable.hotel_logo_default)
                    .into(mHotelLogo);
        }
        // 预定时间
        if (mOrderDateTextView != null) {
            String orderDate = orderEntity.getOrderTime();
            try {
                // The order time is expected as epoch milliseconds. If it does not parse as a long
                // (a null value included), the raw string is shown unchanged.
                orderDate = DateUtil.formatChineseDate(Long.parseLong(orderDate));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mOrderDateTextView.setText(orderDate);
        }
        // 房间名称
        if (mRoomNameTextView != null) {
            final String roomName = orderEntity.getRoomName();
            mRoomNameTextView.setText(roomName);
        }
        // 床型
        if (mBedTypeTextView != null) {
            final String bedType = orderEntity.getBedType();
            // Bed type, pay type and order status are codes, each looked up in
            // TranslationDictionary under its category name before display.
            final String textValue = TranslationDictionary.translate("bedType", bedType);
            mBedTypeTextView.setText(textValue);
        }
        // 房间价格
        if (mPriceTextView != null) {
            final String roomPrice = orderEntity.getPrice();
            PriceTextUtil.setPriceText(mPriceTextView, roomPrice);
        }
        // 最晚入住 时间
        if (mLastHourView != null) {
            final String lastHour = orderEntity.getLastHour();
            StringBuilder lastHourSB = new StringBuilder();
            lastHourSB.append(getString(R.string.label_arrive_latest));
            // With lastHour "18", the text is the arrive-latest label, then "/18", then the time
            // label. An empty or null lastHour leaves just the label.
            if (!TextUtils.isEmpty(lastHour)) {
                lastHourSB.append("/").append(lastHour).append(getString(R.string.label_time));
            }
            mLastHourView.setText(lastHourSB.toString());
        }
        // 酒店地址
        if (mHotelAddressLayout != null) {
            final String hotelAddress = orderEntity.getAddress();
            mHotelAddressLayout.setLeftText(hotelAddress);
        }
        // 酒店电话
        if (mHotelPhoneLayout != null) {
            final String phonePrefix = orderEntity.getPhonePrefix();
            final String hotelPhone = orderEntity.getHotelTel();
            // Prefix and number are joined by DashJoinUtil. onClick rebuilds the same string for
            // the contact dialog.
            String hotelPhoneWithPrefix = DashJoinUtil.joinWithDash(phonePrefix, hotelPhone);
            mHotelPhoneLayout.setLeftText(hotelPhoneWithPrefix);
        }
        // 联系人电话
        if (mContactPhoneTextView != null) {
            final String contactPhone = orderEntity.getContactPhone();
            String contactPhoneWithPrefix = getString(R.string.label_contact_phone) + contactPhone;
            mContactPhoneTextView.setText(contactPhoneWithPrefix);
        }
        // 联系人姓名
        if (mContactNameTextView != null) {
            final String contactName = orderEntity.getContactPeople();
            String contactNameWithPrefix = getString(R.string.label_contact_name) + contactName;
            mContactNameTextView.setText(contactNameWithPrefix);
        }
        // 入住时间
        if (mComeTimeTextView != null) {
            final String liveInTime = orderEntity.getComeTime();
            String liveInTimeWithPrefix = getString(R.string.label_come_time) + liveInTime;
            mComeTimeTextView.setText(liveInTimeWithPrefix);
        }
        // 优惠券
        if (mCouponTextView != null) {
            final String couponContent = orderEntity.getActivityName();
            // An empty or null activity name shows a fixed fallback text in place of the coupon
            // name.
            String couponWithPrefix = getString(R.string.label_coupon) + (TextUtils.isEmpty(couponContent) ? "未使用" : couponContent);
            mCouponTextView.setText(couponWithPrefix);
        }
        // 最终结算
        if (mFinalPriceTextView != null) {
            final String discountAmount = orderEntity.getRealAmount();
            String finalPriceWithPrefix = getString(R.string.label_final_price) + discountAmount;
            mFinalPriceTextView.setText(finalPriceWithPrefix);
        }
        // 支付方式, 需要查询字典数据
        if (mPayTypeTextView != null) {
            final String payType = orderEntity.getPayType();
            String payTypeWithPrefix = getString(R.string.label_order_pay_type) + TranslationDictionary.translate("payType", payType);
            mPayTypeTextView.setText(payTypeWithPrefix);
        }
        // 订单状态
        if (mOrderStatusTextView != null) {
            final String orderTitleStatus = getString(R.string.label_order_status);
            final String statusMsg = TranslationDictionary.translate("orderStatus", orderEntity.getOrderStatus());
            // Only the translated status is wrapped in the font tag, so Html.fromHtml colors it
            // while the label keeps the view's own color.
            mOrderStatusTextView.setText(Html.fromHtml(orderTitleStatus + "<font color='#ff4d58'>" + statusMsg + "</font>"));
        }
        // 订单编号
        if (mOrderCodeTextView != null) {
            final String orderCode = orderEntity.getOrderNo();
            String orderCodeWithPrefix = getString(R.string.label_order_code) + orderCode;
            mOrderCodeTextView.setText(orderCodeWithPrefix);
        }

        // 是否在线支付
        final boolean isOnlinePaid = orderEntity.isOnline();
        // 是否等待支付
        final int orderStatus = orderEntity.getStatusCode();
        // Waiting-pay needs status 0, and both paid flags need status 1, so waiting-pay never
        // coincides with either paid flag.
        final boolean isWaitingPay = isOnlinePaid && (orderStatus == 0);
        final boolean isPaid = orderStatus == 1;
        final boolean isOfflinePaid = orderEntity.isOffline() && isPaid;
        final boolean isOnlinePaidButWaiting = isOnlinePaid && isPaid;

        // The bar is cleared first so repeated renders do not stack buttons. It is hidden when
        // none of the three cases holds.
        if (mBottomLayout != null) {
            mBottomLayout.setVisibility(View.VISIBLE);
            mBottomLayout.removeAllViews();
            // There are three slots: 0 is the first action, 1 is a divider, 2 is cancel. Waiting
            // online gives [re-order | divider | cancel]; paid offline gives [confirm check-in |
            // divider | cancel].
            if (isWaitingPay || isOfflinePaid) {
                // 确认入住
                // 取消
                // 重新预定
                LinearLayout.LayoutParams weightLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                // The two text buttons share this params object, with zero width and weight 1, so
                // they split equally the width left after the 1 dp divider.
                weightLayoutParams.weight = 1;
                for(int i = 0; i < 3; i++) {
                    // 分割线
                    if (i == 1) {
                        View dividerView = new View(this);
                        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 1), ViewGroup.LayoutParams.MATCH_PARENT);
                        dividerLayoutParams.topMargin = DensityUtil.dp2px(this, 20);
                        dividerLayoutParams.bottomMargin = DensityUtil.dp2px(this, 20);
                        dividerView.setBackgroundColor(ContextCompat.getColor(this, R.color.font_color_3));
                        dividerView.setLayoutParams(dividerLayoutParams);
                        mBottomLayout.addView(dividerView);
                    } else {

                        TextView item = new TextView(this);
                        // isWaitingPay and isOfflinePaid cannot both hold, so the else covers the
                        // offline-paid case, whose first button is the check-in confirmation.
                        if (isWaitingPay) {
                            item.setText(i == 0 ? bookLabel : cancelLabel);
                        } else {
                            item.setText(i == 0 ? deleteLabel : cancelLabel);
                        }
                        // The tag is the label text itself, which onClick compares against the
                        // label fields.
                        item.setTag(item.getText().toString());
                        item.setTextSize(15);
                        item.setTextColor(ContextCompat.getColor(this, R.color.font_color_3));
                        item.setGravity(Gravity.CENTER);
                        item.setLayoutParams(weightLayoutParams);
                        item.setOnClickListener(this);
                        mBottomLayout.addView(item);
                    }
                }
            } else if (isOnlinePaidButWaiting) {
                // 取消订单
                TextView item = new TextView(this);
                item.setText(cancelLabel);
                item.setTag(item.getText().toString());
                item.setTextSize(15);
                item.setTextColor(ContextCompat.getColor(this, R.color.font_color_3));
                item.setGravity(Gravity.CENTER);
                // For an online order with status 1, a single cancel button fills the whole bar.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                item.setLayoutParams(layoutParams);
                item.setOnClickListener(this);
                mBottomLayout.addView(item);
            } else {
                mBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows progress, then sends the check-in confirmation with the access token and order id. The
     * request object is created once and reused. The subscriber gets 2 here, where deleteOrder
     * passes 1.
     */
    final void confirmOrder(String userId, String orderId) {
        loadingHelper.show("确认入住");
        if (confirmRequest == null) {
            confirmRequest = new ConfirmInHouseRequest();
        }
        confirmRequest.setAccessToken(userId);
        confirmRequest.setOrderId(orderId);
        confirmRequest.loadFromRemote(new OrderDetailActionSubscriber(this, 2));
    }

    /**
     * Same flow as confirmOrder but with DeleteOrderRequest. Dismissing the progress dialog
     * cancels the request through onDismiss.
     */
    final void deleteOrder(String userId, String orderId) {
        loadingHelper.show("正在删除订单");
        if (deleteRequest == null) {
            deleteRequest = new DeleteOrderRequest();
        }
        deleteRequest.setAccessToken(userId);
        deleteRequest.setOrderId(orderId);
        deleteRequest.loadFromRemote(new OrderDetailActionSubscriber(this, 1));
    }

    private void initButtonLabels() {
        secondaryLabel = getString(R.string.label_order_pay);
        neutralLabel = getString(R.string.label_deliver_other);
        bookLabel = getString(R.string.label_order_re_order);
        cancelLabel = getString(R.string.btn_cancel);
        // deleteLabel holds the confirm-check-in text. A button with this label opens
        // showConfirmInDialog; it does not delete anything.
        deleteLabel = getString(R.string.label_confirm_check_in);
    }

    private void showConfirmInDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CustomAlterDialog(this);
        }
        confirmDialog.setMessage(getString(R.string.label_comfirm_end_order_hint));
        confirmDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads userId and orderId when the button is pressed, so an order id replaced by
                // onNewIntent is the one confirmed.
                confirmOrder(userId, orderId);
            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onRetry(boolean requireLogin) {
        super.onRetry(requireLogin);

        // The full loading state appears only before an order is available. Later reloads keep the
        // data already on screen.
        if (orderDetail == null) {
            showLoading();
        }

        if (detailRequest == null) {
            detailRequest = new OrderDetailRequest();
        }
        // The same request object is reconfigured each time, so a new orderId from onNewIntent is
        // picked up here.
        detailRequest.setAccessToken(userId).setOrderId(orderId);
        detailRequest.loadFromRemote(new OrderDetailSubscriber(this));
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // A null token opens the login screen, but the click is still handled below.
        final boolean isLogined = userId != null;
        if (!isLogined) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        // Views with a String tag are the generated bottom-bar buttons. Every other view is
        // matched by id against the bound views.
        if (tag != null && tag instanceof String) {
            if (tag.equals(cancelLabel)) {
                if (orderDetail != null) {
                    final Intent cancelIntent = new Intent(this, CancelOrderActivity.class);
                    cancelIntent.putExtra("intent_order_detail_order_id", orderId);
                    // CancelOrderActivity is told the order was paid only when it is online with
                    // status 1, the same condition as the single-cancel bar.
                    final boolean payed = (orderDetail.getStatusCode() == 1) && orderDetail.isOnline();
                    cancelIntent.putExtra("intent_order_payed", payed);
                    startActivity(cancelIntent);
                    // 事件
                    EventTracker.trackEvent(this, "OrderListCancel");
                }
            } else if (tag.equals(bookLabel)) {
                Intent intent = new Intent(this, BookOrderActivity.class);
                intent.putExtra("intent_book_order_order_id", orderId);
                startActivity(intent);
            } else if (tag.equals(deleteLabel)) {
                showConfirmInDialog();
            } else if (tag.equals(neutralLabel)) {

            } else if (tag.equals(secondaryLabel)) {

            }
        } else {
            final int vid = v.getId();
            // mDeleteButton has no tag, so its click lands here. Deletion runs only after the
            // dialog's positive button is pressed.
            if (vid == mDeleteButton.getId()) {
                // 删除订单
                EventTracker.trackEvent(this, "OrderListDelete");
                CustomAlterDialog alterDialog = new CustomAlterDialog(this);
                alterDialog.setMessage("是否确认删除");
                alterDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteOrder(userId, orderId);
                    }
                });
                alterDialog.show();
            } else if (vid == mHotelLayout.getId()) {
                // 跳转 酒店详细页面
                if (orderDetail != null) {
                    final String hotelCode = orderDetail.getHotelCode();
                    if (!TextUtils.isEmpty(hotelCode)) {
                        Intent intent = new Intent(this, HotelDetailActivity.class);
                        intent.putExtra("INTENT_HOTEL_CODE", hotelCode);
                        startActivity(intent);
                    }
                }
            } else if (vid == mHotelAddressLayout.getId()) {
                // 酒店位置
                if (orderDetail != null) {
                    LogUtil.logError("address", orderDetail.getAddress());
                    LogUtil.logError("latlng", orderDetail.getLatLon());
                    // Opens the map with the address, the hotel name and the coordinate string
                    // from the loaded order.
                    ActivityNavigator.openHotelLocation(this, orderDetail.getAddress(), orderDetail.getHotelName(), orderDetail.getLatLon());
                }
            } else if (vid == mHotelPhoneLayout.getId()) {
                // 酒店电话
                if (orderDetail != null) {
                    final String hotelTel = orderDetail.getHotelTel();
                    if (!TextUtils.isEmpty(hotelTel)) {
                        ActivityNavigator.showContactDialog(this, DashJoinUtil.joinWithDash(orderDetail.getPhonePrefix(), hotelTel));
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the required views exist. Binding
        // must come before the listener setup at the end of this method.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. While registered, events reach onEventMainThread.
        EventBus.getDefault().register(this);
        loadingHelper = new ProgressDialogHelper(this);
        loadingHelper.setDismissListener(this);
        setTitleRes(R.string.title_activity_order_detail);
        // Labels are resolved before any render, because both the bottom-bar tags and onClick
        // depend on them.
        initButtonLabels();
        userId = UserSession.getAccessToken(this);
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
            // finish does not end this method, so the rest of the setup still runs. The first load
            // waits for onPostCreate.
            finish();
        }
        orderId = getIntent().getStringExtra("intent_order_detail_order_id");
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show(this, "初始化参数异常");
            finish();
        }

        ptrFrameLayout.setPtrHandler(new OrderDetailRefreshListener(this));

        mHotelLayout.setOnClickListener(this);
        mHotelAddressLayout.setOnClickListener(this);
        mHotelPhoneLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (detailRequest != null) {
            // Only the detail request is cancelled here. Confirm and delete requests are cancelled
            // when the progress dialog is dismissed.
            detailRequest.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal of the progress dialog calls cancel on whichever of the two action
        // requests has been created.
        if (confirmRequest != null) {
            confirmRequest.cancel();
        }
        if (deleteRequest != null) {
            deleteRequest.cancel();
        }
    }

    /**
     * EventBus finds this method by its name and delivers the event on the main thread. Any status
     * change reloads the current order.
     */
    public void onEventMainThread(OrderStatusChangedEvent event) {
        onRetry(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without an order id leaves the current order on screen.
        final String newOrderId = intent.getStringExtra("intent_order_detail_order_id");
        if (!TextUtils.isEmpty(newOrderId)) {
            orderId = newOrderId;
            orderDetail = null;
            onRetry(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first load runs here, after onCreate has set userId, orderId and the refresh
        // handler.
        onRetry(true);
    }
}

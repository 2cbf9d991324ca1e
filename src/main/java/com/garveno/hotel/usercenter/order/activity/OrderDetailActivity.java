/*
 * Shows one order for the user stored in the session: it fetches the order detail from the
 * repository by user id and order id, writes each field into the bound views, and builds a bottom
 * action bar from the order's status and flags. Loads start in onPostCreate and repeat on
 * pull-to-refresh, on a new intent carrying another order id, and on any OrderStatusChangedEvent.
 * A single click listener serves all clickable views, telling bottom buttons apart by their text
 * tags and other views by id. onCreate must set repository, userId and orderId before the first
 * load runs.
 */
package com.garveno.hotel.usercenter.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.garveno.hotel.common.glide.CropCircleTransformation;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.util.PhoneNumUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.hotel.activity.HotelDetailActivity;
import com.garveno.hotel.hourroom.order.activity.BookOrderActivity;
import com.garveno.hotel.usercenter.order.data.entity.OrderDetailEntity;
import com.garveno.hotel.usercenter.order.data.repository.UserOrderRepository;
import com.garveno.hotel.usercenter.order.data.repository.UserOrderRepositoryImpl;
import com.garveno.hotel.usercenter.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.usercenter.user.activity.LoginActivity;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.Subscription;

/**
 * Acts as the click listener for the hotel, address, phone, delete and bottom-bar views, so
 * onClick has to tell them apart by tag or by id.
 */
public class OrderDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Visibility follows detail.f() on each fill; the code text inside it is set whether or not
     * the layout is shown.
     */
    @Bind(R.id.layout_verify_code)
    View mVcodeLayout;

    @Bind(R.id.tv_verify_code)
    TextView mVcodeTextView;
    /**
     * 酒店名称
     */
    @Bind(R.id.tv_hotel_name)
    TextView mHotelNameTextView;
    /**
     * 订单日期
     */
    @Bind(R.id.tv_order_date)
    TextView mOrderDateTextView;
    /**
     * 酒店信息Layout
     */
    @Bind(R.id.layout_hotel)
    View mHotelLayout;
    /**
     * 酒店LOGO
     */
    @Bind(R.id.iv_logo)
    ImageView mHotelLogo;
    /**
     * 房型
     */
    @Bind(R.id.tv_room_name)
    TextView mRoomNameTextView;
    /**
     * 床型
     */
    @Bind(R.id.tv_bed_type)
    TextView mBedTypeTextView;
    /**
     * 价格
     */
    @Bind(R.id.tv_price)
    TextView mPriceTextView;
    /**
     * 连住
     */
    @Bind(R.id.tv_last_hour)
    TextView mLastHourView;
    /**
     * 酒店地址
     */
    @Bind(R.id.itemlayout_address)
    ItemViewLayout mHotelAddressLayout;
    /**
     * 酒店电话
     */
    @Bind(R.id.itemlayout_phone)
    ItemViewLayout mHotelPhoneLayout;

    /**
     * 入住联系人手机
     */
    @Bind(R.id.tv_contact_phone)
    ItemViewLayout mContactPhoneTextView;

    /**
     * 入住联系人名字
     */
    @Bind(R.id.tv_contact_name)
    ItemViewLayout mContactNameTextView;

    /**
     * 预计到店时间
     */
    @Bind(R.id.tv_come_time)
    ItemViewLayout mComeTimeTextView;

    /**
     * 优惠券
     */
    @Bind(R.id.tv_coupon)
    ItemViewLayout mCouponTextView;

    /**
     * 订单价格
     */
    @Bind(R.id.tv_final_price)
    ItemViewLayout mFinalPriceTextView;

    /**
     * 支付方式
     */
    @Bind(R.id.tv_pay_type)
    ItemViewLayout mPayTypeTextView;

    /**
     * 订单状态
     */
    @Bind(R.id.tv_order_status)
    ItemViewLayout mOrderStatusTextView;

    /**
     * 订单号
     */
    @Bind(R.id.tv_order_code)
    ItemViewLayout mOrderCodeTextView;

    /**
     * 底部按钮
     */
    @Bind(R.id.layout_bottom)
    LinearLayout mBottomLayout;

    /**
     * Has no tag, so onClick recognises it by id. It is shown, and given its listener, only when
     * detail.g() returns true.
     */
    @Bind(R.id.ibt_top_navigation_right)
    ImageButton mDeleteButton;

    /**
     * Its handler calls a(true), and both outcomes of a load call d() on it.
     */
    @Bind(R.id.layout_ptr)
    DFBPtrFrameLayout ptrFrameLayout;

    /**
     * Shown with a message before a delete or check-in request, and hidden again by
     * EmptySubscriber on both success and error.
     */
    private ShowLoading loading;

    /**
     * Filled by initLabels. Each label is also the tag of its bottom-bar button, so onClick
     * matches a clicked button by comparing its tag with these strings.
     */
    private String lookCommentLabel, commentOrderLabel, payOrderLabel, cancelOrderLabel, checkInLabel;

    /**
     * Created in onCreate; a(boolean) and the delete and check-in calls use it without a null
     * check.
     */
    UserOrderRepository repository;
    /**
     * Holds the latest detail request so that onDestroy can cancel it; each call to a(boolean)
     * replaces it.
     */
    private Subscription detailSubscription;

    /**
     * Read from the "intent_order_detail_order_id" extra in onCreate, and replaced by onNewIntent
     * when that extra is non-empty.
     */
    private String orderId;
    private String userId;

    /**
     * Null until a load returns data. It is overwritten by every response, even with null, and
     * onClick actions that need it do nothing while it is null.
     */
    private OrderDetailEntity orderDetail;

    /**
     * Created once and reused for every cancel confirmation; confirmDialog plays the same role for
     * check-in.
     */
    private CustomAlterDialog alterDialog;
    private CustomAlterDialog confirmDialog;

    /**
     * Writes each part of detail into its view, skipping views that are null, and then rebuilds
     * the bottom bar from scratch. A null detail changes nothing.
     */
    private void fillOrderDetail(OrderDetailEntity detail) {

        if (detail == null) {
            return;
        }

        if (mDeleteButton != null) {
            boolean canDelete = detail.g();
            LogUtil.logDebug("OrderDetailModel", "" + canDelete);
            if (canDelete) {
                mDeleteButton.setVisibility(View.VISIBLE);
                mDeleteButton.setOnClickListener(this);
                mDeleteButton.setImageResource(R.drawable.ic_delete_black);
            } else {
                mDeleteButton.setVisibility(View.GONE);
            }
        }


        if (mVcodeLayout != null) {

            boolean canVcode = detail.f();
            mVcodeLayout.setVisibility(canVcode ? View.VISIBLE : View.GONE);
            // The text is the verify label, a space, then detail.l(), and it is set even when the
            // layout above is hidden.
            String vcode = getString(R.string.text_order_detail_verify) + " " + detail.l();
            mVcodeTextView.setText(vcode);
        }

        if (mHotelNameTextView != null) {
            mHotelNameTextView.setText(detail.n());
        }

        if (mHotelLogo != null) {
            String logoUrl = detail.C();
            // Loads the logo as a bitmap, applying a center crop and then a circle crop, and shows
            // the circular placeholder until the image arrives.
            Glide.with(this).load(logoUrl).asBitmap()
                    .transform(new BitmapTransformation[]{new CenterCrop(this), new CropCircleTransformation(this)})
                    .placeholder(R.drawable.placeholder_circle_color7)
                    .into(mHotelLogo);
        }

        if (mOrderDateTextView != null) {
            String dateStr = detail.o();
            try {
                // A numeric string is formatted through DateUtil.a. Any other value, such as
                // "abc", throws NumberFormatException and is shown unchanged.
                long time = Long.parseLong(dateStr);
                dateStr = DateUtil.a(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mOrderDateTextView.setText(dateStr);
        }

        if (mRoomNameTextView != null) {
            mRoomNameTextView.setText(detail.p());
        }

        if (mBedTypeTextView != null) {
            // The raw value from q() is looked up under the "bedType" key; payType and orderStatus
            // below use the same lookup with their own keys.
            mBedTypeTextView.setText(BasicDataSession.a("bedType", detail.q()));
        }

        if (mPriceTextView != null) {
            // parsePrice yields 0 for a null or unparsable price, so the view shows a formatted
            // zero instead of failing. MoneyFormatUtil.b then applies the currency symbol to the
            // same view.
            mPriceTextView.setText(MoneyFormatUtil.a(parsePrice(detail.s())));
            MoneyFormatUtil.b(mPriceTextView, getString(R.string.common_price_symbol));
        }

        if (mLastHourView != null) {
            String lastH = detail.r();
            StringBuilder builder = new StringBuilder();
            // With r() returning "3", the text becomes "/3" followed by the hour unit; an empty or
            // null value leaves the view blank.
            if (!TextUtils.isEmpty(lastH)) {
                builder.append("/").append(lastH).append(getString(R.string.common_hour_unit));
            }
            mLastHourView.setText(builder.toString());
        }

        if (mHotelAddressLayout != null) {
            mHotelAddressLayout.setLeftText(detail.t());
        }

        if (mHotelPhoneLayout != null) {
            String phone = detail.v();
            // The number shown combines D() and v() through PhoneNumUtil.a, which is the same
            // combination onClick dials, so the displayed and dialed numbers match.
            mHotelPhoneLayout.setLeftText(PhoneNumUtil.a(detail.D(), phone));
        }

        if (mContactPhoneTextView != null) {
            mContactPhoneTextView.setRightText(detail.w());
        }

        if (mContactNameTextView != null) {
            mContactNameTextView.setRightText(detail.x());
        }

        if (mComeTimeTextView != null) {
            mComeTimeTextView.setRightText(detail.y());
        }

        if (mCouponTextView != null) {
            String couponStr = detail.z();
            // An empty or null coupon value shows a fixed placeholder text instead.
            mCouponTextView.setRightText(TextUtils.isEmpty(couponStr) ? "未使用" : couponStr);
        }

        if (mFinalPriceTextView != null) {
            mFinalPriceTextView.setRightText(MoneyFormatUtil.a(parsePrice(detail.B())));
            // The symbol goes on the inner right-hand TextView, because ItemViewLayout itself is
            // not a TextView.
            MoneyFormatUtil.b(mFinalPriceTextView.getRightTextView(), getString(R.string.common_price_symbol));
        }

        if (mPayTypeTextView != null) {
            mPayTypeTextView.setRightText(BasicDataSession.a("payType", detail.b()));
        }

        if (mOrderStatusTextView != null) {
            mOrderStatusTextView.setRightText(BasicDataSession.a("orderStatus", detail.a()));
        }

        if (mOrderCodeTextView != null) {
            mOrderCodeTextView.setRightText(detail.k());
        }

        boolean needPay, needCheckIn, canCancel;

        int orderStatus = detail.e();

        // needPay needs status 0 and needCheckIn needs status 1, so at most one of the two holds.
        // canCancel shares status 1 with needCheckIn. For example, status 1 with c() and d() both
        // true sets needCheckIn and canCancel, and the first branch below wins, giving check-in
        // plus cancel.
        needPay = detail.c() && orderStatus == 0;

        needCheckIn = detail.d() && orderStatus == 1;

        canCancel = detail.c() && orderStatus == 1;

        if (mBottomLayout != null) {

            // The bar is made visible and emptied on every fill, so a refresh replaces the buttons
            // instead of adding duplicates.
            mBottomLayout.setVisibility(View.VISIBLE);
            mBottomLayout.removeAllViews();
            if (needPay || needCheckIn) {
                // Three children in order: i=0 is the primary action, i=1 is a 1dp divider with
                // 20dp top and bottom margins, and i=2 is the cancel button.
                for (int i = 0; i < 3; i++) {
                    if (i == 1) {
                        View line = new View(this);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 1), ViewGroup.LayoutParams.MATCH_PARENT);
                        params1.topMargin = DensityUtil.dp2px(this, 20);
                        params1.bottomMargin = DensityUtil.dp2px(this, 20);
                        line.setBackgroundColor(ContextCompat.getColor(this, R.color.dh_line_color));
                        line.setLayoutParams(params1);

                        mBottomLayout.addView(line);
                    } else {
                        TextView textView = new TextView(this);
                        String label;
                        // needPay pairs pay with cancel; otherwise needCheckIn holds here and
                        // pairs check-in with cancel.
                        if (needPay) {
                            label = i == 0 ? payOrderLabel : cancelOrderLabel;
                        } else {
                            label = i == 0 ? checkInLabel : cancelOrderLabel;
                        }
                        textView.setText(label);
                        // The tag copies the label so that onClick can map the button back to its
                        // action.
                        textView.setTag(textView.getText().toString());
                        textView.setTextSize(15);
                        textView.setTextColor(ContextCompat.getColor(this, R.color.color6));
                        textView.setGravity(Gravity.CENTER);
                        // Zero width with weight 1 splits the bar equally between the two buttons,
                        // around the fixed-width divider.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.weight = 1;
                        textView.setLayoutParams(params);
                        textView.setOnClickListener(this);

                        mBottomLayout.addView(textView);
                    }
                }
            } else if (canCancel) {
                TextView textView = new TextView(this);
                textView.setText(cancelOrderLabel);
                textView.setTag(textView.getText().toString());
                textView.setTextSize(15);
                textView.setTextColor(ContextCompat.getColor(this, R.color.color6));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setOnClickListener(this);

                mBottomLayout.addView(textView);
            } else {
                // With no action available, the emptied bar is hidden.
                mBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    //确认入住
    private void confirmCheckIn(String userId,String orderId){
        // The result goes to EmptySubscriber(2), which hides loading, shows a toast and, on code
        // 1, posts CONFIRM_ORDER.
        loading.a("确认入住");
        repository.a(userId,orderId).subscribe(new EmptySubscriber(2));
    }

    /**
     * Reuses one dialog, resetting its title, flag and both listeners on each call; it cannot be
     * dismissed with back or an outside touch, so the user must pick a button.
     */
    private void showAlterDialog(boolean isCancel, String title, DialogInterface.OnClickListener confirmClick, DialogInterface.OnClickListener cancelClick) {
        if (alterDialog == null) {
            alterDialog = new CustomAlterDialog(this);
        }

        alterDialog.b(title);
        alterDialog.a(isCancel);
        alterDialog.a(confirmClick);
        alterDialog.b(cancelClick);
        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.setCancelable(false);
        alterDialog.show();
    }

    //删除订单
    private void deleteOrder(String userId,String orderId){
        // EmptySubscriber(1) handles the result; on code 1 it posts DELETE_ORDER and finishes the
        // activity.
        loading.a("正在删除订单");
        repository.b(userId,orderId).subscribe(new EmptySubscriber(1));
    }

    /**
     * Reports a delete or check-in request. action 1 means delete, and every other value takes the
     * check-in messages and event.
     */
    class EmptySubscriber extends Subscriber {

        private int action;

        /**
         * @param action 1 delete order
         *               2 checkIn
         */
        public EmptySubscriber(  int action) {
            this.action = action;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

            // Loading is hidden first, so the spinner clears even though no response arrived.
            loading.a();

            String message = "";
            if (action ==1){
                message="删除订单失败";
            }else{
                message ="确认入住失败";
            }
            DFBToast.a(OrderDetailActivity.this, message);
        }

        @Override
        public void onNext(Object o) {
            // The subscriber is raw, so each item is cast to ApiResponse here before handling.
            handleResponse((ApiResponse<BaseEntity>) o);
        }

        public void handleResponse(ApiResponse<BaseEntity> response){

            loading.a();
            // Only code 1 counts as success. For check-in, the posted event also reaches this
            // activity's onEventMainThread, which reloads the detail.
            if (response != null && response.a() == 1) {

                String message = ""; //操作成功提示语

                if (action ==1){
                    message = "删除订单成功";
                }else{
                    message = "确认入住成功";
                }
                DFBToast.a(OrderDetailActivity.this, message);

                if (action == 1){
                    EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, OrderStatusChangedEvent.EventType.DELETE_ORDER));
                    finish();
                }else{
                    EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, OrderStatusChangedEvent.EventType.CONFIRM_ORDER));
                }
            }

            // Any non-1 code shows the failure text; a null response only hides loading.
            if (response != null && response.a() != 1) {
                DFBToast.a(OrderDetailActivity.this, action ==1 ?"删除订单失败":"确认入住失败");
            }

        }

    }

    /**
     * Must run before any fill, because the bottom-bar buttons and their tags take these strings;
     * onCreate calls it before the first load.
     */
    private void initLabels() {
        lookCommentLabel = getString(R.string.text_order_detail_look_comment);
        commentOrderLabel = getString(R.string.text_order_detail_comment_order);
        payOrderLabel = getString(R.string.text_order_detail_pay_order);
        cancelOrderLabel = getString(R.string.text_order_detail_cancel_order);
        checkInLabel = getString(R.string.text_order_detail_check_in);
    }

    /**
     * Reuses one dialog; its confirm listener reads userId and orderId when clicked, so a later
     * onNewIntent id is used.
     */
    private void showCheckInDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CustomAlterDialog(this);
        }
        confirmDialog.b(getString(R.string.text_confirm_in));
        confirmDialog.a(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmCheckIn(userId, orderId);
            }
        });
        confirmDialog.show();
    }

    /**
     * Loads the current order. e_() is called only while no detail is held, so a refresh of a
     * shown order keeps its content on screen.
     */
    @Override
    protected void a(boolean isFreshing) {
        super.a(isFreshing);

        if (orderDetail == null) {
            e_();
        }

        // Keeping the subscription lets onDestroy cancel it; each load assigns a new one.
        detailSubscription = repository.c(userId, orderId).subscribe(new BaseSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DFBToast.a(OrderDetailActivity.this, "获取订单失败");
                LogUtil.logDebug("onError", e.toString());
                // On error, as on a response, the refresh frame's d() and the activity's d() are
                // called, so both outcomes close the refresh the same way.
                ptrFrameLayout.d();
                OrderDetailActivity.this.d();
            }

            @Override
            public void onNext(Object o) {
                a((ApiResponse<OrderDetailEntity>) o);
            }

            public void a(ApiResponse<OrderDetailEntity> response) {
                super.onNext(response);

                ptrFrameLayout.d();
                if (response == null) {
                    OrderDetailActivity.this.d();
                    DFBToast.a(OrderDetailActivity.this, "获取订单失败");
                } else {

                    // ErrorMessageUtil.a receives every non-null response before its data is read.
                    ErrorMessageUtil.a(OrderDetailActivity.this, response);

                    orderDetail = response.g();

                    if (orderDetail != null) {
                        fillOrderDetail(orderDetail);
                        OrderDetailActivity.this.c();
                    } else {
                        // Codes 1 and 2 without data show no toast; any other code, such as 3,
                        // shows the server text from b(). f() runs in every case where the data is
                        // missing.
                        if (response.a() != 1 && response.a() != 2) {
                            DFBToast.a(OrderDetailActivity.this, response.b());
                        }
                        OrderDetailActivity.this.f();
                    }
                }
            }
        });
    }

    /**
     * Returns 0 for null, and for a string such as "abc" after printing the stack trace; "12.5"
     * gives 12.5.
     */
    public double parsePrice(String str) {
        double price = 0;
        try {
            price = str == null ? 0 : Double.parseDouble(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return price;
    }

    /**
     * Tagged views are bottom-bar buttons and are matched by label. Untagged views are matched by
     * id against the delete button, hotel layout, address and phone. A null userId opens
     * LoginActivity before the tag check runs.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();

        if (userId == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

        if (tag != null && tag instanceof String) {
            if (tag.equals(commentOrderLabel)) {

            } else if (tag.equals(lookCommentLabel)) {

            } else if (tag.equals(payOrderLabel)) {

                // Payment happens in BookOrderActivity, which is given only the order id.
                Intent intent = new Intent(this, BookOrderActivity.class);
                intent.putExtra("intent_book_order_order_id", orderId);
                startActivity(intent);

            } else if (tag.equals(checkInLabel)) {
                showCheckInDialog();
            } else if (tag.equals(cancelOrderLabel)) {

                if (orderDetail != null) {
                    showAlterDialog(false, "是否确认取消订单？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(OrderDetailActivity.this, CancelOrderActivity.class);
                            intent.putExtra("intent_order_detail_order_id", orderId);
                            // The flag repeats the canCancel condition. Cancel shown beside pay
                            // (status 0) sends false, while cancel shown alone or beside check-in
                            // with c() true (status 1) sends true.
                            boolean needRefound = orderDetail.e() == 1 && orderDetail.c();
                            intent.putExtra("intent_order_payed", needRefound);
                            startActivity(intent);
                        }
                    }, null);
                    // The analytics event is logged when the dialog opens, not when the user
                    // confirms.
                    DFBMobclickAgent.a(OrderDetailActivity.this, "OrderListCancel");

                }

            }
        } else {
            int id = v.getId();
            // A fresh dialog is built for each delete click, unlike the reused alterDialog.
            if (id == mDeleteButton.getId()) {
                DFBMobclickAgent.a(OrderDetailActivity.this, "OrderListDelete");
                CustomAlterDialog dialog = new CustomAlterDialog(this);
                dialog.b("是否确认删除");
                dialog.a(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the request starts, so only the loading
                        // indicator is left on screen.
                        dialog.dismiss();
                        deleteOrder(userId,orderId);
                    }
                });
                dialog.show();

            } else if (id == mHotelLayout.getId()) {
                if (orderDetail != null) {
                    // An empty code from m() leaves the click without effect.
                    String code = orderDetail.m();
                    if (!TextUtils.isEmpty(code)) {
                        Intent intent = new Intent(this, HotelDetailActivity.class);
                        intent.putExtra("INTENT_HOTEL_CODE", code);

                        startActivity(intent);
                    }
                }
            } else if (id == mHotelAddressLayout.getId()) {
                if (orderDetail != null) {

                    LogUtil.logDebug("address", orderDetail.t());
                    LogUtil.logDebug("latlng", orderDetail.u());
                    // Passes the address from t(), the name from n() and the value from u() to
                    // UIHelper.a.
                    UIHelper.a(this, orderDetail.t(), orderDetail.n(), orderDetail.u());
                }
            } else if (id == mHotelPhoneLayout.getId()) {
                if (orderDetail != null) {
                    String phone = orderDetail.v();
                    if (!TextUtils.isEmpty(phone)) {
                        // Dials the same PhoneNumUtil.a combination that fillOrderDetail shows,
                        // and does nothing when v() is empty.
                        UIHelper.b(this, PhoneNumUtil.a(orderDetail.D(), phone));
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        ButterKnife.bind(this);

        repository = UserOrderRepositoryImpl.a(this);

        // Registration lets onEventMainThread receive status events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        loading = new ShowLoading(this);
        loading.a(this);

        a(R.string.text_order_detail_title);
        initLabels();

        userId = UserSession.c(this);

        // An empty session id opens LoginActivity and finishes this activity.
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        orderId = getIntent().getStringExtra("intent_order_detail_order_id");

        // A missing order id shows a toast and finishes, since no load could name an order.
        if (TextUtils.isEmpty(orderId)) {
            DFBToast.a(this, "初始化参数异常");
            finish();
        }


        // Pulling down triggers a(true), the same load used by events and new intents.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void a(PtrFrameLayout frame) {
                OrderDetailActivity.this.a(true);
            }
        });

        // These three views get their listener here; the delete button and the bottom-bar buttons
        // get theirs in fillOrderDetail.
        mHotelLayout.setOnClickListener(this);

        mHotelAddressLayout.setOnClickListener(this);
        mHotelPhoneLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops a detail answer from filling the views or loading images after destroy.
        if (detailSubscription != null) detailSubscription.unsubscribe();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * EventBus calls this on the main thread for any OrderStatusChangedEvent, whatever its order
     * id, including the events this activity posts itself.
     */
    public void onEventMainThread(OrderStatusChangedEvent event) {
        a(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A non-empty id switches the page to that order and clears the held detail, so a(true)
        // calls e_() again; an empty id keeps the current order.
        final String newOrderId = intent.getStringExtra("intent_order_detail_order_id");

        if (!TextUtils.isEmpty(newOrderId)) {
            orderId = newOrderId;
            orderDetail = null;
            a(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Starts the first load after onCreate has set the repository and both ids.
        a(true);
    }
}

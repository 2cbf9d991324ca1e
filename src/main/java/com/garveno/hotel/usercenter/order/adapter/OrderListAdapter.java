/*
 * Binds hotel order rows in a list. For each OrderItemEntity, bindItem fills the hotel and room
 * names, dates, price and a rounded, center-cropped Glide thumbnail into views found through the
 * ViewHolder. It then picks the action button, status line and cover overlay from the payment mode
 * (online or offline) and the numeric status code. Label strings and the corner radius are read
 * once in the constructor and reused on every bind. A tap on the action view goes to the listener
 * set through setOnBottomClickListener, with a click type (1 to pay, 2 to check in, 0 otherwise)
 * and the row position, and getItemViewType sorts rows into types 1 and 2.
 */
package com.garveno.hotel.usercenter.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.glide.CropRoundTransformation;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.usercenter.order.data.entity.OrderItemEntity;

public class OrderListAdapter extends ListBaseAdapter<OrderItemEntity> {

    /**
     * Corner radius in pixels, converted from 2dp in the constructor and applied to all four
     * corners of the thumbnail.
     */
    private float cornerRadius;
    /**
     * Localized labels loaded once by initTexts, so bindItem does not read resources again for
     * every row.
     */
    private String commentText;
    private String payText;
    private String checkInText;
    /**
     * 验证码字样
     */
    private String verifyText;

    /**
     * 小时（数量单位）
     */
    private String hourUnit;

    /**
     * 价格带符号的
     */
    private String priceSymbol;

    /**
     * Prefix for the arrival time; bindItem joins it to the time with no separator.
     */
    private String comeTimeText;

    /**
     * Null until setOnBottomClickListener is called; the click handler checks for null, so taps
     * are ignored while no listener is set.
     */
    private OnBottomClickListener bottomClickListener;

    /**
     * Can be called before or after rows are bound, because each click reads this field at the
     * moment of the tap.
     */
    public void setOnBottomClickListener(OnBottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    /**
     * initTexts reads the inherited context field, so it must run after the super call.
     */
    public OrderListAdapter(Context context) {
        super(context, R.layout.item_order_list);
        initTexts();
        cornerRadius = DensityUtil.dp2px(context, 2.0F);
    }

    private void initTexts() {
        commentText = context.getResources().getString(R.string.text_order_detail_comment_order);
        payText = context.getResources().getString(R.string.text_order_detail_pay_order);
        checkInText = context.getResources().getString(R.string.text_order_detail_check_in);
        hourUnit = context.getResources().getString(R.string.common_hour_unit);
        priceSymbol = context.getResources().getString(R.string.common_price_symbol);
        verifyText = context.getResources().getString(R.string.text_order_detail_verify);
        comeTimeText = context.getResources().getString(R.string.text_order_detail_come_time);
    }

    @Override
    public void bindItem(ViewHolder holder, final OrderItemEntity item, final int position) {
        // Views are looked up on every bind through the holder; when the item is null, nothing
        // below runs and the row keeps what the reused view last showed.
        TextView tv_verify_code = holder.findView(R.id.tv_verify_code);
        TextView tv_hotel_name = holder.findView(R.id.tv_hotel_name);
        TextView tv_room_name = holder.findView(R.id.tv_room_name);
        TextView tv_come_time = holder.findView(R.id.tv_come_time);
        TextView tv_price = holder.findView(R.id.tv_price);
        TextView tv_order_time = holder.findView(R.id.tv_order_time);
        ImageView iv_logo = holder.findView(R.id.iv_logo);
        TextView tv_action = holder.findView(R.id.tv_action);
        final TextView tv_cover = holder.findView(R.id.tv_cover);

        if (item != null) {
            // Display name for the status, looked up in the shared basic-data table under the key
            // orderStatus; most status branches show it on the action view.
            String orderStatusName = BasicDataSession.lookup("orderStatus", item
                    .getOrderStatus());
            long orderTime = Long.parseLong(item.getOrderTime());
            String nowStr = DateUtil.formatWithPattern(orderTime, "yyyy-MM-dd");
            // The modify time, formatted with seconds, becomes the status line for checked-in and
            // later statuses; the order time above shows only the date.
            long modifyTime = Long.parseLong(item.getModifyTime());
            String modifyTimeStr = DateUtil.formatWithPattern(modifyTime, "yyyy-MM-dd HH:mm:ss");
            tv_order_time.setText(nowStr);
            String orderStatus = item.getOrderStatus();
            final int status = item.getStatusCode();
            final boolean isCommented = item.isCommented();
            final int payType = item.getPayType();
            final boolean isRefundable = item.isCancellable();

            // Sets the verify-code line early for status-one items; the online and offline
            // branches below may overwrite it.
            if (item.isStatusOne()) {
                tv_verify_code.setText(verifyText + " " + item.getVerifyCode());
            }

            tv_hotel_name.setText(item.getHotelName());
            final String roomName = item.getRoomName();
            final String hour = item.getLastHour();

            // Builds "room / hours unit", for example roomName "Twin" and hour "3" give "Twin / 3
            // " plus hourUnit; an empty or null hour leaves only the room name.
            StringBuilder sb = new StringBuilder();
            sb.append(roomName);

            if (!TextUtils.isEmpty(hour)) {
                sb.append(" / ");
                sb.append(hour + " " + hourUnit);
            }

            tv_room_name.setText(sb.toString());
            tv_room_name.setTextColor(isRefundable ? ColorConstant.TEXT_DEFAULT
                    : ColorConstant.TEXT_DEFAULT);

            final String comeTime = item.getComeTime();
            tv_come_time.setText(comeTimeText + comeTime);
            tv_come_time.setTextColor(isRefundable ? ColorConstant.TEXT_DEFAULT
                    : ColorConstant.TEXT_DEFAULT);

            // Formats the amount as a number when it parses as a double; text that does not parse
            // falls back to trimTrailingZeros on the raw string.
            try {
                tv_price.setText(context.getString(R.string.common_price_symbol)
                        + MoneyFormatUtil.formatMoney(Double.parseDouble(item.getRealAmount())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tv_price.setText(context.getString(R.string.common_price_symbol)
                        + MoneyFormatUtil.trimTrailingZeros(item.getRealAmount()));
            }

            DrawableTypeRequest<String> logoReq = Glide
                    .with(context)
                    .load(item.getPhotoUrl());
            // CenterCrop is passed before the rounding transformation, so the corners are cut from
            // the already cropped image.
            BitmapTransformation bitmapTransformation = new CenterCrop(context);
            logoReq.transform(bitmapTransformation,
                    new CropRoundTransformation(context, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
            logoReq.a(R.drawable.round_rectangle_70black_4dp).into(iv_logo);

            // Stays 0 unless a branch marks the row payable (1) or ready for check-in (2); the
            // listener receives it as the click type.
            int payType1 = 0;
            // Online orders: each handled status sets the action view, the status line and a cover
            // drawable with its alpha, and only status 0 offers payment.
            if(item.isOnline()) {
                //在线支付

                if (status == 0) {
                    //待支付
                    payType1 = 1;
                    tv_action.setVisibility(View.VISIBLE);
                    tv_action.setText(payText);
                    tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list);
                    tv_action.setTextColor(ColorConstant.ACTION_TEXT);
                    tv_verify_code.setText(context.getResources().getString(R.string.wf_order_list_nopay_status));
                    tv_verify_code.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_cover.setBackgroundResource(R.drawable.bg_order_status_nopayed);
                    tv_cover.setAlpha(0.9f);
                } else if (status == 1) {
                    //未入住
                    tv_action.setVisibility(View.VISIBLE);
                    // Statuses 1, 2, 3, 7 and 8 show the looked-up status name on an unfilled
                    // button in default text color.
                    tv_action.setText(orderStatusName);
                    tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                    tv_action.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_verify_code.setText(verifyText + " " + item.getVerifyCode());
                    tv_verify_code.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_cover.setBackgroundResource(R.drawable.bg_order_status_payed_nolived);
                    tv_cover.setAlpha(0.9f);
                } else if (status == 2) {
                    //已入住
                    tv_action.setVisibility(View.VISIBLE);
                    tv_action.setText(orderStatusName);
                    tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                    tv_action.setTextColor(ColorConstant.TEXT_DEFAULT);
                    // From check-in onward, the status line shows the modify time in place of the
                    // verify code.
                    tv_verify_code.setText(modifyTimeStr);
                    tv_verify_code.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_cover.setBackgroundResource(R.drawable.bg_order_status_lived);
                    tv_cover.setAlpha(0.9f);
                } else if (status == 3) {
                    //已经取消
                    tv_action.setVisibility(View.VISIBLE);
                    tv_action.setText(orderStatusName);
                    tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                    tv_action.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_verify_code.setText(modifyTimeStr);
                    tv_verify_code.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_cover.setBackgroundResource(R.drawable.bg_order_status_cancel);
                    // Status 3 gets the faintest cover at 0.5 alpha, against 0.6 for statuses 7
                    // and 8 and 0.9 for the rest.
                    tv_cover.setAlpha(0.5f);
                } else if (status == 7) {
                    tv_action.setVisibility(View.VISIBLE);
                    tv_action.setText(orderStatusName);
                    tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                    tv_action.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_verify_code.setText(modifyTimeStr);
                    tv_verify_code.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_cover.setBackgroundResource(R.drawable.bg_order_status_cancel);
                    tv_cover.setAlpha(0.6f);
                } else if (status == 8) {
                    tv_action.setVisibility(View.VISIBLE);
                    tv_action.setText(orderStatusName);
                    tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                    tv_action.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_verify_code.setText(modifyTimeStr);
                    tv_verify_code.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_cover.setBackgroundResource(R.drawable.bg_order_status_cancel);
                    tv_cover.setAlpha(0.6f);
                } else if (status == 9) {
                    //支付中
                    tv_action.setVisibility(View.VISIBLE);
                    tv_action.setText(orderStatusName);
                    // Status 9 keeps the filled button background, but uses default text color and
                    // leaves the click type at 0.
                    tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list);
                    tv_action.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_verify_code.setText(modifyTimeStr);
                    tv_verify_code.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_cover.setBackgroundResource(R.drawable.bg_order_status_paying);
                    tv_cover.setAlpha(0.9f);
                } else {
                    // Any other online status hides the action view, clears the status line and
                    // cover, and resets alpha to 1 so a reused row does not keep an earlier fade.
                    tv_action.setVisibility(View.GONE);
                    tv_verify_code.setText("");
                    tv_cover.setBackgroundResource(0);
                    tv_cover.setAlpha(1f);
                }
            }else if(item.isOffline()) {
                //线下支付
                if (status == 1) {
                    //未入住
                    payType1 = 2;
                    // Offline status 1 offers check-in with click type 2; no offline status offers
                    // payment.
                    tv_action.setVisibility(View.VISIBLE);
                    tv_action.setText(checkInText);
                    tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list);
                    tv_action.setTextColor(ColorConstant.ACTION_TEXT);
                    tv_verify_code.setText(verifyText + " " + item.getVerifyCode());
                    tv_verify_code.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_cover.setBackgroundResource(R.drawable.bg_order_status_payed_nolived);
                    tv_cover.setAlpha(0.9f);
                } else if (status == 2) {
                    //已入住
                    tv_action.setVisibility(View.VISIBLE);
                    tv_action.setText(orderStatusName);
                    tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                    tv_action.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_verify_code.setText(modifyTimeStr);
                    tv_verify_code.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_cover.setBackgroundResource(R.drawable.bg_order_status_lived);
                    tv_cover.setAlpha(0.9f);
                } else if (status == 8) {
                    tv_action.setVisibility(View.VISIBLE);
                    tv_action.setText(orderStatusName);
                    tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                    tv_action.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_verify_code.setText(modifyTimeStr);
                    tv_verify_code.setTextColor(ColorConstant.TEXT_DEFAULT);
                    tv_cover.setBackgroundResource(R.drawable.bg_order_status_cancel);
                    tv_cover.setAlpha(0.6f);
                }else {
                    // Other offline statuses, and orders that are neither online nor offline, only
                    // hide the action view.
                    tv_action.setVisibility(View.GONE);
                }
            }else {
                tv_action.setVisibility(View.GONE);
            }
            // Copied into a final local so the anonymous listener can capture it; a new listener
            // is set on every bind, so a reused view reports its current row and type.
            final int clickType = payType1;


            tv_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomClickListener != null) {
                        bottomClickListener.onClick(v, clickType, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        OrderItemEntity entity = getItem(position);
        int orderStatus = entity.getStatusCode();
        int type ;
        if (entity.isRefundable()) {
            type = 1;
        } else if (orderStatus == 9 || orderStatus == 3) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * clickType carries payType1 from bindItem, and position is the index the row was bound with.
     */
    public interface OnBottomClickListener {
        void onClick(View v, int clickType, int position);
    }
}

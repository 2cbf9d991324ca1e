/*
 * Binds end-room order rows. For each WFOrderListEntity, bindView loads a rounded, center-cropped
 * thumbnail and fills the check-in and check-out dates, hotel name, room with breakfast label, and
 * price. It then parses the string status into a number and chooses the cover, status line, action
 * text and click type from it. Status 0 leads to a pay action (click type 1), status 1 to check-in
 * (click type 2), and every other status to 0. Taps go to the listener set through
 * setOnBottomClickListener, and getItemViewType gives type 1 or 2 from the same status codes.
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
import com.garveno.hotel.endroom.data.entity.WFOrderListEntity;

public class WFOrderListAdapter extends ListBaseAdapter<WFOrderListEntity> {

    /**
     * Corner radius in pixels, from 2dp, used for all four corners of the thumbnail.
     */
    private float cornerRadius;
    /**
     * Labels read once in the constructor through initTexts and reused on every bind.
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

    private String comeTimeText;

    /**
     * Null until set; clicks are ignored while no listener is set, because the handler checks for
     * null at tap time.
     */
    private OnBottomClickListener bottomClickListener;

    public void setOnBottomClickListener(OnBottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    public WFOrderListAdapter(Context context) {
        // Row layout for end-room orders; initTexts reads the inherited context, so it runs after
        // this call.
        super(context, R.layout.item_endroom_order_list);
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
    public void bindView(ViewHolder holder, final WFOrderListEntity item, final int position) {
        // Views are looked up through the holder on each bind; a null item leaves the reused row
        // unchanged.
        final TextView tv_verify_code = holder.findView(R.id.tv_verify_code);
        TextView tv_hotel_name = holder.findView(R.id.tv_hotel_name);
        TextView tv_room_name = holder.findView(R.id.tv_room_name);
        TextView tv_order_time = holder.findView(R.id.tv_order_time);
        TextView tv_price = holder.findView(R.id.tv_price);
        TextView tv_come_time = holder.findView(R.id.tv_come_time);
        TextView tv_action = holder.findView(R.id.tv_action);
        ImageView iv_logo = holder.findView(R.id.iv_logo);
        final TextView tv_cover = holder.findView(R.id.tv_cover);

        if (item != null) {
            // 加载酒店缩略图
            DrawableTypeRequest<String> logoReq = Glide
                    .with(context)
                    .load(item.getPhotoUrl());
            // Cropping is listed before rounding, so the rounded corners are cut from the cropped
            // image.
            BitmapTransformation bitmapTransformation = new CenterCrop(context);

            logoReq.transform(bitmapTransformation,
                    new CropRoundTransformation(context, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
            // The placeholder drawable shows in iv_logo until the photo arrives.
            logoReq.placeholder(R.drawable.round_rectangle_70black_4dp).into(iv_logo);

            // Check-in and check-out times are parsed as longs, formatted with formatChineseDate,
            // and placed into the intime and outtime string templates.
            tv_order_time.setText(context.getString(R.string.wf_order_list_intime,
                    DateUtil.formatChineseDate(Long.parseLong(item.getInTime()))));
            tv_come_time.setText(context.getString(R.string.wf_order_list_outtime,
                    DateUtil.formatChineseDate(Long.parseLong(item.getOutTime()))));
            tv_hotel_name.setText(item.getHotelName());
            // The " / " separator is always added before the breakfast label, e.g. room "Twin"
            // gives "Twin / " followed by the label looked up under breakfastType.
            tv_room_name.setText(item.getRoomName() + " / "
                    + BasicDataSession.lookup("breakfastType", item.getBreakfastType()));
            // When the amount does not parse as a double, the fallback joins the raw amount text
            // to the symbol unchanged, with no trimming.
            try {
                tv_price.setText(context.getResources().getString(R.string.common_price_symbol)
                        + MoneyFormatUtil.formatMoney(Double.parseDouble(item.getRealAmount())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tv_price.setText(context.getResources().getString(R.string.common_price_symbol)
                        + item.getRealAmount());
            }
            // -1 marks a missing status so that it reaches the final else branch; Integer.valueOf
            // throws for non-numeric text.
            int orderStatus = -1;
            if (!TextUtils.isEmpty(item.getOrderStatus())) {
                orderStatus = Integer.valueOf(item.getOrderStatus());
            }
            // The lookup uses the raw status string, not the parsed number.
            String orderStatusName = BasicDataSession.lookup("orderStatus", item
                    .getOrderStatus());
            // Assigned once in every branch, which the compiler checks, since the anonymous
            // listener captures this final local.
            final int clickType;
            if (orderStatus == 0) {
                // 待付款
                clickType = 1;
                tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list);
                tv_action.setTextColor(ColorConstant.navyInk);
                tv_cover.setBackgroundResource(R.drawable.bg_order_status_nopayed);
                tv_cover.setAlpha(0.9f);
                tv_action.setText(payText);
                // The int overload of setText loads the not-paid text straight from the string
                // resource.
                tv_verify_code.setText(R.string.wf_order_list_nopay_status);
            } else if (orderStatus == 1) {
                // 未入住
                clickType = 2;
                tv_cover.setBackgroundResource(R.drawable.bg_order_status_payed_nolived);
                tv_cover.setAlpha(0.9f);
                // The verify code is filled into a string template here, not joined to the verify
                // label.
                tv_verify_code.setText(context
                                .getString(R.string.wf_order_detail_nolived_status, item.getVerifyCode()));
                tv_action.setText(context.getString(R.string.text_order_detail_check_in));
                tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list);
                tv_action.setTextColor(ColorConstant.navyInk);
            } else if (orderStatus == 2) {
                clickType = 0;
                // 已入住
                tv_cover.setBackgroundResource(R.drawable.bg_order_status_lived);
                tv_cover.setAlpha(0.9f);
                // The modify time is parsed only in branches that show it, so statuses 0, 1 and
                // unlisted values never parse it.
                long modifyTime = Long.parseLong(item.getModifyTime());
                String modifyTimeStr = DateUtil.format("yyyy-MM-dd HH:mm:ss", modifyTime);
                tv_verify_code.setText(modifyTimeStr);
                tv_action.setText(orderStatusName);
                tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                tv_action.setTextColor(ColorConstant.grayDark);
            } else if (orderStatus == 3 || orderStatus == 4
                    || orderStatus == 5 || orderStatus == 6 || orderStatus == 10 || orderStatus == 11) {
                // Statuses 3 to 6, 10 and 11 share the cancelled look with 7 and 8: the cancel
                // cover at 0.6 alpha, with the modify time and status name.
                clickType = 0;
                tv_cover.setBackgroundResource(R.drawable.bg_order_status_cancel);
                tv_cover.setAlpha(0.6f);
                long modifyTime = Long.parseLong(item.getModifyTime());
                String modifyTimeStr = DateUtil.format("yyyy-MM-dd HH:mm:ss", modifyTime);
                tv_verify_code.setText(modifyTimeStr);
                tv_action.setText(orderStatusName);
                tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                tv_action.setTextColor(ColorConstant.grayDark);
            } else if (orderStatus == 7) {
                clickType = 0;
                tv_cover.setBackgroundResource(R.drawable.bg_order_status_cancel);
                tv_cover.setAlpha(0.6f);
                long modifyTime = Long.parseLong(item.getModifyTime());
                String modifyTimeStr = DateUtil.format("yyyy-MM-dd HH:mm:ss", modifyTime);
                tv_verify_code.setText(modifyTimeStr);
                tv_action.setText(orderStatusName);
                tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                tv_action.setTextColor(ColorConstant.grayDark);
            } else if (orderStatus == 8) {
                clickType = 0;
                tv_cover.setBackgroundResource(R.drawable.bg_order_status_cancel);
                tv_cover.setAlpha(0.6f);
                long modifyTime = Long.parseLong(item.getModifyTime());
                String modifyTimeStr = DateUtil.format("yyyy-MM-dd HH:mm:ss", modifyTime);
                tv_verify_code.setText(modifyTimeStr);
                tv_action.setText(orderStatusName);
                tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                tv_action.setTextColor(ColorConstant.grayDark);
            } else if (orderStatus == 9) {
                // Status 9 keeps 0.9 alpha with the paying cover, and the status name appears on
                // an unfilled button with no action.
                clickType = 0;
                // 支付中
                tv_cover.setBackgroundResource(R.drawable.bg_order_status_paying);
                tv_cover.setAlpha(0.9f);
                long modifyTime = Long.parseLong(item.getModifyTime());
                String modifyTimeStr = DateUtil.format("yyyy-MM-dd HH:mm:ss", modifyTime);
                tv_verify_code.setText(modifyTimeStr);
                tv_action.setText(orderStatusName);
                tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                tv_action.setTextColor(ColorConstant.grayDark);
            } else {
                // Unlisted statuses clear the cover and verify code and show the status name, and a
                // tap on the action view reports clickType 0.
                clickType = 0;
                tv_cover.setBackgroundResource(0);
                tv_verify_code.setText("");
                tv_action.setText(orderStatusName);
                tv_action.setBackgroundResource(R.drawable.round_rectangle_order_list_nobg);
                tv_action.setTextColor(ColorConstant.grayDark);
            }

            // A new listener is set on each bind, so a reused view reports the current position
            // and click type.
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
        WFOrderListEntity entity = getItem(position);
        // An empty or null status stays -1, as in bindView. Integer.parseInt throws for a
        // non-numeric status.
        int orderStatus = -1;
        if (!TextUtils.isEmpty(entity.getOrderStatus())) {
            orderStatus = Integer.parseInt(entity.getOrderStatus());
        }
        int type ;
        // Type 1 covers a present, matched status and also statuses 9, 3 to 6, 10 and 11; every
        // other status gets type 2. For example, an unmatched status 2 gives 2 and status 4 gives
        // 1.
        if (orderStatus != -1 && entity.isOrderStatusMatched()) {
            type = 1;
        } else if (orderStatus == 9 || orderStatus == 3 || orderStatus == 4
                || orderStatus == 5 || orderStatus == 6 || orderStatus == 10 || orderStatus == 11) {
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
     * clickType is 1 for pay, 2 for check-in and 0 for every other status, and position is the
     * index the row was bound with.
     */
    public interface OnBottomClickListener {
        void onClick(View v, int clickType, int position);
    }
}

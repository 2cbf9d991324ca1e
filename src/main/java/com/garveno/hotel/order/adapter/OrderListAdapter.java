/*
 * Binds each OrderItemEntity to an item_order_list row. convert fills the hotel, room, arrival,
 * price, payment and status texts, loads the hotel photo through Glide and decides which action
 * button, if any, the row shows. Rows whose item reports isActionable() are drawn in gray with a
 * grayscale photo. The action button reports back through an OnBottomClickListener set by the
 * owner, passing the action type and position chosen during binding, so the owner decides what a
 * tap does. Label strings and the corner radius are resolved once in the constructor.
 */
package com.garveno.hotel.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.config.ThemeColors;
import com.garveno.hotel.common.data.TranslationDictionary;
import com.garveno.hotel.common.glide.GrayscaleTransformation;
import com.garveno.hotel.common.glide.RoundedCornersTransformation;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.view.adapter.DynamicListAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.order.model.entity.OrderItemEntity;

public class OrderListAdapter extends DynamicListAdapter<OrderItemEntity> {

    /**
     * These labels are filled once by initStrings from resources, and every later bind reuses them
     * instead of looking them up per row.
     */
    private String unitLabel;
    private String priceLabel;
    private String timeLabel;
    private String amountLabel;
    private String pendingLabel;
    private String payText;
    private String confirmText;
    /**
     * Null until setOnBottomClickListener is called. It is read at click time, so a listener set
     * after rows are bound still receives taps.
     */
    OnBottomClickListener bottomClickListener;
    /**
     * Radius for the rounded corners: 6 dp converted to pixels for the screen density, computed
     * once in the constructor.
     */
    private float cornerRadius;

    public OrderListAdapter(Context context) {
        super(context, R.layout.item_order_list);
        initStrings();
        cornerRadius = DensityUtil.dp2px(context, 6.0F);
    }

    /**
     * Reads resources through the context field set by the super constructor, so it must run after
     * super().
     */
    private void initStrings() {
        pendingLabel = context.getResources().getString(R.string.order_list_go_pay);
        payText = context.getResources().getString(R.string.order_list_pay_now);
        confirmText = context.getResources().getString(R.string.label_confirm_check_in);
        unitLabel = context.getResources().getString(R.string.label_hour);
        priceLabel = context.getResources().getString(R.string.label_rmb);
        timeLabel = context.getResources().getString(R.string.label_order_vcode);
        amountLabel = context.getResources().getString(R.string.label_come_time);
    }

    @Override
    public void convert(ViewHolder holder, OrderItemEntity orderItem, int position) {

        View pendingContainer = holder.findView(R.id.order_item_pending_container);
        TextView tvPending = (TextView) holder.findView(R.id.order_item_pending);
        TextView tvHotelName = (TextView) holder.findView(R.id.order_item_hotel_name_textview);
        TextView tvRoomName = (TextView) holder.findView(R.id.order_item_room_info_tv);
        TextView tvArrivalTime = (TextView) holder.findView(R.id.order_item_arrival_tv);
        TextView tvPrice = (TextView) holder.findView(R.id.order_item_price);
        TextView tvPayType = (TextView) holder.findView(R.id.order_pay_type_tv);
        ImageView thumb = (ImageView) holder.findView(R.id.order_item_hotel_img);
        TextView tvOrderStatus = (TextView) holder.findView(R.id.order_info_tv);
        TextView tvAction = (TextView) holder.findView(R.id.order_item_action_tv);

        // A null item leaves all of the row's views as they were.
        if (orderItem != null) {
            String status = orderItem.getOrderStatus();
            int orderStatus = orderItem.getStatusCode();
            orderItem.isCommented();
            String payType = orderItem.getPayType();
            boolean isPending = orderItem.isActionable();

            // isPending() shows the verify-code strip, prefixed by timeLabel (the order-vcode
            // string); otherwise the strip is removed from layout.
            if (orderItem.isPending()) {
                pendingContainer.setVisibility(View.VISIBLE);
                tvPending.setText(timeLabel + " " + orderItem.getVerifyCode());
            } else {
                pendingContainer.setVisibility(View.GONE);
            }
            tvHotelName.setText(orderItem.getHotelName());
            // The local isPending holds isActionable(), not isPending(); it picks gray for every
            // text here and the grayscale photo below.
            tvHotelName.setTextColor(isPending ? ThemeColors.gray : ThemeColors.darkText);

            String roomName = orderItem.getRoomName();
            String bookHours = orderItem.getLastHour();
            StringBuilder roomInfo = new StringBuilder();
            roomInfo.append(roomName);
            // Hours are appended only when present: room "Deluxe" with hours "3" gives "Deluxe • 3
            // " plus unitLabel, while empty hours leave just "Deluxe".
            if (!TextUtils.isEmpty(bookHours)) {
                roomInfo.append(" • ");
                roomInfo.append(bookHours + " " + unitLabel);
            }
            tvRoomName.setText(roomInfo.toString());
            tvRoomName.setTextColor(isPending ? ThemeColors.gray : ThemeColors.mediumGray);

            String arrivalTime = orderItem.getComeTime();
            // amountLabel holds the come-time string, so this reads as that label, a space, then
            // the arrival time.
            tvArrivalTime.setText(amountLabel + " " + arrivalTime);
            tvArrivalTime.setTextColor(isPending ? ThemeColors.gray : ThemeColors.mediumGray);

            String priceValue = orderItem.getRealAmount();
            // There is no separator: priceLabel is followed directly by the entity's real amount.
            tvPrice.setText(priceLabel + priceValue);
            tvPrice.setTextColor(isPending ? ThemeColors.gray : ThemeColors.darkText);

            // Pay type and, further down, order status are shown through TranslationDictionary
            // lookups keyed by category name.
            tvPayType.setText(TranslationDictionary.translate("payType", payType));
            tvPayType.setTextColor(isPending ? ThemeColors.gray : ThemeColors.mediumGray);

            // Transformations run in array order. CenterCrop always runs first, grayscale comes next only
            // for gray-style items, and rounding runs last.
            DrawableRequestBuilder<String> glide = Glide.with(context).load(orderItem.getPhotoUrl());
            if (isPending) {
                glide.transform(new BitmapTransformation[]{new CenterCrop(context),
                        new GrayscaleTransformation(context),
                        new RoundedCornersTransformation(context, cornerRadius)});
            } else {
                glide.transform(new BitmapTransformation[]{new CenterCrop(context),
                        new RoundedCornersTransformation(context, cornerRadius)});
            }
            glide.placeholder(R.drawable.hotel_logo_default)
                    .into(thumb);

            tvOrderStatus.setText(TranslationDictionary.translate("orderStatus", status));
            int actionType = 0; // 0 for none, 1 for book, 2 for confirm, 3 for comment
            // Only two cases show a button. An online order at status code 0 gets pendingLabel and
            // type 1, and an offline order at code 1 gets confirmText and type 2; every other
            // combination hides it and keeps type 0.
            if (orderItem.isOnline()) {
                if (orderStatus == 0) {
                    tvAction.setVisibility(View.VISIBLE);
                    tvAction.setText(pendingLabel);
                    actionType = 1;
                } else {
                   tvAction.setVisibility(View.GONE);
                }
            } else if (orderItem.isOffline()) {
                if (orderStatus == 1) {
                    tvAction.setVisibility(View.VISIBLE);
                    tvAction.setText(confirmText);
                    actionType = 2;
                } else {
                    tvAction.setVisibility(View.GONE);
                }
            } else {
                tvAction.setVisibility(View.GONE);
            }
            // Copied to finals for the anonymous listener. A new listener is set on each bind, so
            // a recycled row never fires with the previous row's type or position.
            final int finalActionType = actionType;
            final int finalPosition = position;
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomClickListener != null) {
                        bottomClickListener.onClick(v, finalActionType, finalPosition);
                    }
                }
            });
        }
    }

    public void setOnBottomClickListener(OnBottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    /**
     * Implemented by the adapter's owner; actionType carries the code chosen in convert, and
     * position is the adapter position of the row.
     */
    public interface OnBottomClickListener {

        void onClick(View view, int actionType, int position);
    }
}

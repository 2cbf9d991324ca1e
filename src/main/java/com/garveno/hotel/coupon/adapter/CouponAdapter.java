/*
 * Binds CouponItemEntity rows into the cell_common_coupon_item layout. Each cell's colors and
 * icons depend on two inputs. The first is whether the coupon is a cash deduction, found by
 * matching its activity type against CouponType.CASHDEDUCTION's code. The second is the
 * adapter-wide available flag set through setAvailable. Available cash coupons use yellow, other
 * available coupons blue, and unavailable coupons of either kind gray.
 */
package com.garveno.hotel.coupon.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.config.ThemeColors;
import com.garveno.hotel.common.view.adapter.DynamicListAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.coupon.CouponType;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;

public class CouponAdapter extends DynamicListAdapter<CouponItemEntity> {
    /**
     * One flag covers the whole adapter, not each item. It defaults to true, so a list of
     * unavailable coupons needs setAvailable(false) before its rows bind.
     */
    private boolean available = true;

    public CouponAdapter(Context context) {
        super(context, R.layout.cell_common_coupon_item);
    }

    @Override
    public void convert(ViewHolder holder, CouponItemEntity item, int position) {
        ViewGroup mContainer = (ViewGroup) holder.findView(R.id.llContainer);
        TextView tvPayNum = (TextView) holder.findView(R.id.tvPayNum);
        TextView tvYuan = (TextView) holder.findView(R.id.tv_yuan);
        TextView tvName = (TextView) holder.findView(R.id.tvName);
        TextView tvDate = (TextView) holder.findView(R.id.tvDate);
        ImageView iv = (ImageView) holder.findView(R.id.iv);
        // A null item leaves the cell's views as they were.
        if (item != null) {
            String name = item.getActivityName();
            String startTime = item.getStartTime();
            String endTime = item.getEndTime();
            String type = item.getActivityType();
            String payNum = item.getPayNum();
            // Any other type, null included, gets the phone-call styling. Calling equals on the
            // constant's code keeps a null type from throwing.
            boolean isCash = CouponType.CASHDEDUCTION.code.equals(type);
            if (isCash) {
                mContainer.setBackgroundResource(available ? R.drawable
                        .selector_yellow_available_bg : R.drawable.selector_gray_available_bg);
                iv.setImageResource(available ? R.drawable.icon_cash_available : R.drawable
                        .icon_cash_unavailable);
            } else {
                mContainer.setBackgroundResource(available ? R.drawable
                        .selector_blue_available_bg : R.drawable.selector_gray_available_bg);
                iv.setImageResource(available ? R.drawable.icon_phone_available : R.drawable
                        .icon_phone_unavailable);
            }
            tvPayNum.setText(payNum);
            tvPayNum.setTextColor(available ? isCash ? ThemeColors.highlightYellow : ThemeColors.skyBlue
                    : ThemeColors.gray);
            tvYuan.setTextColor(available ? isCash ? ThemeColors.highlightYellow : ThemeColors.skyBlue
                    : ThemeColors.gray);
            tvName.setText(name);
            tvName.setTextColor(available ? ThemeColors.mediumGray : ThemeColors.gray);
            // Joins the two times with a hyphen, for example start "a" and end "b" give "a-b"; a
            // null time is appended as the text "null".
            tvDate.setText(new StringBuilder().append(startTime).append("-").append(endTime).toString());
            tvDate.setTextColor(available ? ThemeColors.mediumGray : ThemeColors.gray);
        }
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}

/*
 * Binds coupon entities into rows styled by two factors: whether the coupon is a cash deduction
 * according to CouponType's code, and the available flag. When available, cash coupons get yellow
 * styling and a cash icon, and all other kinds get blue styling with a phone icon. When not
 * available, every row is grey with grey icons.
 */
package com.garveno.hotel.usercenter.coupon.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.usercenter.coupon.CouponType;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;

/**
 * 优惠券列表适配器
 */
public class CouponListAdatper extends ListBaseAdapter<CouponItemEntity> {

    //是否是可用的活动
    private boolean available;

    @Override
    public void convert(ViewHolder holder, CouponItemEntity item, int position) {
        ViewGroup layoutCoupon = (ViewGroup) holder.findView(R.id.layout_coupon_item);
        TextView tvCouponPrice = (TextView) holder.findView(R.id.tv_coupon_price);
        TextView tvPriceSymbol = (TextView) holder.findView(R.id.tv_price_symbol);
        TextView tvCouponName = (TextView) holder.findView(R.id.tv_coupon_name);
        TextView tvCouponTime = (TextView) holder.findView(R.id.tv_coupon_time);
        ImageView ivCouponType = (ImageView) holder.findView(R.id.iv_coupon_type);
        if(item != null){
            String activityName = item.getActivityName();
            String startTime = item.getStartTime();
            String endTime = item.getEndTime();
            String activityType = item.getActivityType();
            String payNum = item.getPayNum();
            // Only an exact match on the cash deduction code counts, so a null or unknown activity
            // type gets the phone-recharge styling.
            boolean isCashDeduction = CouponType.CASHDEDUCTION.code.equals(activityType);
            //设置优惠券布局的背景
            if(isCashDeduction){
                layoutCoupon.setBackgroundResource(available?R.drawable.bg_coupon_yellow:R.drawable.bg_coupon_gray);
                ivCouponType.setImageResource(available?R.drawable.img_coupon_cash:R.drawable.img_coupon_cash_gray);
            }else{
                layoutCoupon.setBackgroundResource(available?R.drawable.bg_coupon_blue:R.drawable.bg_coupon_gray);
                ivCouponType.setImageResource(available?R.drawable.img_coupon_phone:R.drawable.img_coupon_phone_gray);
            }
            tvCouponPrice.setText(payNum);
            // The price and its separate symbol view share one colour: yellow or blue by kind when
            // available, and light grey otherwise.
            tvCouponPrice.setTextColor(available?(isCashDeduction?ColorConstant.yellowBright:ColorConstant.blueLight):ColorConstant.grayLight);
            tvPriceSymbol.setTextColor(available?(isCashDeduction?ColorConstant.yellowBright:ColorConstant.blueLight):ColorConstant.grayLight);
            tvCouponName.setText(activityName);
            tvCouponName.setTextColor(available?ColorConstant.grayMid:ColorConstant.grayLight);
            StringBuilder builder = new StringBuilder();
            // A null start or end time is appended as the text "null".
            tvCouponTime.setText(builder.append(startTime).append(" ～ ").append(endTime).toString());
            tvCouponTime.setTextColor(available?ColorConstant.grayMid:ColorConstant.grayLight);
        }
    }

    /**
     * Passes a null context and layout id 0 to the base adapter.
     */
    protected CouponListAdatper() {
        super(null, 0);
    }
}

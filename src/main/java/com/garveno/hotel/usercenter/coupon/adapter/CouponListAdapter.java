/*
 * Binds coupon entities into item_coupon_list rows, choosing background, colours, labels and a
 * status badge from three flags. choiceMode, or a coupon that is usable for the current order,
 * gives the highlighted look; otherwise the row is greyed. In orderMode only the row whose codeId
 * matches selectedCouponId shows a tick, plain choice mode shows no badge, and the default mode
 * marks each row as used or expired. setSelectedCouponId refreshes the list, while the two mode
 * setters do not.
 */
package com.garveno.hotel.usercenter.coupon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;

/**
 * 优惠券列表适配器
 */
public class CouponListAdapter extends ListBaseAdapter<CouponItemEntity> {

    //当前选中的优惠券Id
    private String selectedCouponId;
    //是否是选择模式
    private boolean choiceMode = false;
    //是否是订单选择优惠券模式
    private boolean orderMode = false;

    public CouponListAdapter(Context context) {
        super(context,R.layout.item_coupon_list);
    }

    @Override
    public void bindView(ViewHolder holder, CouponItemEntity item, int position) {
        ViewGroup layoutCoupon = (ViewGroup) holder.findView(R.id.layout_coupon_item);
        TextView tvCouponPrice = (TextView) holder.findView(R.id.tv_coupon_price);
        TextView tvCouponName = (TextView) holder.findView(R.id.tv_coupon_name);
        TextView tvCouponTime = (TextView) holder.findView(R.id.tv_coupon_time);
        TextView tvCouponType = (TextView) holder.findView(R.id.tv_coupon_type);
        ImageView ivStatus = (ImageView) holder.findView(R.id.iv_status);
        TextView tvLastPay = (TextView) holder.findView(R.id.tv_coupon_minmoney);
        // A null item leaves the recycled views as they were from their previous binding.
        if(item != null){
            String activityName = item.getActivityName();
            String startTime = item.getStartTime();
            String endTime = item.getEndTime();
            String payNum = item.getPayNum();
            String codeStatus =  item.getStatus();
            String hotelSellType = item.getHotelSellType();
            String lastPay = item.getLowestPay();
            //优惠券是否可用
            boolean availabel = orderMode && "canUse".equals(codeStatus);
            // H and L select string resources; any other value, including null, shows the generic
            // label.
            if("H".equals(hotelSellType)){
                tvCouponType.setText(context.getResources().getString(R.string.text_tab_hotel));
            }else if("L".equals(hotelSellType)){
                tvCouponType.setText(context.getResources().getString(R.string.text_tab_endroom));
            }else{
                tvCouponType.setText("通用");
            }
            if(TextUtils.isEmpty(lastPay)){
                tvLastPay.setVisibility(View.GONE);
            }else{
                // A minimum spend of zero or less hides the label, and a positive value shows it
                // with trailing zeros trimmed. An unparsable value is only logged, leaving the
                // label as it was left by this view's last binding.
                try{
                    float floatPay = Float.parseFloat(lastPay);
                    if(floatPay <= 0){
                        tvLastPay.setVisibility(View.GONE);
                    }else{
                        tvLastPay.setVisibility(View.VISIBLE);
                        tvLastPay.setText("满"+ MoneyFormatUtil.trimTrailingZeros(lastPay)+"元可用");
                    }
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }
            }
            //设置优惠券布局的背景
            layoutCoupon.setBackgroundResource((choiceMode||availabel)?R.drawable.bg_coupon_item_yellow:R.drawable.bg_coupon_item_gray);
            tvCouponPrice.setText(payNum);
            // The currency symbol is prepended to the text already set, so setText must come
            // first.
            MoneyFormatUtil.prependText(tvCouponPrice, context.getString(R.string.common_price_symbol));
            tvCouponPrice.setTextColor((choiceMode||availabel)?ColorConstant.orange:ColorConstant.graySlate);
            tvCouponName.setText(activityName);
            tvCouponName.setTextColor((choiceMode||availabel)?ColorConstant.grayCharcoal:ColorConstant.graySlate);
            StringBuilder builder = new StringBuilder();
            String timeinfo = builder.append(startTime).append(" ～ ").append(endTime).toString();
            // In order mode, an unusable coupon shows a note that it can't be used for this order
            // instead of its validity period.
            tvCouponTime.setText(orderMode&&!availabel?"当前订单无法使用":timeinfo);
            tvCouponTime.setTextColor((choiceMode||availabel)?ColorConstant.graySlate:ColorConstant.grayMid);
            if(orderMode){//是订单选择模式
                // Rows are matched by codeId, and an empty selected id matches no row.
                if(!TextUtils.isEmpty(selectedCouponId)&&selectedCouponId.equals(item.getCodeId())){//优惠券Id一样，已选中
                    ivStatus.setImageResource(R.drawable.img_coupon_item_selected);
                    ivStatus.setVisibility(View.VISIBLE);
                }else{
                    ivStatus.setVisibility(View.GONE);
                }
            }else if(choiceMode){//是选择模式（非订单）
                ivStatus.setVisibility(View.GONE);
            }else{//非订单非选择状态，正常模式
                // In this mode, any status other than used is shown as expired.
                if("used".equals(codeStatus)){//已使用
                    ivStatus.setImageResource(R.drawable.img_coupon_item_used);
                }else{//已过期
                    ivStatus.setImageResource(R.drawable.img_coupon_item_expired);
                }
                ivStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置已选择的优惠券
     * @param id
     */
    public void setSelectedCouponId(String id){
        // Redraws all rows so the tick moves to the newly matching row.
        this.selectedCouponId = id;
        notifyDataSetChanged();
    }

    /**
     * 设置是否是订单选择模式
     * @param orderMode
     */
    public void setOrderMode(boolean orderMode) {
        // Enabling order mode clears choiceMode, and turning it off leaves choiceMode unchanged.
        this.orderMode = orderMode;
        if(orderMode){
            choiceMode = false;
        }
    }

    /**
     * 设置是否是选择模式
     * @param choiceMode
     */
    public void setChoiceMode(boolean choiceMode) {
        this.choiceMode = choiceMode;
        if(orderMode){

        }
    }
}

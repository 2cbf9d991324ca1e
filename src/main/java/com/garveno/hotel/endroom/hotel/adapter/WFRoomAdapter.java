/*
 * Binds one room row per RoomsEntity on a hotel detail screen. Each row has a picture, the name,
 * the bed type with breakfast, a price block chosen by price type, a booking button styled by
 * status, and a stay-length label. The price shown depends on count, the number of hours to stay,
 * which is set through setCount and redraws every row. calculatePrice adds an overtime charge for
 * each hour above the room's lowest hour count. The button opens the order confirmation screen
 * with the room and hotel ids and records an analytics event.
 */
package com.garveno.hotel.endroom.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.endroom.data.entity.WFHotelDetailEntity;
import com.garveno.hotel.endroom.order.ConfirmOrderActivity;

import java.util.HashMap;

public class WFRoomAdapter extends ListBaseAdapter<WFHotelDetailEntity.RoomsEntity> {
    /**
     * Passed to the order screen as the hotel id. It stays null when the layout-id constructor is
     * used.
     */
    private String hotelId;
    /**
     * Zero until setCount is called, so every room starts at its lowest hour count.
     */
    private int count;  //住几小时

    public WFRoomAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }


    public WFRoomAdapter(Context context, String  hotelCode) {
        this(context, R.layout.item_endroom_hotel_detail_list_room);
        this.hotelId = hotelCode;
    }


    //计算，超出最低钟时价格拼接
    private  String calculatePrice( String price,String lowhour,String lowPrice){

        // Null or unparseable strings fall back to 0, with the stack trace printed.
        // Integer.parseInt also throws NumberFormatException for null, so a null lowhour becomes 0
        // as well.
        double over=0;
        try {
            over= price == null ? 0 : Double.parseDouble(price);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        double  sellPrice=0;
        try {
            sellPrice= lowPrice == null ? 0 : Double.parseDouble(lowPrice);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        int  lowestHourCount=0;
        try {
            lowestHourCount=Integer.parseInt(lowhour);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // Example: with count 5, lowhour "3", price "20" and lowPrice "100", the result is
        // (5-3)*20+100 = 140, formatted by formatMoneyTrimmed. With count 3 or less, the lowPrice
        // string is returned unchanged.
        if(count>lowestHourCount){
            double calculate=(count - lowestHourCount)* over; //超出最低小时部分价格
            double  money=calculate+sellPrice;       //加上最低小时的价格
            return  MoneyFormatUtil.formatMoneyTrimmed(money);
        }else {
            return  lowPrice;
        }
    }

    /**
     * Redraws the list so that each row recomputes its price and duration for the new hour count.
     */
    public void setCount(int count){
        this.count=count;
        notifyDataSetChanged();
    }
    @Override
    public void bindView(ViewHolder viewHolder, final WFHotelDetailEntity.RoomsEntity entity, int position) {


        //图片
        ImageView iv_room_logo = (ImageView) viewHolder.findView(R.id.iv_room_logo);
        TextView tv_sellTime = (TextView) viewHolder.findView(R.id.tv_sell_time);
        TextView tv_count = (TextView) viewHolder.findView(R.id.tv_count);
        TextView tv_room_name = (TextView) viewHolder.findView(R.id.tv_room_name);
        TextView tv_room_type = (TextView) viewHolder.findView(R.id.tv_room_type);
        TextView tv_price_detail = (TextView) viewHolder.findView(R.id.tv_price_detail);
        TextView tv_price = (TextView) viewHolder.findView(R.id.tv_price);
        TextView tv_price_left = (TextView) viewHolder.findView(R.id.tv_price_left);
        final TextView tv_action = (TextView) viewHolder.findView(R.id.tv_action);
        TextView tv_duration = (TextView) viewHolder.findView(R.id.tv_duration);
        // Glide shows the default picture until the room image loads. No crop transform is applied
        // here.
        Glide.with(context).load(entity.getImage()).placeholder(R.drawable.wf_default_pic).into(iv_room_logo);
        tv_room_name.setText(entity.getName());              //房间名字
        tv_room_type.setText(entity.getBedType());          //房间床位类型
        final String breakfast = entity.getBreakfast();
        // Breakfast text, when present, is appended to the bed type after a slash.
        if (!TextUtils.isEmpty(breakfast)) {                 //是否含早餐
            tv_room_type.append("/" + breakfast);
        }





        String over_sale_price = entity.getOverSalePrice();  //超过时间所要补得价格
        final String lowhour = entity.getLowestHour();  //最少住几小时
        final String lowestPrice = entity.getLowestPrice();   //最低小时价格
        StringBuilder sb = new StringBuilder(); //显示在最低小时的格式
        String symbo=context.getString(R.string.common_price_symbol);
        // Produces two lines: the lowest price for the lowest hours, then the overtime price per
        // hour. Only the LP branch displays it.
        sb.append(symbo)
                .append(MoneyFormatUtil.formatMoney(lowestPrice))
                .append("/").append(lowhour).append("小时\n")      //最低小时
                .append("超时"+symbo).append( MoneyFormatUtil.formatMoney(over_sale_price)).append("/小时");             //超出时间部分按小时计算的钱


        //超出小时的价格
        final String formatOverprice=  calculatePrice(over_sale_price,lowhour,lowestPrice);


        /* 设置价格显示 */
        String priceType = entity.getPriceType();
        String replacePriceText = entity.getReplacePriceText(); //RP显示

        // LP and RP both show the count-adjusted price in bold, and RP adds the replacement text
        // on the left. Any other type shows that text alone, not in bold, with the entity's price
        // description above it.
        if ("LP".equals(priceType)) {
            tv_price_detail.setText(sb.toString());  //轮播价的字符
            tv_price.setText(symbo+ MoneyFormatUtil.formatMoney(formatOverprice));
            tv_price.getPaint().setFakeBoldText(true);
            tv_price_left.setVisibility(View.GONE);

        } else{ //FP,RP当作FP处理
            tv_price_detail.setText(entity.getShowPriceDesc());        //按时显示

            if("RP".equals(priceType)){            //RP

                tv_price.setText(symbo+ MoneyFormatUtil.formatMoney(formatOverprice));
                tv_price.getPaint().setFakeBoldText(true);
                tv_price_left.setVisibility(View.VISIBLE);
                tv_price_left.setText(replacePriceText);
            }else{                                //FP
                tv_price_left.setVisibility(View.GONE);
                tv_price.setText(replacePriceText);
                tv_price.getPaint().setFakeBoldText(false);
            }

        }

        String status = entity.getStatus(); //售卖状态
        boolean isSq = "SQ".equals(status);
        boolean isOFF = "OFF".equals(status);

        // SQ and OFF disable the button and give it their own label, colour and background. Any
        // other status enables booking.
        if (isSq) {
            tv_action.setText(R.string.wf_text_hotel_room_sq);
            tv_action.setEnabled(false);
            tv_action.setTextColor(ColorConstant.navyInk);
            tv_action.setBackgroundResource(R.drawable.bg_wf_round_dp2_gray);
        } else if (isOFF) {
            tv_action.setText(R.string.wf_text_hotel_room_jqqd);
            tv_action.setEnabled(false);
            tv_action.setTextColor(ColorConstant.whiteCream);
            tv_action.setBackgroundResource(R.drawable.bg_wf_round_dp2_black);
        } else {
            tv_action.setText(R.string.wf_text_hotel_room_yd);  //预定
            tv_action.setEnabled(true);
            tv_action.setTextColor(ColorConstant.navyInk);
            tv_action.setBackgroundResource(R.drawable.bg_wf_round_dp2_yellow);
        }
        final String roomId = entity.getRoomId();    //房间ID
        // The click starts the order screen from the view's own context. It passes the captured
        // room id and the current hotelId, then logs the room name.
        tv_action.setOnClickListener(new View.OnClickListener() {   //预定点击事件
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ConfirmOrderActivity.class);
                intent.putExtra("INTENT_BOOK_ORDER_PRICE_ID_STR", roomId);
                intent.putExtra("INTENT_BOOK_ORDER_HOTEL_ID_STR", hotelId);
                v.getContext().startActivity(intent);
                //友盟事件 - 在酒店详情页面 - 房型列表 - 点击预订
                HashMap<String, String> map = new HashMap<>();
                map.put("HotelDetail_RoomReserve", entity.getName());   //房间名称
                DFBMobclickAgent.onEventMap(context, "HotelDetailsReserve", map);

            }
        });


        /*设置住几小时展示 */
        int lowestHourCount=0;
        try {
            lowestHourCount = Integer.parseInt(lowhour);   //最少住几小时
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        StringBuilder sb_count = new StringBuilder();
        sb_count.append("(");
        // The label uses the larger of count and the lowest hour count. For example, count 2 with
        // lowhour "3" shows "(3", the hour unit and ")".
        if(count<lowestHourCount){     //住了的小时小于最少住几小时
            sb_count.append(lowestHourCount);
        }else{
            sb_count.append(count);
        }
        sb_count.append(context.getString(R.string.common_hour_unit))
                .append(")");
        tv_duration.setText(sb_count.toString());

        // Only LP rows show the button, and OFF hides it even on those rows. The SQ and enabled
        // styles set above are therefore visible only on LP rows.
        if ("LP".equals(priceType)) {
            tv_action.setVisibility(isOFF ? View.GONE : View.VISIBLE); //轮播显示预定按钮
        } else {
            tv_action.setVisibility(  View.GONE);     //按时的不显示预定
        }
    }


}

/*
 * Binds one hotel card per HotelsEntity in a list. Each card has an image pager with a tab
 * indicator, the name, the bed type, a price block chosen by price type, and a line with the
 * status and distance. One ItemClickListener per card serves both the row and the pager pages. It
 * opens the hotel detail screen with the hotel code and records an analytics event. A
 * ViewPagerListener records an event each time a new image page is selected. Both listeners keep
 * the entity they were created with, so each bind replaces them.
 */
package com.garveno.hotel.endroom.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.session.WFCitySelectedSession;
import com.garveno.hotel.common.util.MapUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.common.view.myviewpager.RecommendViewPagerAdapter;
import com.garveno.hotel.common.view.viewpager.SlidingTabLayout;
import com.garveno.hotel.endroom.data.entity.WFHomeEntity;
import com.garveno.hotel.endroom.hotel.activity.WFHotelDetailActivity;

public class WFHomeAdapter extends ListBaseAdapter<WFHomeEntity.HotelsEntity> {

    public WFHomeAdapter(Context context) {
        this(context, R.layout.item_endroom_hotel);
    }

    public WFHomeAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void bindView(ViewHolder viewHolder, WFHomeEntity.HotelsEntity entity, final int position) {
        // Nothing is bound for a null entity.
        if (entity != null) {
            View top_divider = viewHolder.findView(R.id.divider);
            TextView hotel_name = (TextView) viewHolder.findView(R.id.hotel_name);//酒店名称
            ViewPager viewPager = (ViewPager) viewHolder.findView(R.id.viewPager);
            TextView tv_describe = (TextView) viewHolder.findView(R.id.tv_describe);
            TextView tv_bed_type = (TextView) viewHolder.findView(R.id.tv_bed_type);
            TextView tv_price = (TextView) viewHolder.findView(R.id.tv_price);
            TextView tv_price_left = (TextView) viewHolder.findView(R.id.tv_price_left);
            TextView tv_price_qi = (TextView) viewHolder.findView(R.id.tv_price_qi);
            TextView tv_sell_status = (TextView) viewHolder.findView(R.id.tv_sell_status);
            SlidingTabLayout sliding_tabs = (SlidingTabLayout) viewHolder.findView(R.id.sliding_tabs);
            ImageView placeImage = (ImageView) viewHolder.findView(R.id.placeImage);

            // A new pager adapter is built on every bind from entity.getImages(), which must be
            // non-null because its size is read below.
            RecommendViewPagerAdapter pagerAdapter = new RecommendViewPagerAdapter(context, entity.getImages());
            viewPager.setAdapter(pagerAdapter);
            // Clearing first keeps a recycled row from collecting listeners from earlier hotels.
            // Without it, one swipe would log an event for every hotel the row had shown.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPagerListener(entity));

            //没图片时显示空图片
            if (entity.getImages().size() == 0) {
                placeImage.setVisibility(View.VISIBLE);
            } else {
                placeImage.setVisibility(View.GONE);
            }

            // The same listener goes to the whole row and to the pager adapter, so tapping either
            // one opens the same hotel.
            ItemClickListener itemClickListener = new ItemClickListener(entity);
            viewHolder.getItemView().setOnClickListener(itemClickListener);
            pagerAdapter.setOnItemClickListener(itemClickListener);

            sliding_tabs.setDistributeEvenly(true);
            sliding_tabs.setViewPager(viewPager);
            // The divider above the card is hidden only for the first row.
            top_divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // Every tab position gets the same yellow indicator colour.
            sliding_tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
                @Override
                public int getIndicatorColor(int position) {
                    return ColorConstant.yellow;
                }


            });

            hotel_name.setText(entity.getName());//酒店名称

            // Joins the hotel type and the bed types with a dot separator string.
            tv_bed_type.setText(entity.getHotelType() + context.getString(R.string.dot) + entity.getBedTypes());//床型
            // 设置价格显示
            String priceType = entity.getPriceType();
            // LP shows the lowest price in bold with a per-hours suffix in tv_price_qi, and the
            // overtime price per hour in tv_describe. The left label is hidden.
            if ("LP".equals(priceType)) {
                tv_price_left.setVisibility(View.GONE);
                tv_price.setText(context.getString(R.string.common_price_symbol_format, MoneyFormatUtil.formatMoney(entity.getLowestPrice()))); //金额
                tv_price.getPaint().setFakeBoldText(true);
                StringBuilder price_Qi = new StringBuilder();
                // The suffix is "/" followed by the hour-unit format filled with getLowestHour().
                price_Qi.append("/").append(context.getString(R.string.common_hour_unit_format, entity.getLowestHour())); //起，例如"1小时起"或者"3小时起"
                tv_price_qi.setText(price_Qi.toString());
                tv_describe.setVisibility(View.VISIBLE);
                //超时价格
                StringBuilder timeOut_Price = new StringBuilder();
                // Built from the overtime label, the price symbol and the formatted extra price,
                // then "/" and the hour unit.
                timeOut_Price.append(context.getString(R.string.wf_text_price_time_out)).append(context.getString(R.string.common_price_symbol));
                timeOut_Price.append(MoneyFormatUtil.formatMoney(entity.getExtraPrice()));
                timeOut_Price.append("/").append(context.getString(R.string.common_hour_unit));
                tv_describe.setText(timeOut_Price.toString());
                tv_price_qi.setVisibility(View.VISIBLE);

            } else if ("RP".equals(priceType)) {
                // RP puts the replacement text to the left of the bold price and moves the
                // lowest-hour text into tv_describe. The suffix view is hidden.
                tv_price_left.setVisibility(View.VISIBLE);
                tv_price_qi.setVisibility(View.GONE);
                tv_price_left.setText(entity.getReplacePriceText());   //替代左边的字
                tv_price.setText(context.getString(R.string.common_price_symbol_format, MoneyFormatUtil.formatMoney(entity.getLowestPrice())));       //金额
                tv_describe.setVisibility(View.VISIBLE);
                tv_describe.setText(context.getString(R.string.wf_text_hour_qi_format,entity.getLowestHour()));           //起
                tv_price.getPaint().setFakeBoldText(true);
            } else {
                // Any other price type shows only the replacement text, not bold, in the price
                // view. The paint belongs to a reused TextView, so bold is reset here explicitly.
                tv_price_left.setVisibility(View.GONE);
                tv_price_qi.setVisibility(View.GONE);
                tv_price.setText(entity.getReplacePriceText());
                tv_price.getPaint().setFakeBoldText(false);
                tv_describe.setVisibility(View.GONE);
            }

            /* 设置在售的状态   + 距离市中心    */
            StringBuilder sb = new StringBuilder(entity.getStatusLabel()).append("   ");
            // Distance is appended only when a location is stored. It is measured from the
            // selected city's value to the hotel's latlng. The label format depends on whether the
            // selected city is the location city.
            if (!TextUtils.isEmpty(LatLngManager.getLocationLatLng())) {
                String distanceText = MapUtil.distanceText(LatLngManager.getWfCityValue(context), entity.getLatlng());
                if (WFCitySelectedSession.isLocationCity(context)) {
                    sb.append(context.getString(R.string.wf_hotel_list_distance_jn, distanceText));
                } else {
                    sb.append(context.getString(R.string.wf_hotel_list_distance_jszx, distanceText));//市中心:
                }
            }
            // Without a stored location, the line is just the status label followed by three
            // spaces.
            tv_sell_status.setText(sb.toString());

        }
    }


    /**
     * Records an analytics event carrying the hotel name on each page selection. The scroll
     * callbacks do nothing.
     */
    class ViewPagerListener implements ViewPager.OnPageChangeListener {
        private WFHomeEntity.HotelsEntity entity;

        public ViewPagerListener(WFHomeEntity.HotelsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            if (entity != null) {
                //友盟事件 - 首页推荐卡片滑动量
                DFBMobclickAgent.onEventParams(context, "HomeRecommendationSlide", "Home_HotelName", entity.getName());
            }
        }
    }

    class ItemClickListener implements View.OnClickListener {
        private WFHomeEntity.HotelsEntity entity;

        ItemClickListener(WFHomeEntity.HotelsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // Starts the detail screen with the hotel code under
            // INTENT_HOTEL_DETAIL_HOTEL_CODE_STR, then records the click event with the hotel
            // name.
            if (entity != null) {
                String code = entity.getCode();
                Intent intent = new Intent(context, WFHotelDetailActivity.class);
                intent.putExtra("INTENT_HOTEL_DETAIL_HOTEL_CODE_STR", code);
                context.startActivity(intent);
                //友盟事件 - 首页推荐卡片点击量
                DFBMobclickAgent.onEventParams(context, "HomeRecommend", "Home_HotelName", entity.getName());
            }
        }
    }

}

/*
 * Binds one row per WFHotellistEntity in a hotel list. Each row has a picture, a star bar, the bed
 * types, the name, a distance line and a price block chosen by sell status and price type. The
 * distance line depends on filterParams. It starts as a city-centre filter built in the
 * constructor and is replaced through setFilterParams, which also redraws the list. Session
 * lookups decide whether the selected city is the location city, and that choice can override the
 * filter's origin point.
 */
package com.garveno.hotel.endroom.hotel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.session.HFCitySelectedSession;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.session.WFCitySelectedSession;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.MapUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.endroom.data.entity.DistanceFilterParams;
import com.garveno.hotel.endroom.data.entity.WFHotellistEntity;

/**
 * 酒店列表 adapter，可更新距离筛选条件
 */
public class WFHotelListAdapter extends ListBaseAdapter<WFHotellistEntity> {
    /**
     * When this is null, bindView leaves the distance view untouched.
     */
    private DistanceFilterParams filterParams;
    /**
     * Holds 6 dp converted to pixels in the constructor.
     */
    private float marginDp;
    /**
     * Starts true and is overwritten in the constructor and whenever row 0 is bound.
     */
    private boolean isJnCity = true;
    private int contentWidth;

    public WFHotelListAdapter(Context context) {
        this(context, R.layout.item_endroom_list_hotel);
    }

    /**
     * Besides building the default filter, the constructor reads the location-city flag. It also
     * computes a width equal to the screen width minus twice the horizontal margin dimension.
     */
    public WFHotelListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        this.marginDp = DensityUtil.dp2px(context, 6.0F);
        this.isJnCity = WFCitySelectedSession.isLocationCity(context);
        // 减去左右两侧的边距
        int margin = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2;
        this.contentWidth = this.context.getResources().getDisplayMetrics().widthPixels - margin;
        // 默认显示距离市中心
        this.filterParams = new DistanceFilterParams();
        // Type 2 falls into the non-1 branch of bindView, so the default label puts showText
        // before the distance.
        this.filterParams.type = 2;
        this.filterParams.latlng = LatLngManager.getWfCityValue(this.context);
        this.filterParams.showText = context.getString(R.string.wf_text_hotel_filter_city_center);
    }

    @Override
    public void bindView(ViewHolder viewHolder, WFHotellistEntity entity, int position) {
        if (entity != null) {
            // The first row refreshes isJnCity from the current-city session each time row 0 is
            // bound.
            if (position == 0) {
                this.isJnCity = HFCitySelectedSession.isCurrentCity(context);
            }
            //酒店图片
            ImageView hotelPicView = (ImageView) viewHolder.findView(R.id.hotel_pic);
            // Glide loads the picture centre-cropped and shows the default picture until it
            // arrives.
            Glide.with(context)
                    .load(entity.getPictureUrl())
                    .transform(new CenterCrop(context))
                    .placeholder(R.drawable.wf_default_pic)
                    .into(hotelPicView);
            //酒店星级
            RatingBar hotel_rating_bar = (RatingBar) viewHolder.findView(R.id.hotel_rating);
            // An empty star string hides the bar but keeps its space, because INVISIBLE is used
            // rather than GONE.
            if (!TextUtils.isEmpty(entity.getStar())) {
                hotel_rating_bar.setVisibility(View.VISIBLE);
                // The value 3 is kept only when parsing fails, and in that case the bar is hidden
                // anyway.
                int numStars = 3;
                try {
                    // A value such as "4.5" does not parse as an int, so it takes the catch path
                    // and hides the bar.
                    numStars = Integer.parseInt(entity.getStar());
                    if (numStars == 0) {
                        hotel_rating_bar.setVisibility(View.INVISIBLE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    hotel_rating_bar.setVisibility(View.INVISIBLE);
                }
                // numStars and the rating get the same value, so every star drawn is filled. For
                // example, "4" gives four full stars, while "0" sets zero stars and hides the bar.
                hotel_rating_bar.setNumStars(numStars);
                hotel_rating_bar.setRating(numStars);
            } else {
                hotel_rating_bar.setVisibility(View.INVISIBLE);
            }
            //床型
            TextView tv_bedTypes = (TextView) viewHolder.findView(R.id.bedTypes);
            tv_bedTypes.setText(entity.getBedTypes());
            //酒店名称
            TextView tv_hotel_name = (TextView) viewHolder.findView(R.id.hotel_name);
            tv_hotel_name.setText(entity.getHotelName());
            TextView hotel_distance = (TextView) viewHolder.findView(R.id.hotel_poi_distance);
            // 显示距离
            if (filterParams != null) {
                String distanceText;

                // In the location city, the origin is the selected city's value from LatLngManager
                // and filterParams.latlng is ignored. Elsewhere, the origin is the filter's point.
                if (WFCitySelectedSession.isLocationCity(context)) {
                    distanceText = MapUtil.distanceText(LatLngManager.getWfCityValue(context), entity.getLatLng());
                } else {
                    distanceText = MapUtil.distanceText(filterParams.latlng, entity.getLatLng());
                }

                // 根据不同的状态来显示不同的字段
                if (filterParams.type == 1) {
                    // For the location city both type branches show the same format. They differ
                    // only in other cities: type 1 uses a fixed format, while any other type puts
                    // showText before the distance, as the default type 2 does.
                    if (WFCitySelectedSession.isLocationCity(context)) {
                        hotel_distance.setText(context.getString(R.string.wf_hotel_list_distance_jn, distanceText));
                    } else {
                        hotel_distance.setText(context.getString(R.string.wf_hotel_list_distance_jszx, distanceText));
                    }
                } else {
                    if (WFCitySelectedSession.isLocationCity(context)) {
                        hotel_distance.setText(context.getString(R.string.wf_hotel_list_distance_jn, distanceText));
                    } else {
                        hotel_distance.setText(context.getString(R.string.wf_hotel_list_distance_ju, filterParams.showText + distanceText));
                    }
                }
            }

            TextView tv_minHour = (TextView) viewHolder.findView(R.id.minHour);
            TextView tv_pirceStatus = (TextView) viewHolder.findView(R.id.priceStatus);
            TextView tv_price = (TextView) viewHolder.findView(R.id.price);
            TextView hotelPrice = (TextView) viewHolder.findView(R.id.hotelPrice);

            // A null sellInfo blanks the hour, status and both price views, and hides the status
            // and hour-price views.
            if (entity.getSellInfo() != null) {
                tv_minHour.setText(entity.getSellInfo().getMinHour());

                //按售卖状态和价格类型区分显示
                String pricetype = entity.getSellInfo().getPriceType();
                // WAITING shows the price in wf_color3. LP shows the status description and RP the
                // reference description with a trailing space. Any other price type shows no
                // status.
                if ("WAITING".equals(entity.getSellInfo().getSellStatus())) { //等待抢兑的时候
                    tv_price.setTextColor(ContextCompat.getColor(context, R.color.wf_color3));
                    if ("LP".equals(pricetype)) {    //LP
                        tv_pirceStatus.setVisibility(View.VISIBLE);
                        tv_pirceStatus.setText(entity.getSellInfo().getStatusDesc());
                        tv_price.getPaint().setFakeBoldText(true);
                        // LP and RP show the sell info's price value with the price symbol.
                        // SELLING and the fallback status instead format entity.getPrice().
                        tv_price.setText(context.getResources().getString(R.string.common_price_symbol_format, MoneyFormatUtil.formatMoney(entity.getSellInfo().getPriceValue())));
                        // The hour-price line fills the lowest-hour format with getHours() and the
                        // formatted hour price. Every sell-info branch sets it and shows it.
                        hotelPrice.setText(context.getString(R.string.wf_text_price_lowhour_format, entity.getHours(), MoneyFormatUtil.formatMoney(entity.getHourPrice())));
                        hotelPrice.setVisibility(View.VISIBLE);
                    } else if ("RP".equals(pricetype)) { //RP
                        tv_pirceStatus.setVisibility(View.VISIBLE);
                        tv_pirceStatus.setText(entity.getSellInfo().getReferenceDesc() + " ");
                        tv_price.getPaint().setFakeBoldText(true);
                        tv_price.setText(context.getResources().getString(R.string.common_price_symbol_format, MoneyFormatUtil.formatMoney(entity.getSellInfo().getPriceValue())));
                        hotelPrice.setText(context.getString(R.string.wf_text_price_lowhour_format, entity.getHours(), MoneyFormatUtil.formatMoney(entity.getHourPrice())));
                        hotelPrice.setVisibility(View.VISIBLE);
                    } else {                         //显示前端售卖的状态
                        tv_pirceStatus.setVisibility(View.GONE);
                        tv_pirceStatus.setText("");
                        hotelPrice.setText(context.getString(R.string.wf_text_price_lowhour_format, entity.getHours(), MoneyFormatUtil.formatMoney(entity.getHourPrice())));
                        hotelPrice.setVisibility(View.VISIBLE);
                        // Here the raw price value is shown as is, without the price symbol or
                        // money formatting, and not in bold.
                        tv_price.setText(entity.getSellInfo().getPriceValue());
                        tv_price.getPaint().setFakeBoldText(false);
                    }

                } else if ("SELLING".equals(entity.getSellInfo().getSellStatus())) {  //判断是否正在售卖
                    // SELLING shows the entity price in bold in wf_color3 and hides the status
                    // text.
                    tv_price.getPaint().setFakeBoldText(true);
                    tv_price.setText(context.getResources().getString(R.string.common_price_symbol_format, MoneyFormatUtil.formatMoney(entity.getPrice())));
                    tv_price.setTextColor(ContextCompat.getColor(context, R.color.wf_color3));
                    hotelPrice.setText(context.getString(R.string.wf_text_price_lowhour_format, entity.getHours(), MoneyFormatUtil.formatMoney(entity.getHourPrice())));
                    hotelPrice.setVisibility(View.VISIBLE);
                    tv_pirceStatus.setVisibility(View.GONE);
                    tv_pirceStatus.setText("");
                } else {
                    //显示前端售卖的状态
                    tv_pirceStatus.setVisibility(View.VISIBLE);
                    // Any other status shows its description and greys the price with
                    // color_d1d1d1.
                    tv_pirceStatus.setText(entity.getSellInfo().getStatusDesc() + " ");
                    tv_price.getPaint().setFakeBoldText(true);
                    tv_price.setText(context.getResources().getString(R.string.common_price_symbol_format, MoneyFormatUtil.formatMoney(entity.getPrice())));
                    tv_price.setTextColor(ContextCompat.getColor(context, R.color.color_d1d1d1));
                    hotelPrice.setVisibility(View.VISIBLE);
                    hotelPrice.setText(context.getString(R.string.wf_text_price_lowhour_format, entity.getHours(), MoneyFormatUtil.formatMoney(entity.getHourPrice())));
                }
            } else {
                tv_minHour.setText("");
                tv_pirceStatus.setVisibility(View.GONE);
                tv_pirceStatus.setText("");
                tv_price.setText("");
                hotelPrice.setVisibility(View.GONE);
                hotelPrice.setText("");
            }
        }

    }


    //更新距离筛选条件
    public void setFilterParams(DistanceFilterParams filterParams) {
        // Replaces the filter used by every later bind and redraws the list. The object is kept by
        // reference, so changing its fields later also affects rows bound after that.
        this.filterParams = filterParams;
        notifyDataSetChanged();
    }
}

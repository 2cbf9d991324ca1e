/*
 * Binds a recommended-hotel card: name, counts, a one-line HTML summary, and an image pager built
 * anew on each bind from the hotel's pictures. Clicking the card or any picture opens
 * HotelDetailActivity for that hotel. As in the hotel list, distance is shown only when
 * CitySession says the chosen city is the user's city, checked again when row 0 binds.
 */
package com.garveno.hotel.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.data.TranslationDictionary;
import com.garveno.hotel.common.data.UserLocation;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.DistanceUtil;
import com.garveno.hotel.common.view.adapter.DynamicListAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.common.view.viewpager.LoopViewPager;
import com.garveno.hotel.common.view.myviewpager.RecommendViewPagerAdapter;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.model.entity.RecommendHotelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐数据适配器
 */

public class RecommendHotelAdapter extends DynamicListAdapter<RecommendHotelEntity> {
    //图片圆角半径
    private float cornerRadius;
    /**
     * Overwritten in the constructor and refreshed on each bind of position 0.
     */
    private boolean showDistance = true;

    public RecommendHotelAdapter(Context context) {
        this(context, R.layout.item_recommend_top);
    }

    public RecommendHotelAdapter(Context context, int layoutId) {
        super(context, layoutId);
        cornerRadius = DensityUtil.dp2px(context, 6);
        showDistance = CitySession.isSameAsUserCity(context);
    }

    @Override
    public void convert(ViewHolder holder, RecommendHotelEntity entity, int position) {
        if (entity != null) {
            if (position == 0) {
                showDistance = CitySession.isSameAsUserCity(context);
            }

            LoopViewPager viewPager = (LoopViewPager) holder.findView(R.id.view_pager);
            TextView titleText = (TextView) holder.findView(R.id.name_text);
            TextView infoText = (TextView) holder.findView(R.id.recommend_info_text);
            TextView collectionText = (TextView) holder.findView(R.id.hotel_collections_text);
            TextView commentText = (TextView) holder.findView(R.id.hotel_comment_text);

            titleText.setText(entity.getHotelName());
            collectionText.setText(entity.getCollectNum());
            commentText.setText(entity.getCommentNum() + "");
            StringBuilder builder = new StringBuilder();

            // An optional black price comes first, then the other pieces joined with " • ". For
            // example, price "128", type "Inn" and region "East" give "<font
            // color='black'>￥128</font> • Inn • East" before HTML parsing.
            if (!TextUtils.isEmpty(entity.getLowestPrice())) {
                builder.append("<font color='black'>￥" + entity.getLowestPrice() + "</font>");
            }
            String hotelType = TranslationDictionary.translate("hotelType", entity.getHotelType());
            if (!TextUtils.isEmpty(hotelType)) {
                builder.append(" • ");
                builder.append(hotelType);
            }
            if (!TextUtils.isEmpty(entity.getRegionName())) {
                builder.append(" • ");
                builder.append(entity.getRegionName());
            }
            String distance = "";
            if (showDistance) {
                distance = DistanceUtil.calculateDistanceText(entity.getLatLon(), UserLocation.getUserLatLng());
            }
            if (!TextUtils.isEmpty(distance)) {
                builder.append(" • ");
                builder.append(distance);
            }
            // trim drops the space before the first " • " when there is no price.
            infoText.setText(Html.fromHtml(builder.toString().trim()));
            // The pictures are copied into a new list that belongs to this card's pager adapter.
            List<String> pics = new ArrayList<>();
            pics.addAll(entity.getHotelImages());
            RecommendViewPagerAdapter viewPagerAdapter = new RecommendViewPagerAdapter(context, pics);

            // Looping is enabled only when there are at least two pictures.
            viewPagerAdapter.setCanLoop(pics.size() > 1);
            viewPager.setAdapter(viewPagerAdapter);
            // One listener serves both the whole card and each pager page, so both open the same
            // hotel.
            ItemClickListener listener = new ItemClickListener(entity);
            holder.getItemView().setOnClickListener(listener);
            viewPagerAdapter.setOnItemClickListener(listener);

        }
    }

    /**
     * Captures the entity at bind time, so a click opens the hotel the card showed when it was
     * bound.
     */
    private class ItemClickListener implements View.OnClickListener {

        private RecommendHotelEntity entity;

        ItemClickListener(RecommendHotelEntity entity) {
            this.entity = entity;
        }

        public void onClick(View v) {
            if (entity != null) {
                String code = entity.getHotelCode();
                Intent intent = new Intent(context, HotelDetailActivity.class);
                // Passes the hotel code under the "INTENT_HOTEL_CODE" key.
                intent.putExtra("INTENT_HOTEL_CODE", code);
                context.startActivity(intent);
            }
        }
    }

}

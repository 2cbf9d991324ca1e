/*
 * Binds recommended hotel entities into card rows. Each card has a swipeable image pager, a tab
 * strip tied to that pager, and the name, counts, price and a description line. The description
 * joins hotel type, region and distance with a separator string and is rendered as HTML. One
 * listener per card handles taps on both the card and the pages of its pager, opening the detail
 * screen for that hotel's code.
 */
package com.garveno.hotel.hourroom.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.HFCitySelectedSession;
import com.garveno.hotel.common.session.LocationSession;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.MapUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.common.view.myviewpager.RecommendViewPagerAdapter;
import com.garveno.hotel.common.view.viewpager.SlidingTabLayout;
import com.garveno.hotel.hourroom.data.entity.RecommendHotelEntity;
import com.garveno.hotel.hourroom.hotel.activity.HotelDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendHotelAdapter extends ListBaseAdapter<RecommendHotelEntity> {

    private float cardSpacing;

    private boolean cityFlag = true;

    /**
     * Screen width in pixels minus the horizontal activity margin on both sides; for example, 1080
     * with a 32 px margin gives 1016.
     */
    private int contentWidth;

    public RecommendHotelAdapter(Context context) {
        this(context, R.layout.item_recommend_hotel);
    }

    public RecommendHotelAdapter(Context context, int resId) {
        super(context, resId);
        cardSpacing = DensityUtil.dp2px(context, 6);
        cityFlag = HFCitySelectedSession.isCurrentCity(context);
        DisplayMetrics displayMetrics = this.context.getResources()
                .getDisplayMetrics();
        contentWidth = displayMetrics.widthPixels - context.getResources()
                .getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2;
    }

    @Override
    public void bindView(ViewHolder viewHolder, RecommendHotelEntity entity, int position) {
        if (entity != null) {
            if(position == 0) {
                cityFlag = HFCitySelectedSession.isCurrentCity(context);
            }
            ViewPager adView = (ViewPager) viewHolder.findView(R.id.viewPager);
            View line = viewHolder.findView(R.id.divider);
            SlidingTabLayout sliding_tabs=(SlidingTabLayout) viewHolder.findView(R.id.sliding_tabs);

            TextView hotelName = (TextView) viewHolder.findView(R.id.tv_hotel_name);
            TextView price = (TextView) viewHolder.findView(R.id.tv_hotel_price);
            TextView description = (TextView) viewHolder.findView(R.id.tv_description);
            TextView favoriteTextView = (TextView) viewHolder.findView(R.id.tv_favorite_num);
            TextView commentTextView = (TextView) viewHolder.findView(R.id.tv_comment_num);
            //虚拟的广告位置不显示灰线
            if(position==0){
                line.setVisibility(View.GONE);
            } else{
                line.setVisibility(View.VISIBLE);}
            hotelName.setText(entity.getHotelName());
            favoriteTextView.setText(entity.getCollectNum());
            int commNum = entity.getCommentNum();
            // Appending to an empty string makes setText show the int as text rather than treat it
            // as a resource id.
            commentTextView.setText(commNum + "");
            String lowestPrice = entity.getLowestPrice();
            // Trailing zeros are trimmed before the currency symbol is prepended.
            price.setText(MoneyFormatUtil.trimTrailingZeros(lowestPrice));
            MoneyFormatUtil.prependText(price, context.getString(R.string.common_price_symbol));
            StringBuilder builder = new StringBuilder();
            String hotelType = BasicDataSession.lookup("hotelType", entity.getHotelType());
            if (!TextUtils.isEmpty(hotelType)) {
                builder.append(hotelType);
            }
            // The separator is added only when text already precedes the region, so a missing
            // hotel type leaves just the region name.
            if (!TextUtils.isEmpty(entity.getRegionName())) {
                if (builder.length() > 0) {
                    builder.append(context.getString(R.string.dot));
                }
                builder.append(entity.getRegionName());
            }
            String distanceStr = "";
            // The distance uses the stored location, or the selected city's pinyin when none is
            // stored. A hotel without coordinates leaves the distance empty.
            if (!TextUtils.isEmpty(entity.getLatLon())) {
                String locationcity = LocationSession.getLatLng();
                locationcity = TextUtils.isEmpty(locationcity) ? HFCitySelectedSession.getCityPinyin(context) : locationcity;
                distanceStr = MapUtil.distanceText(entity.getLatLon(), locationcity);
            }
            // Unlike the region, the distance always gets a separator before it. For example, type
            // "Inn", no region and distance "800m" give "Inn", the separator, then "距离800m"
            // ("distance 800m").
            if (!TextUtils.isEmpty(distanceStr)) {
                builder.append(context.getString(R.string.dot));
                builder.append("距离" + distanceStr);
            }
            // Html.fromHtml renders any markup in the joined text instead of showing it literally;
            // trim removes only surrounding whitespace.
            description.setText(Html.fromHtml(builder.toString().trim()));

            ArrayList<CharSequence> mTitles = new ArrayList<>();
            mTitles.addAll(entity.getHotelImages());

            // A new pager adapter is created on every bind, so a recycled card shows the current
            // hotel's images.
            RecommendViewPagerAdapter adapter=new RecommendViewPagerAdapter(context,entity.getHotelImages());
            adView.setAdapter(adapter);
            // The same listener instance goes to the whole card and to the pager pages, so either
            // tap opens the same hotel.
            ItemClickListener itemClickListener=new ItemClickListener(entity);
            viewHolder.getItemView().setOnClickListener(itemClickListener);
            adapter.setItemClickListener(itemClickListener);

            // Tabs are spread evenly, and the colorizer returns the same yellow indicator for
            // every position.
            sliding_tabs.setDistributeEvenly(true);
            sliding_tabs.setViewPager(adView);
            sliding_tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
                @Override
                public int getIndicatorColor(int position) {
                    return ColorConstant.yellow;
                }
            });
        }
    }

    class MyAdapter extends PagerAdapter {

        private List<ImageView> imageViews;
        View.OnClickListener clickListener;

        @Override
        public int getCount() {
            return imageViews!=null ? imageViews.size():0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view==o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            // A view can have only one parent, so the ImageView is detached from any previous
            // container before it is added. isViewFromObject then matches the returned view by
            // identity.
            ViewGroup vp = (ViewGroup) imageView.getParent();
            if (vp != null) {
                vp.removeView(imageView);
            }
            container.addView(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap is forwarded only when clickListener has been set.
                    if(clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
            });

            return  imageView;
        }

    }

    /**
     * Keeps the entity it was created for, so a tap opens the hotel bound at that time.
     */
    class ItemClickListener implements View.OnClickListener {
        private RecommendHotelEntity entity;

        ItemClickListener(RecommendHotelEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // A null entity does nothing; otherwise the hotel code is passed under
            // "INTENT_HOTEL_CODE".
            if (entity != null) {
                String hotelCode = entity.getHotelCode();
                Intent intent = new Intent(context, HotelDetailActivity.class);
                intent.putExtra("INTENT_HOTEL_CODE", hotelCode);
                context.startActivity(intent);
            }
        }
    }
}

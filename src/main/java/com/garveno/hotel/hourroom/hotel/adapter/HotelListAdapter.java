/*
 * Fills hotel list rows from hotel item entities and marks hotels that are closed or sold out as
 * unavailable. The constructor resolves the colors once. bindView then loads a circular logo and
 * sets the name, type, distance, price and tag chips, using the primary color for most text when
 * the hotel is unavailable. Rows are recycled, so each binding resets every view that could carry
 * state from an earlier one: the divider, the distance text, the price visibility and the tag
 * views added at run time.
 */
package com.garveno.hotel.hourroom.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.glide.CropCircleTransformation;
import com.garveno.hotel.common.glide.GrayTransformation;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.HFCitySelectedSession;
import com.garveno.hotel.common.session.LocationSession;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.MapUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.hourroom.data.entity.HotelItemEntity;
import com.garveno.hotel.hourroom.data.entity.TagEntity;
import com.garveno.hotel.hourroom.hotel.view.TagViewCreator;

import java.util.Iterator;
import java.util.List;

public class HotelListAdapter extends ListBaseAdapter<HotelItemEntity> {

    /**
     * Colors are read from resources once here, so binding a row does not resolve them again.
     */
    private int primaryColor;
    private int soldOutColor;
    private int priceColor;
    private int distanceColor;
    private float cornerRadius;

    /**
     * Holds whether the selected city is the current one; it is read at construction and read
     * again each time row 0 is bound.
     */
    private boolean cityFlag;

    public HotelListAdapter(Context context) {
        // Uses the default hotel row layout.
        this(context, R.layout.item_hotel_list);
    }

    public HotelListAdapter(Context context, int resId) {
        super(context, resId);
        primaryColor = ContextCompat.getColor(context, R.color.color1);
        soldOutColor = ContextCompat.getColor(context, R.color.color8);
        priceColor = ContextCompat.getColor(context, R.color.color9);
        distanceColor = ContextCompat.getColor(context, R.color.color10);
        cornerRadius = DensityUtil.dp2px(context, 6);
        cityFlag = HFCitySelectedSession.isCurrentCity(context);
    }

    @Override
    public void bindView(ViewHolder viewHolder, HotelItemEntity entity, int position) {
        ImageView imageView = (ImageView) viewHolder.findView(R.id.iv_logo);
        TextView soldOutText = (TextView) viewHolder.findView(R.id.tv_soldout);
        TextView hotelnameText = (TextView) viewHolder.findView(R.id.tv_hotel_name);
        TextView hoteltypeText = (TextView) viewHolder.findView(R.id.tv_hoteltype);
        TextView distanceText = (TextView) viewHolder.findView(R.id.tv_distance);
        View lineView=viewHolder.findView(R.id.line);
        TextView priceText = (TextView) viewHolder.findView(R.id.tv_price);
        LinearLayout layout=(LinearLayout) viewHolder.findView(R.id.layout_more);
        if (entity != null) {
            if(position==0) {
                cityFlag = HFCitySelectedSession.isCurrentCity(context);
            }
            boolean ts = entity.isClosed();
            boolean soldOut = entity.isSoldOut();
            // A hotel is unavailable when it is closed or sold out, and this single flag drives
            // the logo transformation, the badge and every color choice below.
            boolean unavailable = ts || soldOut;
            String hotelLogo = entity.getHotelLogo();
            DrawableTypeRequest<String> request = Glide.with(context)
                    .load(hotelLogo);
            // Unavailable hotels get a grey transformation between the center crop and the circle
            // crop; available ones are only cropped.
            if (unavailable) {
                request.transform(new CenterCrop(context),
                        new GrayTransformation(context),
                        new CropCircleTransformation(context));
            } else {
                request.transform(new CenterCrop(context),
                        new CropCircleTransformation(context));
            }
            request.a(R.drawable.placeholder_circle_color7).into(imageView);

            soldOutText.setVisibility((unavailable) ? View.VISIBLE : View.GONE);
            // Closed takes precedence: it shows "打烊" (closed for business), otherwise "售罄" (sold
            // out). The badge is hidden anyway when neither applies.
            soldOutText.setText((ts) ? "打烊" : "售罄");
            String hotelname = entity.getHotelName();
            hotelnameText.setText((hotelname == null) ? "" : hotelname);
            hotelnameText.setTextColor((unavailable) ? primaryColor : soldOutColor);
            String hotelType = BasicDataSession.lookup("hotelType", entity.getHotelType());
            String latLon = entity.getLatLon();
            StringBuilder typebuilder = new StringBuilder();
            if (hotelType != null) {
                typebuilder.append(hotelType);
            }
            // The view is recycled, so the text is cleared first; it stays empty unless a
            // non-empty distance is computed.
            distanceText.setText("");
            if (!TextUtils.isEmpty(latLon)) {
                String city = LocationSession.getLatLng();
                // When no location is stored, the selected city's pinyin is used instead.
                // MapUtil.distanceText works from the hotel's coordinates and that value.
                city = TextUtils.isEmpty(city) ? HFCitySelectedSession.getCityPinyin(context) : city;
                String distance = MapUtil.distanceText(latLon,city);
                if (distance != null && !"".equals(distance)) {
                    // A non-empty distance is shown after the prefix "距您" ("from you").
                    distanceText.setText("距您" + distance);
                    distanceText.setTextColor((unavailable) ? primaryColor : distanceColor);
                }
            }
            // Only the last row hides its divider; with 10 rows that is position 9. INVISIBLE
            // keeps the divider's space, so that row keeps the same height as the others.
            if (position == (getCount() - 1)) {
                lineView.setVisibility(View.INVISIBLE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            hoteltypeText.setText(typebuilder.toString());
            hoteltypeText.setTextColor((unavailable) ? primaryColor : distanceColor);
            String price = entity.getLowestPrice();
            // A null or empty price hides the price view. Otherwise trailing zeros are trimmed and
            // the currency symbol is prepended.
            if (!TextUtils.isEmpty(price)) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(MoneyFormatUtil.trimTrailingZeros(price));
                MoneyFormatUtil.prependText(priceText, context.getString(R.string.common_price_symbol));
                priceText.setTextColor((unavailable) ? primaryColor : priceColor);
            } else{
                priceText.setVisibility(View.GONE);
            }
            int favorite = entity.getCommentNum();
            int commentcout = entity.getCollectNum();
            List<TagEntity> tags = entity.getTags();
            // the first two children are fixed; drop the tags of the previous binding
            int num = layout.getChildCount();
            // For example, a layout with 5 children loses 3 views starting at index 2, which
            // leaves the two fixed ones.
            if(num>2){
                num=num-2;
                layout.removeViews(2,num);
            }
            if (tags != null && tags.size() > 0) {
                Iterator<TagEntity> iterator = tags.iterator();
                while (iterator.hasNext()) {
                    TagEntity tag = iterator.next();
                    String text = tag.getText();
                    String color = tag.getColor();
                    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color)) {
                        try {
                            // Any '#' in the color is stripped and a single '#' is added in front,
                            // so "FF6600" and "#FF6600" both parse. A value that fails to parse
                            // throws, and only that tag is skipped; the tags after it are still
                            // added.
                            int c = Color.parseColor("#" + color.replaceAll("#", ""));
                            TagViewCreator creator = TagViewCreator.getInstance();
                            // Unavailable hotels draw every tag in the primary color instead of
                            // the tag's own color.
                            View tagView = creator.createTagView(context, text, unavailable ? primaryColor : c);
                            layout.addView(tagView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}

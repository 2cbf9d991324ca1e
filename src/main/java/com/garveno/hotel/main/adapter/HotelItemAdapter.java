/*
 * Binds one hotel row: cover image, name, a type and distance line, lowest price, comment and
 * collection counts, and colored tags. Each row is first classed as on sale or not (closed or sold
 * out). That flag picks grayscale for the cover and the gray color for the texts and tags.
 * Distance is shown only when the selected city matches the user's city, a flag read at
 * construction and read again when row 0 is bound.
 */
package com.garveno.hotel.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.data.TranslationDictionary;
import com.garveno.hotel.common.data.UserLocation;
import com.garveno.hotel.common.glide.GrayscaleTransformation;
import com.garveno.hotel.common.glide.RoundedCornersTransformation;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.DistanceUtil;
import com.garveno.hotel.common.util.PriceTextUtil;
import com.garveno.hotel.common.view.adapter.DynamicListAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.main.model.entity.HotelItemEntity;
import com.garveno.hotel.main.model.entity.TagEntity;

import java.util.List;

/**
 * 酒店列表
 */

public class HotelItemAdapter extends DynamicListAdapter<HotelItemEntity> {

    /**
     * Resolved once from resources. tagColor colors the price and its unit, and soldOutColor
     * replaces the name, info, price, count and tag colors of closed or sold-out hotels.
     */
    private int onSaleColor;
    private int soldOutColor;
    private int tagColor;
    private int subTextColor;
    //图片圆角半径
    private float cornerRadius;

    /**
     * True when CitySession reports that the browsed city is the user's own city, so a distance
     * from the user's position makes sense.
     */
    private boolean showDistance;

    public HotelItemAdapter(Context context) {
        this(context, R.layout.item_hotel_list);
    }

    public HotelItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
        onSaleColor = ContextCompat.getColor(context, R.color.text_black);
        soldOutColor = ContextCompat.getColor(context, R.color.text_gray);
        tagColor = ContextCompat.getColor(context, R.color.theme_color);
        subTextColor = ContextCompat.getColor(context, R.color.text_black2);
        cornerRadius = DensityUtil.dp2px(context, 6);
        showDistance = CitySession.isSameAsUserCity(context);
    }

    @Override
    public void convert(ViewHolder holder, HotelItemEntity entity, int position) {
        ImageView hotelLogoImage = (ImageView) holder.findView(R.id.cover_image);
        TextView hotelStatusText = (TextView) holder.findView(R.id.status_text);
        TextView nameText = (TextView) holder.findView(R.id.name_text);
        TextView infoText = (TextView) holder.findView(R.id.hotel_info_text);
        TextView commentText = (TextView) holder.findView(R.id.hotel_comment_text);
        TextView collectionText = (TextView) holder.findView(R.id.hotel_collections_text);
        TextView priceText = (TextView) holder.findView(R.id.price_text);
        TextView unitText = (TextView) holder.findView(R.id.price_unit_text);
        LinearLayout tagContainer = (LinearLayout) holder.findView(R.id.hotel_item_tag_container);

        if (entity != null) {
            // Refreshed whenever the first row is bound, so a city change takes effect when the
            // list is redrawn from the top without building a new adapter.
            if (position == 0) {
                showDistance = CitySession.isSameAsUserCity(context);
            }
            //酒店打烊或售罄
            boolean isHotelOnSale = true;
            if (entity.isClose() || entity.isSoldOut()) {
                isHotelOnSale = false;
            }

            String logoUrl = entity.getHotelLogo();
            // CenterCrop runs before rounding so the corners are cut on the cropped bitmap; for
            // closed or sold-out hotels the grayscale step sits between them.
            DrawableRequestBuilder<String> request = Glide.with(context).load(logoUrl);
            if (!isHotelOnSale) {
                //酒店打烊或售罄,logo图片灰度处理
                request.transform(new CenterCrop(context), new GrayscaleTransformation(context), new RoundedCornersTransformation(context, cornerRadius));
            } else {
                request.transform(new CenterCrop(context), new RoundedCornersTransformation(context, cornerRadius));
            }
            request.placeholder(R.drawable.placeholder_list).into(hotelLogoImage);

            hotelStatusText.setVisibility(isHotelOnSale ? View.GONE : View.VISIBLE);
            // Shown only when not on sale; a closed hotel reads 打烊 even if it is also sold out,
            // otherwise 售罄.
            hotelStatusText.setText(entity.isClose() ? "打烊" : "售罄");

            String name = entity.getHotelName();
            nameText.setText(name == null ? "" : name);
            nameText.setTextColor(isHotelOnSale ? onSaleColor : soldOutColor);

            String hotelType = TranslationDictionary.translate("hotelType", entity.getHotelType());
            String latLon = entity.getLatLon();
            // Joins the translated type and the distance with " • ". For example, type "Inn" and
            // distance "1.2km" give "Inn • 1.2km", and a missing type gives just "1.2km".
            StringBuilder builder = new StringBuilder();
            if (hotelType != null) {
                builder.append(hotelType);
            }
            if (latLon != null) {
                String distance = "";
                // With showDistance false the distance stays empty and is left out.
                if (showDistance) {
                    distance = DistanceUtil.calculateDistanceText(latLon, UserLocation.getUserLatLng());
                }
                if (distance != null && !"".equals(distance)) {
                    if (!TextUtils.isEmpty(builder.toString())) {
                        builder.append(" • ");
                    }
                    builder.append(distance);
                }
            }
            infoText.setText(builder.toString());
            infoText.setTextColor(isHotelOnSale ? subTextColor : soldOutColor);
            String price = entity.getLowestPrice();
            // An empty or null price hides both the amount and its unit instead of showing a
            // blank.
            if (!TextUtils.isEmpty(price)) {
                unitText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);
                PriceTextUtil.setPriceText(priceText, price);
                priceText.setTextColor(isHotelOnSale ? tagColor : soldOutColor);
                unitText.setTextColor(isHotelOnSale ? tagColor : soldOutColor);
            } else {
                priceText.setVisibility(View.GONE);
                unitText.setVisibility(View.GONE);
            }

            String comments = entity.getCommentNum();
            String collections = entity.getCollectNum();
            // Empty or null counts display as "0".
            commentText.setText(TextUtils.isEmpty(comments) ? "0" : comments);
            collectionText.setText(TextUtils.isEmpty(collections) ? "0" : collections);
            commentText.setTextColor(isHotelOnSale ? subTextColor : soldOutColor);
            collectionText.setTextColor(isHotelOnSale ? subTextColor : soldOutColor);

            List<TagEntity> tags = entity.getTags();

            //移出被复用的TextView
            int childCount = tagContainer.getChildCount();
            // Rows are recycled, so tags appended by an earlier bind are removed; the first two
            // children are kept and new tags go after them.
            if (childCount > 2) {
                tagContainer.removeViews(2, childCount - 2);
            }
            if (tags != null && tags.size() > 0) {
                for (TagEntity tagEntity : tags) {
                    String tagText = tagEntity.getText();
                    String tagColor = tagEntity.getColor();
                    if (TextUtils.isEmpty(tagText) || TextUtils.isEmpty(tagColor)) {
                        continue;
                    }
                    int color;

                    try {
                        // Any "#" in the server value is stripped and one is put in front, so
                        // "ff6600" and "#ff6600" both parse; an unparsable value throws and only
                        // that tag is skipped.
                        color = Color.parseColor("#" + tagColor.replaceAll("#", ""));
                        // Tags of a closed or sold-out hotel use the gray color instead of their
                        // own.
                        tagContainer.addView(TagViewFactory.getInstance().createTag(context, tagText, isHotelOnSale ? color : soldOutColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

/*
 * Binds collected hotels into list rows. Each row shows the hotel name, the price with a leading
 * currency symbol, a star rating, the address and a logo with rounded corners loaded through
 * Glide.
 */
package com.garveno.hotel.usercenter.collection;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.glide.CropRoundTransformation;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;

/**
 * 收藏列表的适配器
 */
public class WFCollectionListAdapter extends ListBaseAdapter<CollectEntity> {

    /**
     * Corner radius of 2dp in pixels, computed once in the constructor and applied to all four
     * logo corners.
     */
    private float radius;

    public WFCollectionListAdapter(Context context) {
        super(context, R.layout.wf_item_collection_list);
        radius = DensityUtil.dp2px(context, 2f);
    }

    @Override
    public void bindView(ViewHolder holder, CollectEntity entity, int position) {
        TextView nameText = (TextView) holder.findView(R.id.wf_collection_hotel_name);
        nameText.setText(entity.getHotelName());
        ImageView logoImage = (ImageView) holder.findView(R.id.wf_hotel_image);
        TextView priceText = (TextView) holder.findView(R.id.wf_collection_hotel_price);
        TextView addrText = (TextView) holder.findView(R.id.wf_collection_hotel_cbd);
        // The currency symbol is joined directly in front of the trimmed price string.
        priceText.setText(context.getResources().getString(R.string.common_price_symbol)
                + MoneyFormatUtil.trimTrailingZeros(entity.getLowestPrice()));
        RatingBar ratingBar = (RatingBar) holder.findView(R.id.hotel_rating);
        try {
            // The parsed star count sets the bar's maximum, star count and rating to the same
            // value, so "4" shows four filled stars. A value of zero or less hides the bar, and a
            // non-numeric or null string throws NumberFormatException and also hides it. INVISIBLE
            // keeps the bar's space in the row.
            int num = Integer.parseInt(entity.getStar());
            ratingBar.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
            ratingBar.setMax(num);
            ratingBar.setNumStars(num);
            ratingBar.setRating(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ratingBar.setVisibility(View.INVISIBLE);
        }
        addrText.setText(entity.getAddress());
        // With an empty logo URL no load is started; any pending load is cleared and the
        // placeholder is shown.
        if (!TextUtils.isEmpty(entity.getHotelLogo())) {
            Glide.with(context).load(entity.getHotelLogo())
                    .transform(new CenterCrop(context), new CropRoundTransformation(context, radius, radius, radius, radius))
                    .placeholder(R.drawable.round_rectangle_70black_4dp)
                    .into(logoImage);
        } else {
            Glide.clear(logoImage);
            logoImage.setImageResource(R.drawable.round_rectangle_70black_4dp);
        }
    }
}

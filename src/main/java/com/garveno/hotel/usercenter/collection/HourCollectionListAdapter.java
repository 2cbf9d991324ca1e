/*
 * Fills each item_hour_collection_list row with a collected hotel's name, address, rounded logo,
 * price and a type-and-region line. The base class supplies the context and row holder and calls
 * bindView for each row.
 */
package com.garveno.hotel.usercenter.collection;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.glide.CropRoundTransformation;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;

/**
 * 时间房的收藏列表 adapter
 */
public class HourCollectionListAdapter extends ListBaseAdapter<CollectEntity> {

    /**
     * Computed once in the constructor as 2dp in pixels and passed for all four corner arguments
     * of the rounding transform.
     */
    private float cornerRadius;

    public HourCollectionListAdapter(Context context) {
        super(context, R.layout.item_hour_collection_list);
        cornerRadius = DensityUtil.dp2px(context, 2.0F);
    }

    @Override
    public void bindView(ViewHolder holder, CollectEntity entity, int position) {
        TextView hotelName = (TextView) holder.findView(R.id.hotel_name);
        hotelName.setText(entity.getHotelName());
        ImageView hotelImage = (ImageView) holder.findView(R.id.hotel_image);
        TextView hotelRoomType = (TextView) holder.findView(R.id.hotel_room_type);
        TextView hotelPrice = (TextView) holder.findView(R.id.hotel_price);
        TextView hotelAddress = (TextView) holder.findView(R.id.address);
        hotelAddress.setText(entity.getAddress());
        // Center-crop runs before the rounding so the rounded corners sit on the cropped image.
        Glide.with(context).load(entity.getHotelLogo())
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new CropRoundTransformation(context, cornerRadius, cornerRadius, cornerRadius, cornerRadius)


                })
                .placeholder(R.drawable.round_rectangle_70black_4dp)
                .into(hotelImage);

        // The currency symbol string is put directly in front of the amount from formatMoney, the
        // untrimmed formatter.
        hotelPrice.setText(context.getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(entity.getLowestPrice()));
        StringBuilder sb = new StringBuilder();
        // Type name from the lookup, then the region; " • " joins them only when both exist.
        String type = BasicDataSession.lookup("hotelType", entity.getHotelType());
        if (!TextUtils.isEmpty(type)) {
            sb.append(type);
        }
        String regionName = entity.getRegionName();
        if (!TextUtils.isEmpty(regionName)) {
            if (sb.length() > 0) {
                sb.append(" • ");
            }
            sb.append(regionName);
        }
        // For example, an empty type with region "Central" gives "Central", and type "Inn" with
        // region "Central" gives "Inn • Central".
        hotelRoomType.setText(TextUtils.isEmpty(sb.toString()) ? "" : sb.toString());
    }

}

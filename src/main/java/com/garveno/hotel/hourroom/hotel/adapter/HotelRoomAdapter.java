/*
 * Backs an expandable list with one group row per room and one child row per price option of that
 * room. Groups and children are read straight from the room list by position, so that list must
 * match what the view shows. Both row types keep a holder in the view tag to avoid repeated view
 * lookups. Each binding rebuilds the tag chips from scratch. Rooms that are closed or sold out are
 * drawn as unavailable and report no children, so expanding them shows no price rows.
 */
package com.garveno.hotel.hourroom.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.hourroom.data.entity.PriceEntity;
import com.garveno.hotel.hourroom.data.entity.RoomEntity;
import com.garveno.hotel.hourroom.data.entity.TagEntity;
import com.garveno.hotel.hourroom.hotel.event.OpenHotelImageEvent;
import com.garveno.hotel.hourroom.hotel.view.TagViewCreator;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HotelRoomAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The list is kept by reference, so getGroup and getChild read the caller's later changes to
     * it.
     */
    private List<RoomEntity> rooms;
    private LayoutInflater inflater;
    private int primaryColor;
    private int soldOutColor;
    private int priceColor;
    private float tagRadius;
    private int logoSize;
    private int logoMargin;
    private LinearLayout.LayoutParams logoParams;

    public HotelRoomAdapter(Context context, List<RoomEntity> rooms) {
        this.context = context;
        this.rooms = rooms;
        inflater = LayoutInflater.from(context);
        primaryColor = ContextCompat.getColor(this.context, R.color.color1);
        soldOutColor = ContextCompat.getColor(this.context, R.color.color8);
        priceColor = ContextCompat.getColor(this.context, R.color.color9);
        // Sizes are converted from dp to pixels once, and the logo params are built from them here
        // rather than on every bind.
        logoSize = DensityUtil.dp2px(this.context, 18);
        logoMargin = DensityUtil.dp2px(this.context, 8);
        tagRadius = DensityUtil.dp2pxFloat(this.context, 6);
        logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        logoParams.leftMargin = logoMargin;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The price is read directly from the room. A null room, or a room without prices, yields
        // null, which getChildView treats as nothing to bind. An out-of-range index throws from
        // the list.
        RoomEntity roomEntity = rooms.get(groupPosition);
        if(roomEntity != null && roomEntity.getPrices() != null) {
            List<PriceEntity> prices = roomEntity.getPrices();
            return prices.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are just positions, and hasStableIds returns false, so they do not identify a price
        // across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        // On first use the child layout is inflated and its views are cached in a holder on the
        // view tag; a recycled view reuses that holder.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_room_child, parent, false);
            holder.divider = convertView.findViewById(R.id.divider);

            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.layout_tag);
            // 这个时长时间间隔内时长数量
            holder.lastHour = (TextView) convertView.findViewById(R.id.tv_last_hour);
            // 这个时长时间间隔内时长取值的单位和支付方式
            holder.lastHourUnit = (TextView) convertView.findViewById(R.id.tv_last_hour_unit);
            // 时段价格
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.bookButton = (TextView) convertView.findViewById(R.id.tv_book);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        PriceEntity price = (PriceEntity) getChild(groupPosition, childPosition);
        if (price != null) {
            holder.lastHour.setText(price.getHourNum());
            String payType = price.getPayType();
            String payTypeStr = BasicDataSession.lookup("payType", payType);
            StringBuilder bddata = new StringBuilder();
            if (!TextUtils.isEmpty(payTypeStr)) {
                bddata.append(" · ").append(payTypeStr);
            }
            // The unit reads "小时" (hours), followed by " · " and the looked-up pay type name when
            // there is one. For example, hour number "3" with a pay type named "Prepaid" gives "小时
            // · Prepaid". An empty hour number blanks the unit.
            holder.lastHourUnit.setText((TextUtils.isEmpty(holder.lastHour.getText())) ? "" : "小时" + bddata.toString());
            String roomPrice = price.getRoomPrice();
            holder.price.setText(MoneyFormatUtil.trimTrailingZeros(roomPrice));
            MoneyFormatUtil.prependText(holder.price, context.getString(R.string.common_price_symbol));
            // Cleared before adding, because a recycled child view still holds the chips of the
            // price it showed before.
            holder.tagLayout.removeAllViews();
            List<TagEntity> tags = price.getTags();
            if (tags != null && !tags.isEmpty()) {
                for (int i = 0; i < tags.size(); i++) {
                    TagEntity tag = tags.get(i);
                    String colorString = tag.getColor();
                    String text = tag.getText();
                    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(colorString)) {
                        try {
                            // Colors are normalised the same way as for group tags, and a bad
                            // value skips only that tag. Child tags always use their own color.
                            int c = Color.parseColor("#" + colorString.replaceAll("#", ""));
                            View tagView = TagViewCreator.getInstance().createTagView(context, text, c);
                            holder.tagLayout.addView(tagView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        RoomEntity room = rooms.get(groupPosition);
        // A closed (isTs) or sold-out room reports zero children even when it has prices.
        if(room != null && room.getPrices() != null && !room.isTs() && !room.isSoldOut()) {
            return room.getPrices().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rooms.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as empty.
        return (rooms != null) ? rooms.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.item_room_group, parent, false);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.layout_tag);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.soldOut = (TextView) convertView.findViewById(R.id.tv_soldout);
            holder.hotelName = (TextView) convertView.findViewById(R.id.tv_hotel_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.indicator = (ImageView) convertView.findViewById(R.id.indicator);
            holder.singlePrice = (TextView)convertView.findViewById(R.id.tv_singprice);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        final RoomEntity room = rooms.get(groupPosition);
        if (room != null) {
            boolean soldOut = room.isSoldOut();
            boolean ts = room.isTs();
            final boolean unavailable = ts || soldOut;
            // logo
            DrawableTypeRequest<String> request = Glide.with(context)
                    .load(room.getPicPath());
            if (unavailable) {
                request.transform(new CenterCrop(context),
                        new GrayTransformation(context),
                        new CropCircleTransformation(context));
            } else {
                request.transform(new CenterCrop(context),
                        new CropCircleTransformation(context));
            }
            request.a(R.drawable.placeholder_circle_color7).into(holder.logo);
            holder.soldOut.setVisibility((unavailable) ? View.VISIBLE : View.GONE);
            // setFlags replaces the paint's flags with strike-through plus anti-alias, so the
            // housing price is drawn crossed out.
            holder.singlePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The crossed-out price, with the currency symbol, appears only when a housing price
            // is present.
            if(!TextUtils.isEmpty(room.getHousingPrice())) {
                holder.singlePrice.setText(context.getString(R.string.common_price_symbol) + room.getHousingPrice());
                holder.singlePrice.setVisibility(View.VISIBLE);
            } else{
                    holder.singlePrice.setVisibility(View.GONE);
            }
            holder.singlePrice.setVisibility((TextUtils.isEmpty(room.getHousingPrice())) ? View.GONE : View.VISIBLE);
            // A stopped sale (isTs) takes precedence and shows "停售" (sale stopped); otherwise the
            // badge shows "售罄" (sold out).
            holder.soldOut.setText((ts) ? "停售" : "售罄");
            holder.hotelName.setText(room.getRoomName());
            holder.hotelName.setTextColor((unavailable) ? primaryColor : soldOutColor);

            // The lowest price is formatted like the child prices and turns the primary color when
            // the room is unavailable.
            String price = room.getLowestPrice();
            holder.price.setText(MoneyFormatUtil.trimTrailingZeros(price));
            MoneyFormatUtil.prependText(holder.price, context.getString(R.string.common_price_symbol));
            holder.price.setTextColor((unavailable) ? primaryColor : priceColor);
            // Tags are rebuilt on every binding, and unavailable rooms draw every chip in the
            // primary color.
            holder.tagLayout.removeAllViews();
            List<TagEntity> rommTags = room.getTags();
            if (rommTags != null && !rommTags.isEmpty()) {
                for (int i = 0; i < rommTags.size(); i++) {
                    TagEntity tag = rommTags.get(i);
                    String colorString = tag.getColor();
                    String text = tag.getText();
                    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(colorString)) {
                        try {
                            int c = Color.parseColor("#" + colorString.replaceAll("#", ""));
                            TagViewCreator creator = TagViewCreator.getInstance();
                            View tagView = creator.createTagView(context, text, unavailable ? primaryColor : c);
                            holder.tagLayout.addView(tagView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // A new listener is attached on each bind, so the posted event always carries the id
            // of the room currently shown in this row.
            holder.logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OpenHotelImageEvent(room.getRoomId()));
                }
            });
            // An expanded group shows the downward icon and a collapsed one shows the right arrow.
            if (isExpanded) {
                holder.indicator.setImageResource(R.drawable.ic_hotel_detail_bottom);
            } else {
                holder.indicator.setImageResource(R.drawable.ic_hotellocation_right_arrow);
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every price row reports as selectable, so the list can deliver clicks on it.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a group row's views in its tag; ChildHolder does the same for price rows.
     */
    static class GroupHolder {
        LinearLayout tagLayout;
        ImageView logo;
        TextView soldOut;
        TextView hotelName;
        TextView price;
        ImageView indicator;
        TextView singlePrice;
    }

    static class ChildHolder {
        View divider;
        LinearLayout tagLayout;
        TextView lastHour;
        TextView lastHourUnit;
        TextView price;
        TextView bookButton;
    }
}

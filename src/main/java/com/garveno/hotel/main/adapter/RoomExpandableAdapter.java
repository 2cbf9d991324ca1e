/*
 * Drives an expandable list of a hotel's rooms. Each group row is a room with cover, status, name,
 * lowest price and tags, and its children are that room's price options. getChildrenCount gives a
 * room no children when isTs or isSoldOut is true, so such groups expand to nothing; getChildView
 * reaches prices through getChild. Both row builders cache their views in ChildViewHolder or
 * GroupViewHolder, stored as the row's tag, and rebuild the tag views on every bind. Tapping a
 * room's cover posts a RoomImageEvent on the default EventBus.
 */
package com.garveno.hotel.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.glide.GrayscaleTransformation;
import com.garveno.hotel.common.glide.RoundedCornersTransformation;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.PriceTextUtil;
import com.garveno.hotel.main.event.RoomImageEvent;
import com.garveno.hotel.main.model.entity.PriceEntity;
import com.garveno.hotel.main.model.entity.RoomEntity;
import com.garveno.hotel.main.model.entity.TagEntity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RoomExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller and not copied, so changes to it show after notifyDataSetChanged.
     */
    private List<RoomEntity> rooms;
    /**
     * 价格颜色

     */
    private int priceColor;
    /**
     * 在售项目字体颜色

     */
    private int onSaleColor;
    /**
     * 售罄项目字体颜色

     */
    private int soldOutColor;
    /**
     * 图标大小
     */
    private int iconSize;
    /**
     * 标签图标左边距
     */
    private int iconMargin;
    /**
     * 图片圆角半径
     */
    private float cornerRadius;
    /**
     * 标签图标参数
     */
    private LinearLayout.LayoutParams iconParams;

    /**
     * Colors and pixel sizes are resolved once here; iconParams is an 18dp square with an 8dp left
     * margin.
     */
    public RoomExpandableAdapter(Context context, List<RoomEntity> rooms) {
        this.context = context;
        this.rooms = rooms;
        this.inflater = LayoutInflater.from(context);
        this.onSaleColor = ContextCompat.getColor(context, R.color.text_black);
        this.soldOutColor = ContextCompat.getColor(context, R.color.text_gray);
        this.priceColor = ContextCompat.getColor(context, R.color.theme_color);
        iconSize = DensityUtil.dp2px(context, 18);
        iconMargin = DensityUtil.dp2px(context, 8);
        cornerRadius = DensityUtil.dp2pxFloat(context, 6);
        iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.leftMargin = iconMargin;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        RoomEntity room = rooms.get(groupPosition);
        // A null room or null price list yields null instead of a price, and getChildView then
        // binds nothing.
        if (room != null && room.getPrices() != null) {
            return room.getPrices().get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A new row is inflated, its views are looked up once and the holder is kept in the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_child_expandable, parent, false);
            holder.divider = convertView.findViewById(R.id.view_run_time_divider);
            holder.tagContainer = (LinearLayout) convertView.findViewById(R.id.tag_container);
            holder.durationText = (TextView) convertView.findViewById(R.id.my_child_duration);
            holder.unitText = (TextView) convertView.findViewById(R.id.my_child_duration_unit);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
            holder.extraText = (TextView) convertView.findViewById(R.id.price_unit_text);
            holder.labelText = (TextView) convertView.findViewById(R.id.my_child_duration_ext);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        PriceEntity price = (PriceEntity) getChild(groupPosition, childPosition);
        if (price != null) {
            holder.durationText.setText(price.getHourNum());
            // The hour unit appears only when the duration text is non-empty: "3" shows "3 小时",
            // and a null or empty hour shows nothing.
            holder.unitText.setText(TextUtils.isEmpty(holder.durationText.getText()) ? "" : "小时");
            String priceText = price.getRoomPrice();
            // The currency word is appended before formatting, so a price "88" is handed over as
            // "88元"; extraText is cleared.
            PriceTextUtil.setPriceText(holder.priceText, priceText+"元");
            holder.extraText.setText("");
            // Recycled rows keep their old tag views, so the container is emptied and rebuilt from
            // this price's tags.
            holder.tagContainer.removeAllViews();
            List<TagEntity> tags = price.getTags();
            if (tags == null || tags.isEmpty()) {
            } else {
                for (TagEntity tag : tags) {
                    String text = tag.getText();
                    String color = tag.getColor();
                    if (TextUtils.isEmpty(text) || TextUtils.isEmpty(color)) {
                        continue;
                    }
                    int c;
                    try {
                        // The leading "#" is handled as in the room header, and tags with an
                        // unparsable color are skipped. Child tags always keep their own color
                        // because only on-sale rooms have children.
                        c = Color.parseColor("#" + color.replaceAll("#", ""));
                        View tagView = TagViewFactory.getInstance().createTag(context, text, c);
                        holder.tagContainer.addView(tagView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The divider is hidden under the last price of a room; with 3 prices, only child
            // index 2 has no divider.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        RoomEntity room = rooms.get(groupPosition);
        // Stopped or sold-out rooms report zero children, so their prices are not shown even if
        // the list has them.
        if (room != null && room.getPrices() != null && !room.isTs() && !room.isSoldOut()) {
            return room.getPrices().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rooms.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null room list is treated as empty.
        if (rooms != null) {
            return rooms.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_group_expandable, parent, false);
            holder.tagContainer = (LinearLayout) convertView.findViewById(R.id.tag_container);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.cover_image);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
            holder.unitText = (TextView) convertView.findViewById(R.id.price_unit_text);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Final so the cover click listener can capture it; each bind installs a new listener for
        // the current room.
        final RoomEntity room = rooms.get(groupPosition);
        if (room != null) {
            //房间是否停售
            boolean roomOnSale = true;
            //酒店是否打烊
            if (room.isTs() || room.isSoldOut()) {
                roomOnSale = false;
            }

            // The steps run CenterCrop, then grayscale only for rooms not on sale, then rounded
            // corners with the cornerRadius from dp2pxFloat.
            DrawableRequestBuilder<String> request = Glide.with(context).load(room.getPicPath());
            if (!roomOnSale) {
                request.transform(new CenterCrop(context), new GrayscaleTransformation(context), new RoundedCornersTransformation(context, cornerRadius));
            } else {
                request.transform(new CenterCrop(context), new RoundedCornersTransformation(context, cornerRadius));
            }
            request.placeholder(R.drawable.placeholder_list).into(holder.coverImage);

            holder.statusText.setVisibility(roomOnSale ? View.GONE : View.VISIBLE);
            // Shown only when not on sale; 停售 wins over 售罄 when both flags are set.
            holder.statusText.setText(room.isTs() ? "停售" : "售罄");

            holder.nameText.setText(room.getRoomName());
            holder.nameText.setTextColor(roomOnSale ? onSaleColor : soldOutColor);

            String priceText = room.getLowestPrice();
            // As in child rows, "元" is appended to the lowest price before PriceTextUtil formats
            // it; unitText is emptied but still colored.
            PriceTextUtil.setPriceText(holder.priceText, priceText+"元");
            holder.priceText.setTextColor(roomOnSale ? priceColor : soldOutColor);

            holder.unitText.setText("");
            holder.unitText.setTextColor(roomOnSale ? priceColor : soldOutColor);

            // Tags are rebuilt on every bind, and rooms not on sale draw each tag in the gray
            // color. A tag with empty text or color, or an unparsable color, is left out.
            holder.tagContainer.removeAllViews();
            List<TagEntity> tags = room.getTags();
            if (tags == null || tags.isEmpty()) {
            } else {
                for (TagEntity tag : tags) {
                    String text = tag.getText();
                    String color = tag.getColor();
                    if (TextUtils.isEmpty(text) || TextUtils.isEmpty(color)) {
                        continue;
                    }
                    int c;
                    try {
                        c = Color.parseColor("#" + color.replaceAll("#", ""));
                        View tagView = TagViewFactory.getInstance().createTag(context, text, roomOnSale ? c : soldOutColor);
                        holder.tagContainer.addView(tagView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Carries only the room id; subscribers to RoomImageEvent decide what to show.
                    EventBus.getDefault().post(new RoomImageEvent(room.getRoomId()));
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every price row is selectable, so child clicks reach the list's listener.
        return true;
    }

}

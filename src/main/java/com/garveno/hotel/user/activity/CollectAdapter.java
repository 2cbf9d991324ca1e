/*
 * Binds the user's favourite hotels into a staggered list with no header or footer content, one
 * CollectViewHolder per row. Each row shows the hotel logo with rounded corners, the price, the
 * name, an info line, colored tags and a collect count, plus a delete button that reports its
 * entity through deleteListener. The editMode flag decides whether each row's select area is
 * visible, and switching it rebinds every row. removeItem keeps the backing list and the row
 * animation in step.
 */
package com.garveno.hotel.user.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.data.TranslationDictionary;
import com.garveno.hotel.common.glide.RoundedCornersTransformation;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.PriceTextUtil;
import com.garveno.hotel.common.view.recyclerview.StaggeredHeaderFooterAdapter;
import com.garveno.hotel.main.adapter.TagViewFactory;
import com.garveno.hotel.main.model.entity.TagEntity;
import com.garveno.hotel.user.model.entity.CollectEntity;

import java.util.List;

class CollectAdapter extends StaggeredHeaderFooterAdapter<CollectEntity> {
    /**
     * Starts false and changes only through enterEditMode and exitEditMode.
     */
    private boolean editMode = false;
    /**
     * Corner radius in pixels, computed from 6dp on the first bind and reused afterwards because
     * it stays above zero once set.
     */
    private float imageRadius;
    /**
     * May stay null; delete clicks then do nothing.
     */
    DeleteCallback<CollectEntity> deleteListener;

    public CollectAdapter(Context context, List<CollectEntity> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View contentView = this.inflater.inflate(R.layout.item_user_collection, parent, false);
        return new CollectViewHolder(contentView);
    }

    @Override
    protected void bindHeader(View headerView) {
    }

    public void setDeleteListener(DeleteCallback deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void removeItem(CollectEntity t) {
        // The index must be read before the removal, because afterwards indexOf no longer finds
        // the entity. For example, removing the entity at index 2 of 5 notifies position 2 and
        // leaves 4 items.
        int position = this.items.indexOf(t);
        this.items.remove(t);
        notifyItemRemoved(position);
    }

    @Override
    protected void bindFooter(View footerView) {
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final CollectEntity collect, int position) {
        int i = View.VISIBLE;
        CollectViewHolder viewHolder = (CollectViewHolder) holder;
        if (this.imageRadius <= 0.0f) {
            this.imageRadius = DensityUtil.dp2pxFloat(this.context, 6.0f);
        }
        // CenterCrop runs before the rounding transform, so the corners are cut on the cropped
        // image.
        Glide.with(this.context).load(collect.getHotelLogo()).placeholder(R.drawable.placeholder_collect_hotel)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(this.context),
                new RoundedCornersTransformation(this.context, this.imageRadius, this.imageRadius, 0.0f, 0.0f)}).into(viewHolder.hotelImage);
        PriceTextUtil.setPriceText(viewHolder.priceText, collect.getLowestPrice());
        viewHolder.titleText.setText(collect.getHotelName());
        StringBuilder info = new StringBuilder();
        // The info line is the translated hotel type and the region, joined by " • " only when
        // both are set, for example "A • B".
        String type = TranslationDictionary.translate("hotelType", collect.getHotelType());
        if (!TextUtils.isEmpty(type)) {
            info.append(type);
        }
        String region = collect.getRegionName();
        if (!TextUtils.isEmpty(region)) {
            if (info.length() > 0) {
                info.append(" • ");
            }
            info.append(region);
        }
        viewHolder.infoText.setText(TextUtils.isEmpty(info.toString()) ? "" : info.toString());
        LinearLayout currentTagLayout = viewHolder.tagLayout;
        currentTagLayout.setVisibility(View.VISIBLE);
        // Rows are reused, so the old tags are cleared on every bind; without this the tags of an
        // earlier hotel would remain.
        currentTagLayout.removeAllViews();
        List<TagEntity> tagList = collect.getTags();
        if (ListUtil.isEmpty(tagList)) {
            currentTagLayout.setVisibility(View.GONE);
        } else {
            for (int tagIndex = 0; tagIndex < tagList.size(); tagIndex++) {
                TagEntity tagEntity = tagList.get(tagIndex);
                String _text = tagEntity.getText();
                String _color = tagEntity.getColor();
                try {
                    // Every '#' is stripped and one is added back, so "ff8800" and "#ff8800" both
                    // parse as "#ff8800". A null color or an unparseable value throws, the
                    // exception is caught, and only that tag is skipped.
                    currentTagLayout.addView(TagViewFactory.getInstance().createTag(this.context, _text, Color.parseColor("#" + _color.replaceAll("#", ""))));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        viewHolder.dateText.setText(collect.getCollectNum());
        View view = viewHolder.selectView;
        // The select area is visible only in edit mode and is GONE otherwise.
        if (!this.editMode) {
            i = View.GONE;
        }
        view.setVisibility(i);
        // The listener reads deleteListener when clicked, so a listener set after binding still
        // takes effect. The entity passed is the one bound to this row.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(collect);
                }
            }
        });
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * notifyDataSetChanged rebinds every row so that each select area picks up the new mode.
     */
    public void enterEditMode() {
        this.editMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        this.editMode = false;
        notifyDataSetChanged();
    }
}

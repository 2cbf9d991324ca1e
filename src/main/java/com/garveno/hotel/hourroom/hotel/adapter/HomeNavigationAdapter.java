/*
 * Binds navigation entities into list rows, loading each entry's photo into the row icon and its
 * title into the text view.
 */
package com.garveno.hotel.hourroom.hotel.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.hourroom.data.entity.NavigationEntity;

public class HomeNavigationAdapter extends ListBaseAdapter<NavigationEntity> {

    /**
     * The row layout holds the iv_icon image and the tv_text title.
     */
    protected HomeNavigationAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void bindView(ViewHolder viewHolder, NavigationEntity entity, int position) {
        ImageView imageView = (ImageView) viewHolder.findView(R.id.iv_icon);
        TextView title = (TextView) viewHolder.findView(R.id.tv_text);
        // A null entity binds nothing, so a recycled row keeps whatever icon and title it showed
        // before.
        if (entity != null) {
            Glide.with(context)
            .load(entity.getPhotoUrl())
            .into(imageView);
            title.setText(entity.getTitle());
        }
    }

}

/*
 * Shows a swipeable banner of images loaded by URL, one page per string in the adapter's own list.
 * getView reuses a passed-in page view through the holder stored in its tag, or inflates a new
 * one, then hands the URL to Glide. setImages replaces the list and asks the pager to redraw.
 */
package com.garveno.hotel.endroom.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.view.myviewpager.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageBannerAdapter extends RecyclingPagerAdapter {
    private final LayoutInflater inflater;
    private View.OnClickListener clickListener;

    private Context context;
    private List<String> images;


    public ImageBannerAdapter(Context context) {
        this.context = context;
        this.images = new ArrayList<>();

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;

        // A reused view already carries its holder in its tag, so the image view lookup runs only
        // once per inflated page.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.recommond_item_viewpager_item, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // clickListener is read when the tap happens, not at bind time, and the tap is forwarded
        // only when it is non-null.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });

        // position must be below images.size(), which getCount reports.
        Glide.with(context).load(images.get(position))
                .placeholder(R.drawable.wf_placeholder_16_9)
                .transform(new CenterCrop(context))
                .into(holder.image);

        return convertView;
    }

    public void setImages(List<String> images) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not reach the pager until setImages is called again.
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    private static class ViewHolder {
        final ImageView image;

        public ViewHolder(View v) {
            image = (ImageView) v.findViewById(R.id.image);
        }
    }
}

/*
 * Pages through a list of ImageViews supplied by the caller, using those same view objects as the
 * pages. Image clicks are forwarded to an optional shared listener.
 */
package com.garveno.hotel.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {
    View.OnClickListener clickListener;
    List<ImageView> images;

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = images.get(position);
        // A reused ImageView may still be attached to an earlier container, and a View that has a
        // parent cannot be added again, so it is detached first.
        ViewGroup groupView = (ViewGroup) imageView.getParent();
        if (groupView != null) {
            groupView.removeView(imageView);
        }
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the listener can be set or replaced after the pages
                // exist.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}

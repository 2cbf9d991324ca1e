/*
 * Builds pages for a pager of picture URLs. createView makes a blank full-size ImageView that
 * shows the default image, and bindView loads the page's URL into it with Glide and routes taps to
 * the listener set through setOnItemClickListener.
 */
package com.garveno.hotel.common.view.myviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.view.viewpager.LoopPagerAdapter;

import java.util.List;

/**
 * Pages of a hotel's pictures in a recommended-hotel row; a tap on a picture goes to the click
 * listener. Loops when LoopViewPager shows it and there are two pictures or more.
 */
public class RecommendViewPagerAdapter extends LoopPagerAdapter<String> {
    private View.OnClickListener clickListener;

    public RecommendViewPagerAdapter(Context context, List<String> images) {
        super(context);
        setItems(images);
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected View createView(int position) {
        // position is not used here. Every page starts out the same way and gets its own picture
        // only in bindView.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(R.drawable.default_image);
        return imageView;
    }

    @Override
    protected void bindView(View convertView, int position, String url) {
        // The default image stays as the placeholder while the URL loads, and the picture is
        // cropped to fill the page.
        Glide.with(context).load(url).placeholder(R.drawable.default_image).centerCrop()
                .into((ImageView) convertView);
        // The listener field is read at tap time, so a listener set after binding still applies.
        // It receives the image view, not a position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }
}

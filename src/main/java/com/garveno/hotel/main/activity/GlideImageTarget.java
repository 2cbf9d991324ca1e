/*
 * Glide target that, once a hotel image has loaded, switches its ImageView to FIT_CENTER and shows
 * the drawable, so the whole picture fits the page.
 */
package com.garveno.hotel.main.activity;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载完成后按比例显示
 */
class GlideImageTarget extends SimpleTarget<GlideDrawable> {

    final ImageLoopAdapter adapter;

    final ImageView imageView;

    GlideImageTarget(final ImageLoopAdapter adapter , final ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(final GlideDrawable resource , final GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The scale type changes together with the drawable because createView starts each page at
        // CENTER for the placeholder.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(resource);
    }
}

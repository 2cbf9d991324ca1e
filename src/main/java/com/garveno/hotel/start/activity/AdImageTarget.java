/*
 * Glide target for the splash ad image. When the download finishes, it hands the drawable to
 * SplashActivity and sets adReady.
 */
package com.garveno.hotel.start.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class AdImageTarget extends SimpleTarget<GlideDrawable> {
    final AdSubscriber subscriber;

    AdImageTarget(AdSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The image is only stored here. AdTimeoutRunnable shows it, but only if it arrived before
        // its 2000 ms check; a later arrival is kept and never displayed.
        subscriber.splashActivity.adReady = true;
        subscriber.splashActivity.adDrawable = resource;
    }
}

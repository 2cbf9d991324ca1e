/*
 * Swaps the mask background around the dim fade-in: transparent while it runs, then the solid
 * overlay color once it ends.
 */
package com.garveno.hotel.main.filterview;

import android.view.animation.Animation;

import com.garveno.hotel.R;

class MaskBackgroundAnimationListener implements Animation.AnimationListener {

    final HotelFilterView owner;

    MaskBackgroundAnimationListener(HotelFilterView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.maskView.setBackgroundResource(R.color.hfv_global_overlay);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Keeps the mask clear so only dimView's fade is visible.
        owner.maskView.setBackgroundResource(android.R.color.transparent);
    }
}

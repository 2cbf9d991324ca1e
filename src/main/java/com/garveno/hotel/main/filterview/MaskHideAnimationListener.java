/*
 * Finishes the dim fade-out: the mask is cleared when it starts and hidden when it ends, closing
 * the dismissal.
 */
package com.garveno.hotel.main.filterview;

import android.view.View;
import android.view.animation.Animation;

class MaskHideAnimationListener implements Animation.AnimationListener {

    final HotelFilterView owner;

    MaskHideAnimationListener(HotelFilterView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.maskView.setVisibility(View.GONE);
        // Ends the dismissal flag set by a tap on the dim area.
        owner.dismissing = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.maskView.setBackgroundResource(android.R.color.transparent);
    }
}

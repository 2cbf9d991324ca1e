/*
 * Cubic ease-in used by slideOutAndFade. The output is the input cubed, so at 200 of 400 ms the
 * view has moved 0.125 of 85dp.
 */
package com.garveno.hotel.start.activity;

import android.view.animation.Interpolator;

class SlideOutInterpolator implements Interpolator {
    final GuideActivity guideActivity;

    SlideOutInterpolator(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public float getInterpolation(float input) {
        return input * input * input;
    }
}

/*
 * Cubic ease-in used by slideInAndFade. The output is the input cubed, so halfway through (0.5)
 * the slide has covered 0.125 of its 85dp.
 */
package com.garveno.hotel.start.activity;

import android.view.animation.Interpolator;

class SlideInInterpolator implements Interpolator {
    final GuideActivity guideActivity;

    SlideInInterpolator(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public float getInterpolation(float input) {
        return input * input * input;
    }
}

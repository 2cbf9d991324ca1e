package com.garveno.hotel.main.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * Shows the target when the show animation starts and hides it when the hide animation ends.
 */
class CardAnimatorListener implements Animator.AnimatorListener {

    final HotelMapFragment fragment;

    @Override
    public void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // INVISIBLE keeps the card's layout space, unlike GONE.
        if (!visibleOnStart)
        {
            target.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        if (visibleOnStart)
        {
            target.setVisibility(View.VISIBLE);
        }
    }

    private boolean visibleOnStart;
    private View target;

    /**
     * visibleOnStart is true for the show animator and false for the hide animator. fragment is
     * only stored.
     */
    public CardAnimatorListener(HotelMapFragment fragment, boolean visibleOnStart, View view)
    {
        super();
        this.fragment = fragment;
        this.visibleOnStart = visibleOnStart;
        target = view;
    }
}

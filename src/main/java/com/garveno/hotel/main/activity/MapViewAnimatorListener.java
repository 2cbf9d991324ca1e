/*
 * Ties a view's visibility to a map-screen animation. When visible is true, the view becomes
 * VISIBLE at the start so the show animation can be seen; otherwise, it turns INVISIBLE only at
 * the end, after the hide animation has played. A cancelled animation leaves visibility unchanged.
 */
package com.garveno.hotel.main.activity;

import android.animation.Animator;
import android.view.View;

/**
 * 地图动画监听处理方式
 */

class MapViewAnimatorListener implements Animator.AnimatorListener {

	final HotelMapActivity activity;
	private boolean visible;
	private View view;

	public MapViewAnimatorListener(final HotelMapActivity activity, boolean visible, View view) {
		this.activity = activity;
		this.visible = visible;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		//开始的时候正常显示
		if (visible) {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		//结束的时候不可见
		if (!visible) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}

/*
 * Flings the wheel by moving its items by growing offsets, 10 px more every 5 ms up to five item
 * heights, then hands the last offset to slowMove and ends the move.
 */
package com.garveno.hotel.common.view;

class WheelFlingTask implements Runnable {
	final WheelView wheel;
	final int direction;

	WheelFlingTask(WheelView wheel, int direction) {
		this.wheel = wheel;
		this.direction = direction;
	}

	public void run() {
		int mDistance = 0;
		for (int it = 0; it < this.wheel.unitHeight * 5;) {
			try {
				Thread.sleep(5L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			this.wheel.moveItems(direction > 0 ? it : it * -1);
			it += 10;
			mDistance = it;
		}
		WheelView wheel = this.wheel;
		// For unitHeight 40 the loop exits with it at 200, so 190, the last value passed to
		// moveItems, goes to slowMove.
		int distance = direction > 0 ? mDistance - 10 : -1 * mDistance + 10;
		wheel.slowMove(distance);
		this.wheel.finishMove();
	}
}

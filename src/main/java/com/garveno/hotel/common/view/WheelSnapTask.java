/*
 * Snaps the wheel by |direction| − 1 one-pixel steps, sending message 1 to the wheel's handler
 * after each step and pausing 2 ms. It then finds the first item in the centre band and reports
 * that item to onSelectListener.
 */
package com.garveno.hotel.common.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Iterator;

class WheelSnapTask implements Runnable {
	final WheelView wheel;
	final int direction;

	WheelSnapTask(WheelView wheel, int direction) {
		this.wheel = wheel;
		this.direction = direction;
	}

	public void run() {
		int i;
		if (this.direction > 0){
			i = this.direction;
		} else{
			i = -1 * direction;
		}
		int sign = this.direction > 0 ? 1 : -1;

		// For direction 5, i runs 4, 3, 2, 1, which gives four steps, and the loop exits with i at
		// 0.
		while (true) {
			i--;
			if (i <= 0) {
				break;
			}

			Iterator stepIterator = this.wheel.itemList.iterator();
			while (stepIterator.hasNext()) {
				WheelItem stepItem = (WheelItem) stepIterator.next();
				stepItem.scrollBy(1 * sign);
			}

			Message stepMessage = new Message();
			stepMessage.what = 1;
			this.wheel.handler.sendMessage(stepMessage);
			try {
				Thread.sleep(2L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// After a normal loop i is 0, so this pass moves nothing but still clears every item's
		// offset through scrollBy.
		Iterator lastIterator = this.wheel.itemList.iterator();

		while (lastIterator.hasNext()) {
			WheelItem lastItem = (WheelItem) lastIterator.next();
			lastItem.scrollBy(i * sign);
		}

		Message lastMessage = new Message();
		lastMessage.what = 1;
		this.wheel.handler.sendMessage(lastMessage);
		try {
			Thread.sleep(2L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		Iterator selectIterator = this.wheel.itemList.iterator();

		while (selectIterator.hasNext()) {
			WheelItem centerItem = (WheelItem) selectIterator.next();
			if (!centerItem.isInCenter())
				continue;
			final WheelItem selectedItem = centerItem;
			// The callback is posted to the main looper, so it runs on the UI thread whichever
			// thread runs this task; only the first centred item is reported.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					if (wheel.onSelectListener != null) {
						wheel.onSelectListener.onItemSelected(selectedItem.id,
								selectedItem.text);
					}
				}
			});
			break;
		}
	}
}

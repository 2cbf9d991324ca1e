/*
 * Holds one wheel row's id, text and position, and draws the row using sizes and colours from the
 * owning WheelView. The row's top is the base y plus a temporary offset, and scrollBy folds a move
 * into y and clears the offset. Rows near the centre line get the selected colour and a font that
 * grows as they approach it.
 */
package com.garveno.hotel.common.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

class WheelItem {
	public int id;
	public String text;
	public int x;
	public int y;
	public int offset;
	private TextPaint textPaint;
	private Rect textBounds;
	final WheelView wheelView;

	public WheelItem(WheelView wheel) {
		this.wheelView = wheel;
		this.id = 0;
		this.text = "";
		this.x = 0;
		this.y = 0;
		this.offset = 0;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void draw(Canvas canvas, int maxWidth) {
		if (this.textPaint == null) {
			this.textPaint = new TextPaint();
			this.textPaint.setAntiAlias(true);
		}

		// textBounds is created only here, so isVisible must not run before the first draw.
		if (this.textBounds == null) {
			this.textBounds = new Rect();
		}

		if (isInCenter()) {
			this.textPaint.setColor(this.wheelView.selectedColor);
			float distance = getDistanceToCenter();
			if(!(distance > 0.0F)){
				distance *= -1.0F;
			}
			float normalSize = this.wheelView.normalFontSize;
			float sizeRange = this.wheelView.selectedFontSize - this.wheelView.normalFontSize;
			// The font grows linearly from normal at one unit away to selected when centred; for
			// normal 14, selected 20, unitHeight 40 and distance 10, the size is 14 + 0.75 × 6 =
			// 18.5.
			float textSize = normalSize + (1.0F - distance / this.wheelView.unitHeight) * sizeRange;
			this.textPaint.setTextSize(textSize);
		} else {
			this.textPaint.setColor(this.wheelView.normalColor);
			this.textPaint.setTextSize(this.wheelView.normalFontSize);
		}
		// The shortened text overwrites the field, so later draws and the text reported on
		// selection use the ellipsized form.
		this.text = ((String) TextUtils.ellipsize(this.text, this.textPaint,
				maxWidth, TextUtils.TruncateAt.END));
		this.textPaint.getTextBounds(this.text, 0, this.text.length(),
				this.textBounds);
		if (isVisible()) {
			float textX =x + this.wheelView.controlWidth / 2.0F - this.textBounds.width() / 2;
			int textY =y + this.offset + this.wheelView.unitHeight / 2 + this.textBounds.height() / 2;
			canvas.drawText(this.text, textX, textY, this.textPaint);
		}
	}

	public boolean isVisible() {
		if ((this.y + this.offset > this.wheelView.controlHeight)
				|| (this.y + this.offset + this.wheelView.unitHeight / 2
						+ this.textBounds.height() / 2 < 0)) {
			return false;
		}

		return true;
	}

	public void scrollBy(int distance) {
		this.offset = 0;
		this.y += distance;
	}

	/**
	 * True when the row's top or bottom edge lies within unitHeight/2 − 2 px of the centre line,
	 * or when the row spans that whole band.
	 */
	public boolean isInCenter() {
		boolean isInCenter;
		isInCenter = (y + offset >= wheelView.controlHeight / 2.0F - wheelView.unitHeight / 2 + 2.0F)
				&& ((y + offset <= wheelView.controlHeight / 2.0F + wheelView.unitHeight / 2 - 2.0F)) 
				|| ((y + offset + wheelView.unitHeight >= wheelView.controlHeight / 2.0F - wheelView.unitHeight / 2 + 2.0F) && (y + offset + wheelView.unitHeight <= wheelView.controlHeight / 2.0F + wheelView.unitHeight / 2 - 2.0F))
				|| ((y + offset <= wheelView.controlHeight / 2.0F - wheelView.unitHeight / 2 + 2.0F)) 
				&& (y + offset + wheelView.unitHeight >= wheelView.controlHeight / 2.0F + wheelView.unitHeight / 2 - 2.0F);
		return isInCenter;
	}

	/**
	 * Positive when the row's top is above the spot where a centred row's top would sit.
	 */
	public float getDistanceToCenter() {
		return this.wheelView.controlHeight / 2.0F - this.wheelView.unitHeight / 2 - 1
				* (this.y + this.offset);
	}
}

/*
 * Draws a pie-style progress disc: an outlined circle, then a background sector and a foreground
 * sector that together cover 360 degrees. The constructor reads colours, percent and start angle
 * from XML and turns them into each sector's start and sweep angles. onSizeChanged derives the
 * centre, radius and bounding rectangle from the padded size, and onDraw uses both sets of values.
 * Setters recompute the angles or paint colours and request a redraw and a layout.
 */
package com.garveno.hotel.common.view.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garveno.hotel.R;

/**
 * 扇形进度的View
 */
public class SectorProgressView extends View {

	// 绘制背景色
	private Paint bgPaint;
	// 绘制前景色
	private Paint fgPaint;
	// 绘制描边
	private Paint strokePaint;

	// 中心坐标
	private int centerX;
	private int centerY;
	// 绘制半径,中心到边缘的距离
	private int radius;

	/**
	 * Stays null until the first onSizeChanged, which must happen before any onDraw.
	 */
	private RectF arcRect;// 圆弧边界
	private int bgColor; // 背景色
	private int fgColor; // 前景色
	private float percent;// 百分比
	private float startAngle;// 开始绘制的角度

	private float bgStartAngle = 0;
	private float bgSweepAngle = 0;
	private float fgStartAngle = 0;
	private float fgSweepAngle = 0;

	public SectorProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 获得样式属性
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.SectorProgressView, 0, 0);
		try {
			// A missing background colour gives 0, which makes the background sector fully
			// transparent.
			bgColor = a.getColor(R.styleable.SectorProgressView_bgColor, 0);
			fgColor = a.getColor(R.styleable.SectorProgressView_fgColor, -35236);
			percent = a.getFloat(R.styleable.SectorProgressView_percent, 0);
			startAngle = a
					.getFloat(R.styleable.SectorProgressView_startAngle, 0);
			updateAngles(startAngle, percent);
		} finally {
			a.recycle();
		}
		initPaints();
	}

	/*
	 * 初始化背景色、前景色
	 */
	private void initPaints() {
		bgPaint = new Paint();
		bgPaint.setColor(bgColor);
		fgPaint = new Paint();
		fgPaint.setColor(fgColor);
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3);
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(getResources().getColor(R.color.grey50));
	}

	/**
	 * 更新绘制角度
	 * 
	 * @param angle
	 *            起始角度
	 * @param value
	 *            百分比
	 */
	private void updateAngles(float angle, float value) {
		// Percent maps to degrees at 3.6 per unit: 25 gives a 90° foreground sweep from the start
		// angle and a 270° background sweep that starts where the foreground ends.
		fgSweepAngle = 36.0F * value / 10.0F;
		bgSweepAngle = 360.0F - fgSweepAngle;
		fgStartAngle = angle;
		bgStartAngle = (fgStartAngle + fgSweepAngle);
	}

	private void refresh() {
		invalidate(); // 　重绘制
		requestLayout(); //　请求布局，执行测量过程与布局过程
	}

	// -----------------GETTER and SETTER--------------//

	public int getBgColor() {
		return this.bgColor;
	}

	public int getFgColor() {
		return this.fgColor;
	}

	public float getPercent() {
		return this.percent;
	}

	public float getStartAngle() {
		return this.startAngle;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 描边圆，再绘制背景扇形与前景扇形
		canvas.drawCircle(centerX, centerY, radius, strokePaint);
		canvas.drawArc(arcRect, bgStartAngle, bgSweepAngle, true, bgPaint);
		canvas.drawArc(arcRect, fgStartAngle, fgSweepAngle, true, fgPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 由paddingleft、 paddingright、 paddingtop、 paddingBottom值来计算控件的宽度和高度
		int paddingBottom = getPaddingBottom();
		int paddingTop = getPaddingTop();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		// For a 100×100 view with 10 px padding on every side, content is 80, the centre is (50,
		// 50), the radius is 38 and the arc rectangle is (10, 10, 90, 90); the 3 px outline then
		// reaches 39.5, just inside the sectors' edge at 40.
		int contentWidth = w - (paddingLeft + paddingRight);
		int contentHeight = h - (paddingBottom + paddingTop);

		// 绘制的中心坐标以及半径
		centerX = paddingLeft + (contentWidth / 2);
		centerY = paddingTop + (contentHeight / 2);
		radius = (Math.min(contentWidth, contentHeight) / 2) - 2;

		// 扇形绘制区域
		float left = Math.round(paddingLeft * 1.0F);
		float top = Math.round(paddingTop * 1.0F);
		float right = Math.round(contentWidth * 1.0F) + Math.round(paddingLeft * 1.0F);
		float bottom = Math.round(contentHeight * 1.0F) + Math.round(paddingTop * 1.0F);
		arcRect = new RectF(left, top, right, bottom);
	}

	// -----------------GETTER and SETTER--------------//
	public void setBgColor(int backgroundColor) {
		this.bgColor = backgroundColor;
		bgPaint.setColor(bgColor);
		refresh();
	}

	public void setFgColor(int foregroundColor) {
		this.fgColor = foregroundColor;
		fgPaint.setColor(fgColor);
		refresh();
	}

	/**
	 * 进度条百分比
	 * 
	 * @param percent
	 */
	public void setPercent(float percent) {
		// Angles are recomputed from both stored values, so setPercent and setStartAngle can be
		// called in either order.
		this.percent = percent;
		updateAngles(this.startAngle, this.percent);
		invalidate(); // 　重绘制
		requestLayout(); //　请求布局，执行测量过程与布局过程
	}

	/**
	 * 绘制的起始角度
	 * 
	 * @param startAngle
	 */
	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
		updateAngles(this.startAngle, this.percent);
		invalidate(); // 　重绘制
		requestLayout(); //　请求布局，执行测量过程与布局过程
	}
}

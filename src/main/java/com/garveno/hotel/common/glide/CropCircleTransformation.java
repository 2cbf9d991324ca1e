/*
 * Glide transformation that crops the source to its centered square and paints that square as an
 * anti-aliased circle onto a bitmap of side equal to the shorter source edge. transform ignores
 * the requested outWidth and outHeight; the output size depends only on the source. The result
 * comes from Glide's BitmapPool when it has a matching ARGB_8888 bitmap, or is newly allocated
 * otherwise.
 */
package com.garveno.hotel.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * @ClassName: CropCircleTransformation
 * @Description: 圆形裁剪
 */
public class CropCircleTransformation extends
		com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

	public CropCircleTransformation(Context context) {
		super(context);
	}

	private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
		// Worked example: a 300x200 source gives size 200, x = 50 and y = 0, so the circle shows
		// source columns 50 to 249.
		int size = Math.min(source.getWidth(), source.getHeight());
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		// ARGB_8888 keeps an alpha channel, which the transparent area outside the circle needs.
		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP,
				BitmapShader.TileMode.CLAMP);
		if (x != 0 || y != 0) {
			// source isn't square, move viewport to center
			Matrix matrix = new Matrix();
			// Shifting the shader by the negative offsets lines up the centered square of the
			// source with the canvas origin.
			matrix.setTranslate(-x, -y);
			shader.setLocalMatrix(matrix);
		}
		paint.setShader(shader);
		paint.setAntiAlias(true);

		// The circle's center and radius are both half the side, so it touches all four edges of
		// the square.
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		return result;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
							   int outHeight) {
		return circleCrop(pool, toTransform);
	}

	/**
	 * Glide uses this id in its cache key; it has no parameters, so every instance gives the same
	 * id.
	 */
	@Override
	public String getId() {
		return getClass().getSimpleName();
	}
}

/*
 * A Glide bitmap transformation that draws the source in grayscale at the same size. It uses a
 * saturation-zero color matrix on a pooled RGB_565 bitmap.
 */
package com.garveno.hotel.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 处理黑白图片
 *
 */
public class GrayscaleTransformation extends BitmapTransformation {

    public GrayscaleTransformation(Context context) {
        super(context);
    }

    /**
     * The output uses RGB_565, so it has no alpha channel: transparent areas of the source are not
     * kept. It uses two bytes per pixel.
     */
    public Bitmap grayscale(BitmapPool pool, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.RGB_565);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 gives each pixel the same value in all three color channels, based on its
        // brightness.
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Source and target are the same size, so drawing at the origin covers the whole output.
        canvas.drawBitmap(source, 0f, 0f, paint);
        return bitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return grayscale(pool, bitmap);
    }

    @Override
    public String getId() {
        return getClass().getSimpleName();
    }
}

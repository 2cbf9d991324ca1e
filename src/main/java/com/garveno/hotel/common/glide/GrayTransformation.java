/*
 * Glide transformation that draws the source through a zero-saturation color matrix, producing a
 * grayscale copy of the same width and height. transform ignores the requested output size. The
 * target is RGB_565, which has no alpha channel, so transparent source areas do not stay
 * transparent. The target is taken from the pool when one is available and allocated otherwise.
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
 * @ClassName: GrayTransformation
 * @Description: 自定义图片处理
 */
public class GrayTransformation extends BitmapTransformation{

    public GrayTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return grayscale(pool,toTransform);
    }

    public Bitmap grayscale(BitmapPool pool,Bitmap source){
        int w = source.getWidth();
        int h = source.getHeight();

        Bitmap result = pool.get(w, h, Bitmap.Config.RGB_565);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 replaces each pixel's RGB with a weighted luminance, so all three channels
        // end up equal.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    /**
     * Every instance shares the same cache key because the transformation has no parameters.
     */
    @Override
    public String getId() {
        return getClass().getSimpleName();
    }
}

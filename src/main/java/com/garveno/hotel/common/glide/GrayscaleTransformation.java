package com.garveno.hotel.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.a.e;
import com.bumptech.glide.load.resource.bitmap.d;

/**
 * 处理黑白图片
 *
 */
public class GrayscaleTransformation extends d {

    public GrayscaleTransformation(Context context) {
        super(context);
    }

    public Bitmap grayscale(e pool, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // RGB_565 stores no alpha, so any transparency in the source is not kept in the output.
        Bitmap bitmap = pool.a(width, height, Bitmap.Config.RGB_565);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes all color and leaves only brightness, giving gray at the same size
        // as the source.
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(source, 0f, 0f, paint);
        return bitmap;
    }

    @Override
    protected Bitmap a(e pool, Bitmap bitmap, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the output size equals the source size.
        return grayscale(pool, bitmap);
    }

    @Override
    public String a() {
        return getClass().getSimpleName();
    }
}

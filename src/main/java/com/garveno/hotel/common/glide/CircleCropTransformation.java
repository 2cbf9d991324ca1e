/*
 * A Glide bitmap transformation that crops the largest centered square from the source and draws
 * it as a circle. Pixels outside the circle are transparent. Glide calls transform, which uses
 * cropCircle and a pooled bitmap when one is available.
 */
package com.garveno.hotel.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 处理圆形头像
 *
 */
public class CircleCropTransformation extends BitmapTransformation {

    public CircleCropTransformation(Context context) {
        super(context);
    }

    /**
     * Example: a 200x100 source gives size 100, x 50 and y 0. The shader is shifted left by 50
     * pixels, so the middle 100x100 area fills the circle of radius 50.
     */
    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {

        final int size = Math.min(source.getWidth(), source.getHeight());

        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;

        // ARGB_8888 keeps the alpha channel that the transparent area outside the circle needs; if
        // pool.get gives null, a new bitmap is created.
        Bitmap squared = pool.get(size, size, Bitmap.Config.ARGB_8888);

        if (squared == null) {
            squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(squared);

        Paint paint = new Paint();
        // CLAMP only matters at the edges. The offset keeps the drawn circle inside the source
        // bounds.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        // 抗锯齿
        paint.setAntiAlias(true);

        float r = size / 2f;
        // Only pixels inside the circle are painted. The rest of the bitmap is the transparent
        // area of the result.
        canvas.drawCircle(r, r, r, paint);

        return squared;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return cropCircle(pool, bitmap);
    }

    @Override
    public String getId() {
        return getClass().getSimpleName();
    }

}

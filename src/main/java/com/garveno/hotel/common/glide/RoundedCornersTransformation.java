/*
 * A Glide bitmap transformation that rounds each of the four corners with its own radius. It first
 * draws an opaque rounded-rectangle mask, then draws the source through that mask with SRC_IN.
 * Pixels outside the mask stay transparent in the ARGB_8888 output.
 */
package com.garveno.hotel.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角图片显示
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Radii are in pixels. They stay 0 when only the context constructor is used, which gives
     * square corners.
     */
    private float topLeftRadius;
    private float bottomLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;

    public RoundedCornersTransformation(Context context) {
        super(context);
    }

    public RoundedCornersTransformation(Context context, float radius) {
        this(context);
        topLeftRadius = radius;
        bottomLeftRadius = radius;
        topRightRadius = radius;
        bottomRightRadius = radius;
    }

    /**
     * Note the parameter order: top-left, top-right, bottom-left, bottom-right. The fields are
     * listed in a different order.
     */
    public RoundedCornersTransformation(Context context, float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this(context);
        this.topLeftRadius = topLeftRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);

        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        Path path = new Path();
        // Path.addRoundRect expects x/y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. Each corner uses the same radius for x and y.
        path.addRoundRect(rectF, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CCW);
        canvas.drawPath(path, paint);
        // SRC_IN keeps source pixels only where the mask was painted. Only the mask's alpha
        // matters, so the gray color has no visible effect.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    @Override
    public String getId() {
        // The radii are part of the cache key, so different corner settings do not share cached
        // results. For example, radius 8 gives "RoundedCornersTransformation(8.0,8.0,8.0,8.0)".
        return getClass().getSimpleName() + "(" + topLeftRadius + "," + topRightRadius + "," + bottomLeftRadius + "," + bottomRightRadius + ")";
    }
}

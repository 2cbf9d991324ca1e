/*
 * Glide transformation that keeps the source's full size and rounds each corner with its own
 * radius. It first draws the rounded rectangle as a mask, then draws the source with SRC_IN so
 * source pixels survive only inside that mask. The context-only constructor leaves all four radii
 * at 0, which gives square corners.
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
 * @ClassName: CropRoundTransformation
 * @Description: 圆角裁剪
 */
public class CropRoundTransformation extends BitmapTransformation {

    /**
     * Corner radii in pixels; each one is used for both the x and the y radius of its corner.
     */
    private float topLeft;
    private float topRight;

    private float bottomLeft;
    private float bottomRight;

    public CropRoundTransformation(Context context) {
        super(context);
    }

    public CropRoundTransformation(Context context, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this(context);
        this.topLeft = topLeft;
        // Constructor arguments arrive in the order top-left, top-right, bottom-left,
        // bottom-right.
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        int ww = source.getWidth();
        int wh = source.getHeight();

        // ARGB_8888 keeps the alpha needed for the transparent areas outside the rounded corners.
        Bitmap result = pool.get(ww, wh, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(ww, wh, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, ww, wh);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        // Only the mask's alpha matters to SRC_IN, so any opaque color works here.
        paint.setColor(0xff424242);

        Path p = new Path();
        // addRoundRect reads x,y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. That is why the bottom pair appears in reversed order
        // compared with the constructor.
        p.addRoundRect(rectF, new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CCW);
        canvas.drawPath(p, paint);

        // The mask must already be drawn when this mode is set; if the order were reversed, the
        // bitmap would not be clipped to the rounded shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rects are identical, so the bitmap is copied at 1:1 scale with no
        // resizing.
        canvas.drawBitmap(source, rect, rect, paint);

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        return roundCrop(pool, source);
    }

    /**
     * The radii are part of the id, so differently configured instances get separate Glide cache
     * entries. For example, radii (10,10,0,0) give "CropRoundTransformation(10.0,10.0,0.0,0.0)".
     */
    @Override
    public String getId() {
        return getClass().getSimpleName() + "(" + topLeft + "," + topRight + "," + bottomLeft + "," + bottomRight + ")";
    }
}

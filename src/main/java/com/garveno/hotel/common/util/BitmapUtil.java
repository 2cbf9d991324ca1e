/*
 * Bitmap helpers: render an off-screen view into a bitmap, scale a bitmap to exact dimensions,
 * decode a file, and resolve an image uri to a file path. A uri is resolved either through the
 * media store or by rewriting sdcard file uris. Scaling and decoding report failure as null, and
 * the media-store lookup reports it as an empty string.
 */
package com.garveno.hotel.common.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Renders a view that is not on screen, e.g. a map marker, into a bitmap. Also scales bitmaps,
 * loads them from files and finds the file path behind an image uri.
 */
public class BitmapUtil {

    /**
     * Measures and lays the view out at its wrap-content size, then draws it.
     */
    public static Bitmap createBitmapFromView(View view) {
        // Unspecified specs let the view report its wrap-content size with no parent limits.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // At least 1 pixel each way, since Bitmap.createBitmap rejects a zero width or height.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        // Layout gives the view and its children their bounds; without it they would draw at zero
        // size.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 缩放Bitmap图片
     *
     * @param bitmap
     * @param newWidth  缩放后宽度
     * @param newHeight 缩放后高度
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap newbmp = null;
        if (null != bitmap) {
            // 获得图片的宽高
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                    true);
        }
        // A null input bitmap gives null.
        return newbmp;
    }

    /**
     * 加载图片
     *
     * @param path
     */
    public static Bitmap decodeFile(String path) {
        return decodeFile(path, null);
    }

    /**
     * 加载缩放后的图片
     *
     * @param path
     */
    public static Bitmap decodeScaledFile(String path, final int w, final int h) {
        Bitmap scaledBitmap = decodeFile(path);
        // The whole file is decoded at full size before scaling, and a failed decode passes null
        // through to a null result.
        return scaleBitmap(scaledBitmap, w, h);
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        Bitmap b = null;
        FileInputStream fis = null;
        try {
            File f = new File(path);
            fis = new FileInputStream(f);
            // Null options decode with the defaults.
            b = BitmapFactory.decodeStream(fis, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                // Close errors are swallowed, including the case where the stream never opened.
                fis.close();
            } catch (Exception e) {
            }
        }
        return b;
    }

    /**
     * 通过uri获取文件的绝对路径
     *
     * @param mActivity
     * @param uri
     * @return 绝对路径
     */
    public static String getPathFromUri(Activity mActivity, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = mActivity.managedQuery(uri, proj, null, null, null);
        if (null != cursor) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row's path is returned; no cursor or no rows gives an empty string.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                return cursor.getString(column_index);
            }
        }
        return "";
    }

    public static String getRealPathFromUri(Uri uri) {
        String path = null;
        String decodedUri = Uri.decode(uri.toString());
        String sdcardPrefix = "file:///sdcard" + File.separator;
        String mntSdcardPrefix = "file:///mnt/sdcard" + File.separator;
        if (decodedUri.startsWith(sdcardPrefix)) {
            path = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + decodedUri.substring(sdcardPrefix.length());
        } else if (decodedUri.startsWith(mntSdcardPrefix)) {
            path = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + decodedUri.substring(mntSdcardPrefix.length());
        }
        return path;
    }
}

/*
 * Helpers for bitmaps and image paths: decoding files, scaling to exact sizes, and turning content
 * or file URIs into filesystem paths. The decode methods return null instead of throwing on a
 * missing file or out-of-memory. decodeScaledFile chains decode into scale and passes that null
 * through.
 */
package com.garveno.hotel.common.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ImageUtil {

	public static Bitmap scaleBitmap(Bitmap origBmp, int newWidth, int newHeight) {
		Bitmap bitmap = null;

		if (origBmp != null) {
			int w = origBmp.getWidth();
			int h = origBmp.getHeight();
			Matrix matrix = new Matrix();
			// Each axis scales on its own, so aspect ratio is not kept; a 200x100 bitmap sized to
			// 100x100 gets factors 0.5 and 1.0.
			float scaleWidth = ((float) newWidth) / w;
			float scaleHeight = ((float) newHeight) / h;
			matrix.postScale(scaleWidth, scaleHeight);
			bitmap = Bitmap.createBitmap(origBmp, 0, 0, w, h, matrix, true);
		}

		return bitmap;
	}

	public static Bitmap decodeFile(String imageFile) {
		return decodeFile(imageFile, null);
	}

	public static Bitmap decodeScaledFile(String imageFile, int newWidth, int newHeight) {
		return scaleBitmap(decodeFile(imageFile), newWidth, newHeight);
	}

	public static Bitmap decodeFile(String imageFile, BitmapFactory.Options opts) {
		Bitmap bitmap = null;

		FileInputStream fis = null;
		try {
			File file = new File(imageFile);
			fis = new FileInputStream(file);
			// opts may be null, in which case the image decodes at full size with default
			// settings.
			bitmap = BitmapFactory.decodeStream(fis, null, opts);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the stream on success and on both caught failures.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e2) {
				}
			}
		}

		return bitmap;
	}

	public static String getRealPathFromUri(Activity activity, Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Takes the path from the first row; an empty result or a null cursor yields "".
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				return cursor.getString(column_index);
			}
		}

		return "";
	}

	public static String getPathFromUri(Uri uri) {
		String path = null;
		// Decoding first turns escapes such as %20 into plain characters before the prefix match.
		String imgPath = Uri.decode(uri.toString());

		String sdcard = "file:///sdcard" + File.separator;
		String mnt_sdcard = "file:///mnt/sdcard" + File.separator;
		if (imgPath.startsWith(sdcard)) {
			path = Environment.getExternalStorageDirectory().getPath() + File.separator
					+ imgPath.substring(sdcard.length());
		} else if (imgPath.startsWith(mnt_sdcard)) {
			path = Environment.getExternalStorageDirectory().getPath() + File.separator
					+ imgPath.substring(mnt_sdcard.length());
		}

		return path;
	}
}

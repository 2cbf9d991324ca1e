/*
 * Measures and clears the app's storage: it sums file sizes recursively, formats byte counts with
 * 1024-based units, and deletes cache, database, WebView, files and app storage directories plus
 * any extra paths given. clearAllCache runs the clear steps in sequence, and getTotalCacheSize
 * reports internal plus mounted external cache. The delete helpers recurse depth-first, so a
 * directory is removed only after its contents.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.garveno.hotel.common.config.StoragePaths;

import java.io.File;
import java.math.BigDecimal;

/**
 * 内存 1KB = 1024B 1MB = 1024KB 1GB = 1024MB 1T = 1024GB
 */

public class FileUtil
{

	/**
	 * 获取目录或者文件的字节大小
	 * 
	 * @param file
	 *            目录或者文件
	 * @return 字节数
	 */
	public static long getFolderSize(File file)
	{
		// If listFiles gives null, as for a plain file or an unreadable directory, the loop
		// throws; the exception is caught and the size summed so far is returned, 0 for a plain
		// file.
		long size = 0;
		try
		{
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++)
			{
				// 如果下面还有文件
				if (fileList[i].isDirectory())
				{
					size = size + getFolderSize(fileList[i]);
				} else
				{
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 格式化大小，B KB MB GB TB ...
	 * 
	 * @param size
	 *            字节数
	 * @return 格式化后的文本
	 */
	public static String formatSize(double size)
	{
		// Each unit is 1024 of the one below; anything under 1024 bytes, 0 included, gives "无".
		double kiloByte = size / 1024;
		if (kiloByte < 1)
		{
			if (size == 0)
				return "无";
			else
				return "无";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1)
		{
			// Going through Double.toString keeps the short decimal form before rounding half-up
			// to two places, so 1536 bytes, 1.5 KB, shows "1.50KB".
			BigDecimal kb = new BigDecimal(Double.toString(kiloByte));
			return kb.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1)
		{
			BigDecimal mb = new BigDecimal(Double.toString(megaByte));
			return mb.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1)
		{
			BigDecimal gb = new BigDecimal(Double.toString(gigaByte));
			return gb.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal tb = new BigDecimal(teraBytes);
		return tb.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}

	public static void clearInternalCache(Context appContext)
	{
		deleteDir(appContext.getCacheDir());
	}

	/**
	 * 清除所有缓存目录的内容，包括系统级别和APP级别的缓存目录等等
	 * 
	 * @param context
	 * @param paths
	 *            需要额外删除的文件或目录路径
	 */
	public static void clearAllCache(Context context, String... paths)
	{
		// Each step clears one location in this order; the app storage directory is removed only
		// while external storage is mounted, and extra paths are deleted last through deleteFile.
		clearInternalCache(context);// 系统级别的内部缓存
		clearExternalCache(context);// 系统级别的外部缓存
		clearDatabases(context);// 清除数据库
		clearWebViewCache(context); // 清除webview缓存
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			deleteFileOrDir(StoragePaths.appStorageDir, true);
		}
		clearFilesDir(context); // 清除files目录
		if (paths != null && paths.length > 0)
		{
			for (String path : paths)
			{
				deleteFile(path);
			}
		}
	}

	/**
	 * 删除指定目录或文件
	 * 
	 * @param path
	 */
	public static void deleteFile(String path)
	{
		deleteDir(new File(path));
	}

	/**
	 * 删除文件或者目录文件里的内容
	 * 
	 * @param path
	 *            路径
	 * @param self
	 *            是否要删除自己
	 */
	public static void deleteFileOrDir(String path, boolean self)
	{
		// A null or empty path does nothing.
		if (TextUtils.isEmpty(path))
		{
			return;
		}
		try
		{
			File file = new File(path);
			// Children go first, each including itself; then self decides whether path itself is
			// removed, and a directory is deleted only if its listing is now empty, so a child
			// that could not be deleted keeps its parent in place.
			if (file.isDirectory())
			{
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++)
				{
					deleteFileOrDir(files[i].getAbsolutePath(), true);
				}
			}
			if (self)
			{
				if (file.isDirectory())
				{
					File[] files = file.listFiles();
					if (files.length == 0)
					{
						file.delete();
					}
				} else
				{
					file.delete();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	public static String getTotalCacheSize(Context context)
	{
		// External cache is added only while external storage is mounted; the total is formatted,
		// so under 1 KB it shows "无".
		long cacheSize = getFolderSize(context.getCacheDir());

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			cacheSize += getFolderSize(context.getExternalCacheDir());
		}
		return formatSize(cacheSize);
	}

	/**
	 * 删除目录
	 * 
	 * @param dir
	 * @return 是否删除成功
	 */
	private static boolean deleteDir(File dir)
	{
		// Stops at the first child that cannot be removed and returns false, leaving later
		// children and the directory itself in place; a plain file skips the loop and is deleted
		// directly.
		if (dir != null && dir.isDirectory())
		{
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++)
			{
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success)
				{
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * 删除数据库
	 * 
	 * @param context
	 */
	public static void clearDatabases(Context context)
	{
		// The databases directory is built from the fixed /data/data/ prefix and the package name,
		// and removed together with its contents.
		deleteDir(new File("/data/data/" + context.getPackageName()
				+ "/databases"));
	}

	/**
	 * 清除webview缓存
	 * 
	 * @param context
	 */
	public static void clearWebViewCache(Context context)
	{
		// 清除WebView缓存
		deleteDir(new File("/data/data/" + context.getPackageName()
				+ "/app_webview"));
	}

	/**
	 * 清除app files目录的内容
	 * 
	 * @param context
	 */
	public static void clearFilesDir(Context context)
	{
		// deleteDir removes the files directory itself as well as everything in it.
		deleteDir(context.getFilesDir());
	}

	/**
	 * 清除外部cache下的内容
	 * 
	 * @param appContext
	 */
	public static void clearExternalCache(Context appContext)
	{
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			deleteDir(appContext.getExternalCacheDir());
		}
	}

}

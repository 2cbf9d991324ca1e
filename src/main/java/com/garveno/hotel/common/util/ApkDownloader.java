/*
 * Starts an APK download into one fixed file under the app storage directory and keeps the
 * returned handler in a static field, so cancelDownload can stop only the most recently started
 * download.
 */
package com.garveno.hotel.common.util;

import android.content.Context;

import com.garveno.hotel.common.config.StoragePaths;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

public class ApkDownloader {

    public static HttpHandler downloader;

    public static String getFileExtension(String url) {
        if (org.apache.commons.lang.StringUtils.isEmpty(url)) return "";

        // Without a dot, lastIndexOf gives -1 and the whole url is returned; "a/b.apk" gives
        // "apk".
        int lastIndex = url.lastIndexOf('.');
        return url.substring(lastIndex + 1);
    }

    public static void cancelDownload() {
        if (downloader != null) {
            downloader.stop();
        }
    }

    public static void downloadApk(Context context, String url, DownloadListener listener) {
        String targetPath = StoragePaths.appStorageDir + "APK/dfb.apk";
        File apkFile = new File(targetPath);
        if (apkFile.exists()) {
            apkFile.delete();
        }

        downloader = new FinalHttp().download(url, targetPath, true, new ApkDownloadCallback(url, listener, context));
    }
}

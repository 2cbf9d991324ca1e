/*
 * Keeps Java-serialized objects as private files in the app's internal storage, one file per key,
 * expiring by age measured from the file's last-modified time. load checks existence and expiry
 * before reading, and both expiry checks delete stale files as a side effect. save replaces the
 * file, which also resets its age. Failures are printed and turned into null or false rather than
 * thrown.
 */
package com.garveno.hotel.common.cache;

import android.content.Context;

import com.garveno.hotel.common.util.NetUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class FileCache {

    /**
     * Default limits used when no positive maxAge is given; both are one day, and with no network
     * the default never expires.
     */
    private static long wifiMaxAge = TimeUnit.DAYS.toMillis(1);  // one day
    private static long mobileMaxAge = TimeUnit.DAYS.toMillis(1); // one day


    /**
     * 读取序列化的缓存文件 支持过期时间
     */
    public static Serializable load(Context context, final String key, final long maxAge) {
        ObjectInputStream input = null;
        FileInputStream fis = null;
        Serializable result = null;
        if (!exists(context, key)) {
            return null;
        }
        // A positive maxAge is the caller's limit; zero or negative, such as CacheRx's -1, uses
        // the defaults.
        if (maxAge > 0) { //如果有值 是否有效
            if (isExpired(context, key, maxAge)) {
                return null;
            }
        } else {
            if (isExpired(context, key)) {
                return null;
            }
        }
        try {
            fis = context.openFileInput(key);
            input = new ObjectInputStream(fis);
            result = (Serializable) input.readObject();
        } catch (FileNotFoundException e) {
            // 文件不存在时返回null
        } catch (Exception e) {
            e.printStackTrace();
            // InvalidClassException means the stored class no longer matches its serialized form,
            // so the file is deleted and the next load finds nothing instead of failing again;
            // other failures keep the file.
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(key);
                data.delete();
            }
        } finally {
            // Each stream is closed separately so a failure closing one still lets the other
            // close.
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ee) {
            }
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ee) {
            }
        }
        return result;
    }

    public static boolean save(final Context context, final Serializable data, final String key) {
        FileOutputStream fos = null;
        ObjectOutputStream output = null;
        boolean result = false;
        try {
            try {
                // MODE_PRIVATE replaces any existing file; true is returned only after writeObject
                // and flush both succeed.
                fos = context.openFileOutput(key, Context.MODE_PRIVATE);
                output = new ObjectOutputStream(fos);
                output.writeObject(data);
                output.flush();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }


    public static boolean exists(Context context, String key) {
        if (context != null) {
            // The key resolves to a file name in the app's private files directory; a null context
            // counts as missing.
            File data = context.getFileStreamPath(key);
            return data.exists();
        } else {
            return false;
        }
    }

    /**
     * @return true if the data is expired; expired data is deleted
     */
    public static boolean isExpired(Context context, String key) {
        File data = context.getFileStreamPath(key);
        if (!data.exists()) {
            return true;
        }
        // Age in milliseconds: a file written 30 hours ago gives 108,000,000, above the one-day
        // 86,400,000, so it is expired on Wi-Fi or mobile.
        long old = System.currentTimeMillis() - data.lastModified();
        boolean isExpired;
        if (NetUtil.isWifi(context)) {
            isExpired = old > wifiMaxAge;
        } else if (NetUtil.isMobile(context)) {
            isExpired = old > mobileMaxAge;
        } else {
            // With neither Wi-Fi nor mobile, old cache is kept so offline users still see data.
            isExpired = false; // the network is unavailable, use the old cache
        }

        if (isExpired) {
            try {
                File data_del = context.getFileStreamPath(key);
                data_del.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isExpired;
    }


    public static boolean isExpired(Context context, String key, long maxAge) {
        File data = context.getFileStreamPath(key);
        if (!data.exists()) {
            return true;
        }
        // The result is the same on any network: with maxAge 60,000 a two-minute-old file is
        // expired and deleted.
        long old = System.currentTimeMillis() - data.lastModified();
        boolean isExpired = false;
        if (NetUtil.isWifi(context)) {
            isExpired = old > maxAge;
        } else {
            isExpired = old > maxAge;
        }
        if (isExpired) {
            try {
                File data_del = context.getFileStreamPath(key);
                data_del.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isExpired;
    }


}

/*
 * Reads and writes whole cache files as UTF-8 text, and stores single long values in private
 * SharedPreferences. IOExceptions are not passed to the caller: a failed read returns null, while
 * failed writes and closes print the stack trace and return.
 */
package com.garveno.hotel.data.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 缓存文件读写, 以及缓存时间等少量数值的存取(SharedPreferences)
 */
public class FileManager {

    /**
     * 读出整个文件, 文件不存在或读失败时返回 null
     */
    public String readFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            byte[] buf = new byte[(int) file.length()];
            int off = 0;
            int n;
            // The loop stops when the buffer is full or read returns no bytes, so a file that
            // shrinks during the read yields only the bytes read, for example 10 of a 12-byte
            // buffer.
            while (off < buf.length && (n = is.read(buf, off, buf.length - off)) > 0) {
                off += n;
            }
            return new String(buf, 0, off, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(is);
        }
    }

    /**
     * 覆盖写入
     */
    public void writeFile(File file, String content) {
        if (file == null || content == null) {
            return;
        }
        OutputStream os = null;
        try {
            // FileOutputStream truncates an existing file, so the old content is fully replaced.
            // The parent directory must already exist; otherwise the open fails and nothing is
            // written.
            os = new FileOutputStream(file);
            os.write(content.getBytes("utf-8"));
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(os);
        }
    }

    public boolean exists(File file) {
        return file != null && file.exists();
    }

    public boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    public void saveLong(Context context, String fileName, String key, long value) {
        // apply() writes to disk in the background, but getLong sees the new value at once.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public long getLong(Context context, String fileName, String key) {
        // A key that was never saved reads as 0.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    private void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

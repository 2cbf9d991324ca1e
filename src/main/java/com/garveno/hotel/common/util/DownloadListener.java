/*
 * Callback contract for download progress as a 0 to 100 percentage and for the finished file.
 */
package com.garveno.hotel.common.util;

import java.io.File;

public interface DownloadListener {
    void onProgress(int count);

    void onFinish(File file);
}

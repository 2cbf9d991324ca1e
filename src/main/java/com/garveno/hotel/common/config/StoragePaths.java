/*
 * Gives the app's storage root, a slash-terminated folder under external storage.
 */
package com.garveno.hotel.common.config;

import android.os.Environment;

public class StoragePaths {

    /** app存储根目录 */
    public static String appStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DFB365/";
}

/*
 * Builds a storage path string once at class load: the external storage root plus a fixed folder
 * name ending in a slash.
 */
package com.garveno.hotel.common.constant;

import android.os.Environment;

public class Constant {

	public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DFB365/";

}

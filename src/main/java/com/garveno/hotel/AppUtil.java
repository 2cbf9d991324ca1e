/*
 * Holds application-wide facts in static fields: package info, meta-data, telephony access, the
 * release channel and a dev-environment flag. init must run first, because it fills the fields
 * that every getter reads. The getters then work out each value once and return the stored copy on
 * later calls. The dev flag is passed on to DFBEnv, and config lookups read DFBEnv's map, with
 * getChannelConfig using the channel string as the key.
 */
package com.garveno.hotel;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garveno.hotel.common.util.LogUtil;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AppUtil {

	private static Application application;

	private static PackageInfo packageInfo;

	private static TelephonyManager telephonyManager;

	private static ApplicationInfo applicationInfo;

	private static String channel;
	private static String versionName;

	private static Map<String, String> configMap;

	private static int versionCode;
	private static boolean devEnv;
	private static String deviceInfo;

	/**
	 * Returns the stored channel once it is non-empty; otherwise reads the channel meta-data entry
	 * and keeps it only if it parses as an int. For example "12" stays "12", while "abc" or
	 * "3000000000" (beyond int range) becomes "0".
	 */
	public static String getChannel() {
		if (!TextUtils.isEmpty(channel)) {
			return channel;
		}
		// The check only logs and does not return, so callers must have run init first.
		if (application == null || applicationInfo == null) {
			LogUtil.logError("AppUtil", "AppUtil未初始化");
		}
		channel  =  applicationInfo.metaData.get("UMENG_CHANNEL").toString();
		try {
			Integer.parseInt(channel);
		} catch (NumberFormatException nfe) {
			channel = "0";
		}
		return channel;
	}

	/**
	 * The map is fetched from DFBEnv on the first call and kept, so later replacement in DFBEnv is
	 * not seen; a key with no entry gives null under the Map contract.
	 */
	public static String getConfig(String key) {
		if (configMap == null) {
			configMap = DFBEnv.getConfigMap();
		}
		return configMap.get(key);
	}

	/**
	 * Returns false if the package lookup throws NameNotFoundException, leaving the later fields
	 * unset. applicationInfo has to be assigned before getChannel, which reads its meta-data.
	 */
	public static boolean init(Application application) {
		AppUtil.application = application;
		try {
			telephonyManager = (TelephonyManager) application
					.getSystemService(Context.TELEPHONY_SERVICE);
			PackageManager packageManager = application.getPackageManager();
			packageInfo = packageManager.getPackageInfo(
					application.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			applicationInfo = packageManager.getApplicationInfo(
					application.getPackageName(), PackageManager.GET_META_DATA);
			getChannel();
			// Bundle.getBoolean yields false when the key is absent, so a missing entry means a
			// non-dev environment.
			devEnv = applicationInfo.metaData.getBoolean("IS_DEV_ENV");
			DFBEnv.setDevEnv(devEnv);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean isDevEnv() {
		return devEnv;
	}

	/**
	 * Builds the string once and stores it. Build fields have '-' turned into '_' so that '-' can
	 * separate the groups: device names, release, SIM serial_IMEI, channel and a literal false.
	 * Model, product and device also lose spaces, so a model "X 1" becomes "X1". The channel field
	 * is read directly, so it holds what init's getChannel call stored.
	 */
	public static String getDeviceInfo() {
		if (StringUtils.isNotEmpty(deviceInfo)) {
			return deviceInfo;
		}
		if (application == null || applicationInfo == null || telephonyManager == null) {
			LogUtil.logError("AppUtil", "AppUtil未初始化");
		}
		String cumim = "";
		// Each telephony read is wrapped on its own, so an exception there leaves only that part
		// as an empty string.
		try {
			cumim = telephonyManager.getSimSerialNumber();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String imei = "";
		try {
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		deviceInfo = Build.MANUFACTURER.replaceAll("-", "_") + "_"
				+ Build.MODEL.replaceAll("-", "_").replaceAll(" ", "") + "_"
				+ Build.PRODUCT.replaceAll("-", "_").replaceAll(" ", "") + "_"
				+ Build.DEVICE.replaceAll("-", "_").replaceAll(" ", "") + "-"
				+ Build.VERSION.RELEASE + "-" + cumim + "_" + imei + "-"
				+ channel + "-" + false;
		return deviceInfo;
	}

	public static int getVersionCode() {
		// A stored value of 0 is treated as unset, so a package whose version code is 0 is read
		// again on each call.
		if (versionCode > 0) {
			return versionCode;
		}
		if (packageInfo == null) {
			LogUtil.logError("AppUtil", "AppUtil未初始化");
		}
		versionCode = packageInfo.versionCode;
		return versionCode;
	}

	public static String getVersionName() {
		if (!TextUtils.isEmpty(versionName )) {
			return versionName;
		}
		if (packageInfo == null) {
			LogUtil.logError("AppUtil", "AppUtil未初始化");
		}
		versionName = packageInfo.versionName;
		return versionName;
	}


	public static String getChannelConfig() {
		return getConfig(getChannel());
	}

}

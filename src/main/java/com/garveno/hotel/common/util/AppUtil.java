/*
 * Caches application-wide facts read from the package manager and manifest meta-data: version,
 * channel, development flag, environment name and a composed device identifier. init must run
 * first with the Application; it fills the static package, application and telephony handles that
 * every getter reads. Each lazily computed value is stored in a static field on first success and
 * returned unchanged afterwards for the life of the process.
 */
package com.garveno.hotel.common.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garveno.hotel.AppEnv;

import java.util.HashMap;

public class AppUtil {
    private static Application application;//应用程序上下文
    private static PackageInfo packageInfo;
    private static ApplicationInfo applicationInfo;
    private static TelephonyManager telephonyManager;

    private static String channel;//渠道
    private static String versionName;//版本名称
    private static int versionCode;//版本号
    private static boolean devEnv;//是否为开发环境
    private static String env;//环境变量
    private static String deviceId;//设备ID

    /**
     * Returns false only when the package manager cannot find this app's own package; the channel
     * is computed here so later getChannel calls return the cached value. Bundle.getBoolean gives
     * false when the IS_DEV_ENV key is absent.
     */
    public static boolean init(Application application) {
        AppUtil.application = application;

        try {
            telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);

            PackageManager pm = application.getPackageManager();
            packageInfo = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            applicationInfo = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);

            channel = getChannel();
            devEnv = applicationInfo.metaData.getBoolean("IS_DEV_ENV");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取由设备信息、系统版本、SIM卡序列号、IMEI及渠道组成的设备标识
     */
    public static String getDeviceId() {
        // An identifier already built is returned without reading the telephony service again.
        if (org.apache.commons.lang.StringUtils.isNotEmpty(deviceId)) {
            return deviceId;
        }
        if (application == null || applicationInfo == null || telephonyManager == null) {
            LogUtil.logError("AppUtil", "AppUtil未初始化");
        }
        String imsi = "";
        // Each telephony call is wrapped separately, so a failure such as a missing permission is
        // printed and leaves only that part empty.
        try {
            imsi = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imei = "";
        try {
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hyphens separate the groups, so inside the hardware group hyphens become underscores,
        // and spaces are removed from model, product and device but not from manufacturer, giving
        // MANUFACTURER_MODEL_PRODUCT_DEVICE-release-sim_imei-channel-false.
        deviceId = Build.MANUFACTURER.replaceAll("-", "_") + "_" //设备生产商
                + Build.MODEL.replaceAll("-", "_").replaceAll(" ", "") + "_" //设备型号
                + Build.PRODUCT.replaceAll("-", "_").replaceAll(" ", "") + "_" //产品名
                + Build.DEVICE.replaceAll("-", "_").replaceAll(" ", "") + "-" //设备名
                + Build.VERSION.RELEASE + "-" // android 系统版本号
                + imsi + "_" + imei + "-" // SIM卡序列号_IMEI
                + channel + "-"
                + false;
        return deviceId;
    }

    public static String getChannel() {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        if (application == null || applicationInfo == null) {
            LogUtil.logError("AppUtil", "AppUtil未初始化");
        }
        // The UMENG_CHANNEL meta-data value is turned into text; a value that is not a whole
        // number, e.g. "abc", becomes "0", while "12" is kept.
        channel = applicationInfo.metaData.get("UMENG_CHANNEL").toString();
        try {
            Integer.parseInt(channel);
        } catch (NumberFormatException e) {
            channel = "0";
        }
        return channel;
    }

    public static String getCurrentChannelName() {
        return getChannelName(getChannel());
    }

    /**
     * The id-to-name map is built from AppEnv.Channel on first use; an id with no matching channel
     * gives null.
     */
    public static String getChannelName(String channel) {
        if (channelNames == null) {
            AppEnv.Channel[] channels = AppEnv.Channel.values();
            channelNames = new HashMap<>(channels.length);
            for (int i = 0; i < channels.length; i++) {
                channelNames.put(channels[i].channelId, channels[i].channelName);
            }
        }
        return channelNames.get(channel);
    }

    /**
     * Keyed by channelId, filled once by getChannelName.
     */
    private static HashMap<String, String> channelNames;

    public static int getVersionCode() {
        // Zero counts as not yet read, so the package's versionCode is fetched again until a
        // positive value has been cached.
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
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        if (packageInfo == null) {
            LogUtil.logError("AppUtil", "AppUtil未初始化");
        }
        versionName = packageInfo.versionName;

        return versionName;
    }

    /**
     * Stays false until init has read the manifest flag.
     */
    public static boolean isDevEnv() {
        return devEnv;
    }

    /**
     * The choice depends on devEnv at the first call and is then cached, so calling this before
     * init fixes the non-development value.
     */
    public static String getEnv() {
        if (org.apache.commons.lang.StringUtils.isNotEmpty(env)) {
            return env;
        }
        if (devEnv) {
            env = AppEnv.Env.PRE.value;
        } else {
            env = AppEnv.Env.REA.value;
        }
        return env;
    }
}

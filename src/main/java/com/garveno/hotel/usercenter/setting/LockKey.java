/*
 * Every screen in this package uses these strings to reach the same preference file and entries,
 * so changing a value orphans anything already stored under the old one.
 */
package com.garveno.hotel.usercenter.setting;

/**
 * Keys and values used with SharedPreferences and intents for the privacy lock.
 */

public class LockKey {

    public static String openPrivateKey = "KEY_OPEN_PRIVATE";
    public static String hasSafePasswordKey = "KEY_ISHAVE_SAFE_PASSWORD";
    public static String hasGesturePasswordKey = "KEY_ISHAVE_GESTURE_PASSWORD";
    public static String safePasswordKey = "KEY_SAFE_PASSWORD";
    public static String gesturePasswordKey = "KEY_GESTURE_PASSWORD";
    public static String isSafePasswordLockedKey = "KEY_ISLOCK_SAFE_PASSWORD";
    public static String isGesturePasswordLockedKey = "KEY_ISLOCK_GESTURE_PASSWORD";
    /**
     * Failed-attempt counters; the safety-code screens store the current attempt number here,
     * starting at 1.
     */
    public static String gesturePasswordCountKey = "KEY_GESTURE_PASSWORD_COUNT";
    public static String safePasswordCountKey = "KEY_SAFE_PASSWORD_COUNT";
    /**
     * Argument key for the verify fragment; GestureRequireActivity passes the common value and
     * GestureChangeVertifyActivity the change value.
     */
    public static String gesturePasswordEnterKey = "KEY_GESTURE_PASSWORD_ENTER";
    public static String gesturePasswordCommonValue = "VALUE_GESTURE_PASSWORD_COMMON";
    public static String gesturePasswordChangeValue = "VALUE_GESTURE_PASSWORD_CHANGE";
    public static String jumpToGestureValue = "VALUE_ISNEED_JUMPTO_GESTURE";
    /**
     * Name of the preferences file holding all the entries above, not a key inside it.
     */
    public static String safeSpName = "SP_SAFE_NAME";
    public static String safetyForbidTimeKey = "KEY_SAFETY_FORBIDENT_TIME";
    public static String safetyLimitTimeKey = "KEY_SAFETY_LIMIT_TIME";
    public static String gestureForbidTimeKey = "KEY_GESTURE_FORBIDENT_TIME";
    public static String gestureLimitTimeKey = "KEY_GESTURE_LIMIT_TIME";
}

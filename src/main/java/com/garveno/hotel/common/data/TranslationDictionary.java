/*
 * Converts backend codes into display text using a two-level map parsed once from built-in JSON.
 * The static block fills dictionary when the class loads, and translate then looks up a category
 * and a code in it.
 */
package com.garveno.hotel.common.data;

import com.google.gson.Gson;

import java.util.Map;

public class TranslationDictionary {

    /**
     * Public and mutable, so a caller could replace or change it. lookup also accepts any map in
     * the same shape.
     */
    public static Map<String, Map<String, String>> dictionary;

    /**
     * A JSON object of categories (for example "payType" or "orderStatus"). Each category maps
     * codes, some of them numeric strings such as "0", to a display string.
     */
    public static String dictionaryJson = "{\"commentLevel\":{\"normal\":\"\u4e00\u822c\",\"good\":\"\u8f83\u597d\",\"all\":\"\u5168\u90e8\",\"veryGood\":\"\u5f88\u597d\"},\"pushReadStatus\":{\"2\":\"\u5df2\u5220\u9664\",\"1\":\"\u672a\u8bfb\",\"0\":\"\u5df2\u8bfb\"},\"commentStatus\":{\"1\":\"\u5df2\u8bc4\u8bba\",\"0\":\"\u672a\u8bc4\u8bba\"},\"serviceFacilities\":{\"gratis_park\":\"\u514d\u8d39\u505c\u8f66\",\"gratis_wifi\":\"\u514d\u8d39WIFI\",\"charge_broadband\":\"\u6536\u8d39\u5bbd\u5e26\",\"gratis_broadband\":\"\u514d\u8d39\u5bbd\u5e26\",\"charge_park\":\"\u6536\u8d39\u505c\u8f66\"},\"activityStatus\":{\"expire\":\"\u5df2\u8fc7\u671f\",\"notStarted\":\"\u672a\u5f00\u59cb\",\"unused\":\"\u672a\u4f7f\u7528\",\"used\":\"\u5df2\u4f7f\u7528\"},\"payType\":{\"offline\":\"\u5230\u5e97\u73b0\u4ed8\",\"online\":\"\u5728\u7ebf\u9884\u4ed8\"},\"bedType\":{\"ROUND_BED\":\"\u5706\u5e8a\",\"DOUBLE_BED\":\"\u53cc\u5e8a\",\"SINGLE_BED\":\"\u5355\u4eba\u5e8a\",\"BIG_BED\":\"\u5927\u5e8a\",\"OTHER\":\"\u5176\u4ed6\",\"THREE_BED\":\"\u4e09\u4eba\u5e8a\"},\"hotelType\":{\"fourGrade\":\"\u56db\u661f/\u9ad8\u6863\",\"threeGrade\":\"\u4e09\u661f/\u8212\u9002\",\"economicChain\":\"\u54c1\u724c\u8fde\u9501\",\"benefit\":\"\u7ecf\u6d4e\u578b\",\"romanticTheme\":\"\u6d6a\u6f2b\u4e3b\u9898\",\"fiveGrade\":\"\u4e94\u661f/\u8c6a\u534e\",\"apartment\":\"\u9152\u5e97\u5f0f\u516c\u5bd3\"},\"activityType\":{\"2\":\"\u73b0\u91d1\u62b5\u6263\",\"1\":\"\u8bdd\u8d39\u5145\u503c\"},\"orderStatus\":{\"3\":\"\u9000\u6b3e\u4e2d\",\"2\":\"\u5df2\u5165\u4f4f\",\"1\":\"\u672a\u5165\u4f4f\",\"0\":\"\u672a\u652f\u4ed8\",\"7\":\"\u5df2\u9000\u6b3e\",\"6\":\"\u9000\u6b3e\u4e2d\",\"5\":\"\u9000\u6b3e\u4e2d\",\"4\":\"\u9000\u6b3e\u4e2d\",\"9\":\"\u5904\u7406\u4e2d\",\"8\":\"\u5df2\u53d6\u6d88\"}}";

    static {
        load(dictionaryJson);
    }

    /**
     * Example: translate("payType", "online") returns that category's entry. An unknown code in a
     * known category gives null, and an unknown category gives "".
     */
    public static String translate(String type, String subType) {
        return lookup(dictionary, type, subType);
    }

    /**
     * Returns "" if any argument is null or the category is missing. If the category exists but
     * the code does not, Map.get returns null, so callers can get either "" or null.
     */
    public static String lookup(Map<String, Map<String, String>> dictionary, String type, String subType) {
        if (dictionary != null && type != null && subType != null) {
            final Map<String, String> subDictionary = dictionary.get(type);
            if (subDictionary == null) {
                return "";
            } else {
                return subDictionary.get(subType);
            }
        } else {
            return "";
        }
    }

    private static void load(String json) {
        // A new Gson is built on each call. The type token keeps the inner maps typed as String to
        // String, not as generic objects.
        dictionary = new Gson().fromJson(json, new DictionaryTypeToken().getType());
    }
}

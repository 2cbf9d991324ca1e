/*
 * Gives Gson the full generic type of the nested string map used by TranslationDictionary.
 */
package com.garveno.hotel.common.data;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class DictionaryTypeToken extends TypeToken<Map<String, Map<String, String>>> {
}

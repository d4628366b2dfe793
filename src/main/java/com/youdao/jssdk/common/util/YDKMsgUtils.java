/*
 * Reads typed arguments from a page call's data object, each getter returning its default instead
 * of throwing. All of them go through opt, which turns a null message, null data, a missing key
 * and JSON null into the same null. The typed getters then reject values of the wrong JSON kind;
 * optString alone accepts every kind.
 */
package com.youdao.jssdk.common.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youdao.jssdk.jsbridge.entity.Message;

/**
 * Reads one argument of a page call from {@link Message#data}, with a default for a missing,
 * null or mistyped value.
 */
public class YDKMsgUtils {

    private static JsonElement opt(Message message, String key) {
        if (message == null || message.data == null) {
            return null;
        }
        JsonElement element = message.data.get(key);
        // JSON null counts as missing, so {"k":null} gives the default, not the text null.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element;
    }

    /**
     * A string or number comes back as its text; an object or array as its JSON text.
     */
    public static String optString(Message message, String key, String defaultValue) {
        JsonElement element = opt(message, key);
        if (element == null) {
            return defaultValue;
        }
        if (element.isJsonPrimitive()) {
            // A number or boolean gives its text: 3 becomes "3" and true becomes "true".
            return element.getAsString();
        }
        return element.toString();
    }

    public static int optInt(Message message, String key, int defaultValue) {
        JsonElement element = opt(message, key);
        // An object or array gives the default without an attempt to parse.
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        try {
            // A string is parsed too, so "42" gives 42, while "4.5" fails to parse and gives the
            // default.
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean optBoolean(Message message, String key, boolean defaultValue) {
        JsonElement element = opt(message, key);
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        // A true boolean is returned as is. A string counts only if it reads true or false in any
        // case, so "TRUE" gives true and a number such as 1 gives the default.
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        String text = element.getAsString();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text)) {
            return false;
        }
        return defaultValue;
    }

    public static JsonObject optJsonObject(Message message, String key, JsonObject defaultValue) {
        JsonElement element = opt(message, key);
        if (element == null || !element.isJsonObject()) {
            return defaultValue;
        }
        return element.getAsJsonObject();
    }

    public static JsonArray optJsonArray(Message message, String key, JsonArray defaultValue) {
        JsonElement element = opt(message, key);
        if (element == null || !element.isJsonArray()) {
            return defaultValue;
        }
        return element.getAsJsonArray();
    }
}

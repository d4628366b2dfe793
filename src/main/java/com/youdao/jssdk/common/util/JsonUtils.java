package com.youdao.jssdk.common.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Reply objects for the bridge. Every reply carries code and errMsg: 1000 for success, 1001 for
 * a failure.
 */
public class JsonUtils {

    public static final int CODE_OK = 1000;
    public static final int CODE_ERROR = 1001;

    public static JsonObject makeOkJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", CODE_OK);
        jsonObject.addProperty("errMsg", "ok");
        return jsonObject;
    }

    /**
     * A success reply with the members of data added to it.
     */
    public static JsonObject makeOkJsonObject(JsonObject data) {
        JsonObject jsonObject = makeOkJsonObject();
        if (data != null) {
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                jsonObject.add(entry.getKey(), entry.getValue());
            }
        }
        return jsonObject;
    }

    public static JsonObject makeErrorJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", CODE_ERROR);
        jsonObject.addProperty("errMsg", "error");
        return jsonObject;
    }
}

/*
 * Declares statistics reporting from either a parameter map or a JSON object.
 */
package com.youdao.api.baseapp;

import java.util.Map;

import org.json.JSONObject;

public interface IStats {

    void doStatistics(Map<String, ?> params);

    void doApiStatistics(JSONObject json);
}

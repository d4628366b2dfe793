package com.youdao.baseapp.utils;

import com.youdao.api.baseapp.IStats;
import com.youdao.baseapp.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends key-value pairs given as one flat array (k1, v1, k2, v2...) to the host's stats.
 */
public class StatsUtils {

    public static void doStatistics(String[] keyValues) {
        IStats stats = AppContext.stats();
        if (stats == null || keyValues == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        stats.doStatistics(params);
    }
}

package com.youdao.commoninfo.info;

import android.content.Context;

import com.youdao.baseapp.AppContext;

import java.util.Map;

/**
 * Sends log maps to the host app's stats (AppContext.stats()). getInstance() is null until the
 * host has given its stats.
 */
public class YDCommonLogManager {

    private static final YDCommonLogManager INSTANCE = new YDCommonLogManager();

    private YDCommonLogManager() {
    }

    public static YDCommonLogManager getInstance() {
        return AppContext.stats() == null ? null : INSTANCE;
    }

    public void logMap(Context context, Map<String, String> map) {
        AppContext.stats().doStatistics(map);
    }
}

/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi;

import android.content.Context;

import com.netease.loginapi.expose.URSAPICallback;

import java.util.HashMap;
import java.util.Map;

public class URSdk {
    private static final Map<String, NEConfig> CONFIGS = new HashMap<>();
    private static Context context;

    public static synchronized void createAPI(Context ctx, boolean debug, NEConfig config) {
        context = ctx.getApplicationContext();
        CONFIGS.put(config.getProduct(), config);
    }

    public static Context getContext() {
        return context;
    }

    /** The config given to createAPI for this product, or an empty one. */
    public static synchronized NEConfig getConfig(String product) {
        NEConfig config = CONFIGS.get(product);
        if (config == null) {
            config = new NEConfig.NEConfigBuilder().product(product).build();
            CONFIGS.put(product, config);
        }
        return config;
    }

    static synchronized NEConfig findConfig(String product) {
        return CONFIGS.get(product);
    }

    public static URSAPIBuilder customize(String product, URSAPICallback callback) {
        return new URSAPIBuilder(product, callback);
    }

    public static URSApi attach(String product, URSAPICallback callback) {
        return new URSApi(product, callback);
    }
}

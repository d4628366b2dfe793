/*
 * Holds process-wide services and context in static fields for the app to read.
 * BaseAppApplication.onCreate fills most of them, while context, application, user and sharer can
 * also be set publicly. Getters return null until their setter has run, except extension(). The
 * statistics helpers build a parameter map with Builder and hand it to the stored IStats.
 */
package com.youdao.baseapp;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.youdao.api.baseapp.IAgent;
import com.youdao.api.baseapp.IExtension;
import com.youdao.api.baseapp.ISharer;
import com.youdao.api.baseapp.IStats;
import com.youdao.api.baseapp.IUser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppContext {
    private static IAgent sAgent;
    private static IStats sStats;
    private static IUser sUser;
    private static ISharer sSharer;
    private static Context sContext;
    private static Application sApplication;
    private static IExtension sExtension;

    public static IAgent agent() {
        return sAgent;
    }

    public static IStats stats() {
        return sStats;
    }

    public static IUser user() {
        return sUser;
    }

    public static ISharer sharer() {
        return sSharer;
    }

    public static Context context() {
        return sContext;
    }

    public static Application application() {
        return sApplication;
    }

    public static IExtension extension() {
        // When none is set, a new SimpleExtension is created on every call rather than cached.
        return sExtension == null ? new SimpleExtension() : sExtension;
    }

    private AppContext() {
    }

    /**
     * agent must be non-null, since its appDir() is read at once; the directory is created, with
     * parents, if absent.
     */
    static void initAgent(IAgent agent) {
        sAgent = agent;
        File file = new File(sAgent.appDir());
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    static void initExtension(IExtension extension) {
        sExtension = extension;
    }

    public static void initUser(IUser user) {
        sUser = user;
    }

    public static void initSharer(ISharer sharer) {
        sSharer = sharer;
    }

    static void initStats(IStats stats) {
        sStats = stats;
    }

    /**
     * extras is read as alternating key, value pairs, e.g. {"from","home","id","3"} adds from=home
     * and id=3 beside action; an odd length throws ArrayIndexOutOfBoundsException on the last key.
     * Null or empty values are dropped by Builder, and sStats must already be set.
     */
    public static void doActionStatistics(String[] extras, String action) {
        Builder param = new Builder().put("action", action);
        if (extras != null) {
            for (int i = 0; i < extras.length; i += 2) {
                param.put(extras[i], extras[i + 1]);
            }
        }
        sStats.doStatistics(param.build());
    }

    /**
     * Same as doActionStatistics but records the value under the key show.
     */
    public static void doShowStatistics(String[] extras, String show) {
        Builder param = new Builder().put("show", show);
        if (extras != null) {
            for (int i = 0; i < extras.length; i += 2) {
                param.put(extras[i], extras[i + 1]);
            }
        }
        sStats.doStatistics(param.build());
    }

    public static void initContext(Context context) {
        sContext = context;
    }

    public static void initApplication(Application application) {
        sApplication = application;
    }

    /**
     * Collects statistics parameters, skipping null values and empty strings; a repeated key
     * overwrites the earlier value.
     */
    public static class Builder {
        private Map<String, Object> params = new HashMap<>();

        public Builder() {
            this.params = new HashMap<>();
        }

        /**
         * Strings are kept only when non-empty per TextUtils.isEmpty; any other non-null object is
         * stored as is.
         */
        private Builder putAndCheck(String key, Object value) {
            if (value instanceof String) {
                String valueStr = (String) value;
                if (!TextUtils.isEmpty(valueStr)) {
                    params.put(key, value);
                }
            } else if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Builder put(String key, String value) {
            return putAndCheck(key, value);
        }

        public Builder put(String key, Integer value) {
            return putAndCheck(key, value);
        }

        public Builder put(String key, Long value) {
            return putAndCheck(key, value);
        }

        public Builder put(String key, Double value) {
            return putAndCheck(key, value);
        }

        public Builder put(String key, Float value) {
            return putAndCheck(key, value);
        }

        /**
         * A null map adds nothing; each entry passes through the same null and empty checks.
         */
        public Builder put(Map<String, ?> params) {
            if (null != params) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    putAndCheck(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        /**
         * Returns the builder's own map, so later puts on this builder change the returned map
         * too.
         */
        public Map<String, Object> build() {
            return params;
        }
    }
}

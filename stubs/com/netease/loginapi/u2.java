/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi;

import java.util.LinkedHashMap;
import java.util.Map;

/** The SDK's per-product event log entry: code, message, method and extra values; b sends it. */
public class u2 {
    public Integer f_3;
    public String g;
    public String c;
    private final Map<String, Object> extras = new LinkedHashMap<>();

    public static u2 a(String product) {
        return new u2();
    }

    public u2 a(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public void b(Object sink) {
        android.util.Log.d("URS", c + " " + f_3 + " " + g + " " + extras);
    }
}

/*
 * Keeps one process-wide Context and Agent in static fields so other code can reach them through
 * context() and agent(), and both return null until set. Every init overload ends in the
 * seven-argument form, which stores the context and builds a new Agent, replacing any earlier one.
 */
package com.youdao.commoninfo;

import android.content.Context;

public class Env {
    private static Agent AGENT;
    private static Context CONTEXT;

    //初始化
    public static void init(Context context, String appKey) {
        // Forwards to the seven-argument init with null in every other position.
        init(context, appKey, null, null, null, null, null);
    }

    public static void init(Context context, String appKey, String appVersion) {
        init(context, appKey, null, null, null, null, appVersion);
    }

    public static void init(Context context, String appKey, String appVersion, String soVersion) {
        init(context, appKey, null, null, appVersion, null, soVersion);
    }

    public static void init(Context context, String appKey, String appVersion, String soVersion, String logVersion, String libVersion) {
        init(context, appKey, appVersion, soVersion, logVersion, libVersion, null);
    }

    public static void init(Context context, String appKey, String appVersion, String soVersion, String logVersion, String libVersion, String realAppVersion) {
        CONTEXT = context;
        AGENT = new Agent(CONTEXT, appKey, appVersion, soVersion, logVersion, libVersion, realAppVersion);
    }

    public static void initContext(Context context) {
        CONTEXT = context;
    }

    public static Agent agent() {
        return AGENT;
    }

    public static Context context() {
        return CONTEXT;
    }

}

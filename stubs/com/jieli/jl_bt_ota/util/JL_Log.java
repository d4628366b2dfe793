/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_bt_ota), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_bt_ota.util;

import android.util.Log;

public final class JL_Log {
    public interface ILogOutput {
        void output(String info);
    }

    private static boolean isLog;
    private static String tagPrefix = "jl";
    private static ILogOutput logOutput;

    private JL_Log() {
    }

    public static void setLog(boolean log) {
        isLog = log;
    }

    public static void setLogOutput(ILogOutput output) {
        logOutput = output;
    }

    public static void setTagPrefix(String prefix) {
        tagPrefix = prefix;
    }

    public static void d(String tag, String msg) {
        if (!isLog) return;
        Log.d(tagPrefix + "_" + tag, msg);
        if (logOutput != null) logOutput.output(tag + ": " + msg);
    }
}

/*
 * Static helpers that log through LogUtils; the error and debug levels also forward each message
 * to the log listener held by WordCardBleCallBackManager when one is set, while info, verbose and
 * warning reach LogUtils only when DEBUG_MODE is on.
 */
package com.youdao.basejlwapper.util;

import com.blankj.utilcode.util.LogUtils;
import com.youdao.basejlwapper.WordCardBleCallBackManager;
import com.youdao.basejlwapper.WordCardConstants;

public class BleLog {

    /**
     * Tag handed to the listener by d and dTag, and to LogUtils by dTag.
     */
    public static String TAG = "WordCardPlus";

    public static void e(String msg) {
        LogUtils.e(msg);
        if (WordCardBleCallBackManager.INSTANCE.getLogListener() != null) {
            // The listener receives a fixed "WordCard" tag here instead of TAG, with an "e--"
            // prefix.
            WordCardBleCallBackManager.INSTANCE.getLogListener().doLog("WordCard", "e--" + msg);
        }
    }

    public static void i(String msg) {
        if (WordCardConstants.INSTANCE.getDEBUG_MODE()) {
            LogUtils.i(msg);
        }
    }

    public static void d(String msg) {
        LogUtils.d(msg);
        if (WordCardBleCallBackManager.INSTANCE.getLogListener() != null) {
            WordCardBleCallBackManager.INSTANCE.getLogListener().doLog(TAG, "d--" + msg);
        }
    }

    public static void dTag(String msg) {
        // Unlike d, this passes TAG to LogUtils, but the listener receives the same tag and text.
        LogUtils.dTag(TAG, msg);
        if (WordCardBleCallBackManager.INSTANCE.getLogListener() != null) {
            WordCardBleCallBackManager.INSTANCE.getLogListener().doLog(TAG, "d--" + msg);
        }
    }

    public static void v(String msg) {
        if (WordCardConstants.INSTANCE.getDEBUG_MODE()) {
            LogUtils.v(msg);
        }
    }

    public static void w(String msg) {
        if (WordCardConstants.INSTANCE.getDEBUG_MODE()) {
            LogUtils.w(msg);
        }
    }

}

// Stand-in for com.netease.one.push.log.OneLog of the NetEase push SDK (not served): its logcat
// output.
package com.netease.one.push.log;

import android.util.Log;

public class OneLog {

    private static final String TAG = "OnePush";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

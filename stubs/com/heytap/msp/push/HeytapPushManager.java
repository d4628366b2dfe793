// Stand-in for com.heytap.msp.push.HeytapPushManager of the OPPO (Heytap) push SDK (not served).
// This machine has no Heytap push service, so isSupportPush() is false and the other calls reach
// nothing.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void setPushCallback(ICallBackResultService callback) {
    }

    public static void unRegister() {
    }

    public static void requestNotificationPermission() {
    }

    public static void openNotificationSettings() {
    }
}

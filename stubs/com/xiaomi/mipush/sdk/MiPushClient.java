// Stand-in for com.xiaomi.mipush.sdk.MiPushClient of the Xiaomi push SDK (not served). There is no
// Xiaomi push service on this machine: registering and account calls reach nothing and no result
// comes back.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
    }
}

/*
 * Stand-in for the Youzan store SDK (com.youzan.androidsdk / androidsdkx5), which no registry
 * serves: a store and payment service, not rebuilt. The SDK is never set up here, so it reports not ready and every login fails.
 */
package com.youzan.androidsdk;

import android.content.Context;

public final class YouzanSDK {
    private YouzanSDK() {
    }

    public static boolean isReady() {
        return false;
    }

    public static void yzlogin(Context context, String openUserId, String avatar, String extra,
                               String nickName, String gender, YzLoginCallback callback) {
        if (callback != null) {
            callback.onFail("Youzan SDK is not available");
        }
    }
}

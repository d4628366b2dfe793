/*
 * Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk) in the API the code calls, which no
 * registry serves. A sign-in service is not rebuilt: authorize reports a failure.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}

/*
 * Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk) in the API the code calls, which no
 * registry serves. A sign-in service is not rebuilt: authorize reports a failure.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}

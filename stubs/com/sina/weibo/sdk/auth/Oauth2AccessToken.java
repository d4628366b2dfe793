/*
 * Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk) in the API the code calls, which no
 * registry serves. A sign-in service is not rebuilt: authorize reports a failure.
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private final String token;
    private final String uid;

    public Oauth2AccessToken(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}

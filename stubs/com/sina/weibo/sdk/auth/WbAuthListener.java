/*
 * Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk) in the API the code calls, which no
 * registry serves. A sign-in service is not rebuilt: authorize reports a failure.
 */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage message);
}

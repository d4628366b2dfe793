package com.youdao.jssdk.jsbridge.handler;

import com.google.gson.JsonObject;

/**
 * Receives the page's reply to a handler that native code called with
 * {@link com.youdao.jssdk.YDKManager#callHandler}.
 */
public interface ResponseCallback {

    void callback(JsonObject data);
}

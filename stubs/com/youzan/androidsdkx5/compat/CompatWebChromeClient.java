/*
 * Stand-in for the Youzan store SDK (com.youzan.androidsdk / androidsdkx5), which no registry
 * serves: a store and payment service, not rebuilt. The X5 chrome client the store page uses.
 */
package com.youzan.androidsdkx5.compat;

import com.tencent.smtt.sdk.WebChromeClient;

public class CompatWebChromeClient extends WebChromeClient {
    private final WebChromeClientConfig config;

    public CompatWebChromeClient(WebChromeClientConfig config) {
        this.config = config;
    }

    public WebChromeClientConfig getConfig() {
        return config;
    }
}

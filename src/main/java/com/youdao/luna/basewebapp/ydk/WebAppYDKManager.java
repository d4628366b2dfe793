/*
 * Extends YDKManager to keep the WebView passed to the base constructor and expose it through
 * getWebView.
 */
package com.youdao.luna.basewebapp.ydk;

import android.content.Context;
import android.webkit.WebView;

import com.youdao.jssdk.YDKManager;

class WebAppYDKManager extends YDKManager {

    private WebView webView;

    public WebAppYDKManager(Context context, Object target, WebView webView) {
        super(context, target , webView);
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}

/*
 * WebViewClient that follows page starts, finishes and errors so its VisibilityChangeUtil hears
 * about completed loads, and that refuses URL overrides for two seconds after setGoingBack. A
 * finish is not forwarded if an error was recorded less than 200 ms earlier or isError is true.
 */
package com.youdao.luna.basewebapp;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.SystemClock;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;

public class BaseWebViewClient extends WebViewClient implements VisibilityChangeUtil.VisibilityChangeUtilClient {

    private long startMillis = 0;
    private long errorMillis = 0;

    boolean isError = false;

    private VisibilityChangeUtil mVisibilityChangeUtil;

    private long goBackTime = 0;

    public void setGoingBack() {
        goBackTime = System.currentTimeMillis();
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true makes the WebView skip the load: after setGoingBack at time t, a URL at
        // t+1500 is dropped but one at t+2500 loads normally.
        if (System.currentTimeMillis() - goBackTime < 2000) {
            return true;
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        WebResourceResponse response = super.shouldInterceptRequest(view, url);

        return response;
    }

    @Override
    public void setVisibilityChangeUtil(VisibilityChangeUtil util) {
        mVisibilityChangeUtil = util;
    }

    private boolean mOnPageFinished;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A new page clears the reporter's state so the coming finish sends visibility afresh.
        mOnPageFinished = false;

        super.onPageStarted(view, url, favicon);

        startMillis = SystemClock.uptimeMillis();

        if (mVisibilityChangeUtil != null) {
            mVisibilityChangeUtil.onPageStarted();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @CallSuper
    @Override
    public void onPageFinished(WebView view, String url) {
        mOnPageFinished = true;

        super.onPageFinished(view, url);

        // Both timestamps use uptime; an error at 10000 and a finish at 10150 gives diff 150, so
        // the finish is swallowed, while with no error yet errorMillis is 0 and diff is large.
        long diff = SystemClock.uptimeMillis() - errorMillis;
        if (diff > 0 && diff < 200) {
            return;
        }

        if (isError) {
            return;
        }

        if (mVisibilityChangeUtil != null) {
            mVisibilityChangeUtil.onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        errorMillis = SystemClock.uptimeMillis();
    }
}

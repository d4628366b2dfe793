/*
 * Chrome client that passes each page title from the web view to an optional listener, after the
 * base class has handled it. The setter returns the client so it can be chained.
 */
package com.youdao.normalweb;

import android.app.Activity;
import android.webkit.WebView;

import com.youdao.luna.basewebapp.BaseWebChromeClient;

public class NormalWebChromeClient extends BaseWebChromeClient {

    private OnTitleListener listener;

    public NormalWebChromeClient(Activity activity) {
        super(activity);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onPageTitle(title);
        }

    }

    public NormalWebChromeClient setOnTitleListener(NormalWebChromeClient.OnTitleListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTitleListener {
        void onPageTitle(String title);
    }
}

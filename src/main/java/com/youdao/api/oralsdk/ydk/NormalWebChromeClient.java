/*
 * Chrome client that passes each page title the WebView reports to one optional listener, after
 * the base class has handled it; setOnTitleListener returns this so it can be chained.
 */
package com.youdao.api.oralsdk.ydk;

import android.app.Activity;
import android.webkit.WebView;

import com.youdao.luna.basewebapp.BaseWebChromeClient;

public class NormalWebChromeClient extends BaseWebChromeClient {

    public NormalWebChromeClient(Activity mActivity) {
        super(mActivity);
    }

    private OnTitleListener listener;

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // With no listener set, the title is simply dropped.
        if (listener != null) {
            listener.onPageTitle(title);
        }
    }

    public NormalWebChromeClient setOnTitleListener(OnTitleListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTitleListener {
        void onPageTitle(String title);
    }
}

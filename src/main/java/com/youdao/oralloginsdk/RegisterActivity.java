/*
 * Registration web screen that closes itself when the page navigates to one fixed close URL and
 * leaves every other URL to the WebView.
 */
package com.youdao.oralloginsdk;

import android.os.Bundle;
import android.webkit.WebView;

import com.youdao.normalweb.NormalWebViewActivity;

public class RegisterActivity extends NormalWebViewActivity {

    private BaseLoginActivity.LoginActivityLifecycleObserver loginActivityLifecycleObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates BaseLoginActivity's lifecycle observer for this activity and keeps a reference
        // to it.
        loginActivityLifecycleObserver = new BaseLoginActivity.LoginActivityLifecycleObserver(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ("https://www.account-site.example/close.html".equals(url)) {
            finish();
            return true;
        }
        return false;
    }
}

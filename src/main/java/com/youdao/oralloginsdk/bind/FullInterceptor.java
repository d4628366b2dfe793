/*
 * Opens web URLs in a NormalWebViewActivity. It reports UNHANDLED in every case, including when it
 * has started that screen.
 */
package com.youdao.oralloginsdk.bind;

import android.content.Context;
import android.webkit.WebView;

import com.youdao.normalweb.NormalWebViewActivity;

public class FullInterceptor implements Interceptor {
    FullInterceptor() {
    }

    @Override
    public Type intercept(WebView view, String url, String param) {
        // A URL equal to the page already shown in the WebView is left alone. Any other URL is
        // opened in a new screen.
        if (url.equals(view.getUrl())) {
            return Type.UNHANDLED;
        } else {
            return intercept(view.getContext(), url, param);
        }
    }

    @Override
    public Type intercept(Context context, String url, String param) {
        NormalWebViewActivity.startActivity(context, NormalWebViewActivity.class, url,"");
        return Type.UNHANDLED;
    }
}

/*
 * Prepares WebViews: it builds a query-string URL from a parameter map, URL-encodes values, writes
 * two account cookies into the WebView cookie store for a page's host, and runs a JavaScript file
 * from the app assets in the current page. The methods are independent static calls that share no
 * state. Cookies written by synCookies only reach requests made after it returns. loadBrowserJS
 * acts on whatever page the WebView holds at that moment.
 */
package com.youdao.luna.basewebapp.ydk;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.youdao.tools.StringUtils;
import com.youdao.ydaccount.login.YDUserManager;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

public class WebViewUtils {

    public static String getUrl(final String baseUrl, Map<String, String> urlParamSet) {
        StringBuffer sb = new StringBuffer(baseUrl);
        int keyIndex = 0;
        if (urlParamSet != null) {
            for (Map.Entry<String, String> entry : urlParamSet.entrySet()) {
                if (sb.toString().contains("?")) {
                    sb.append('&');
                } else {
                    sb.append(keyIndex == 0 ? '?' : '&');
                }
                ++keyIndex;
                sb.append(entry.getKey()).append("=").append(encode(entry.getValue()));
            }
        }
        return sb.toString();
    }

    /**
     * Applies UTF-8 form encoding, so a space becomes '+'. If encoding throws, as it does for a
     * null value, the input is returned as given.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (Throwable th) {
        }
        return value;
    }

    /**
     * Does nothing for a null WebView or an empty URL. The cookie host comes from the URL, and a
     * fixed fallback host is used when parsing fails or yields no host. Both cookies carry a
     * leading-dot Domain attribute, so they apply to subdomains of that domain too.
     */
    public static void synCookies(WebView webView, String url, Context context) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String domain = null;
        try {
            Uri uri = Uri.parse(url);
            domain = uri.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(domain)) {
            domain = "lessons.appvendor.example";
        }
        // The sync manager has to exist before the sync() call used on older platforms at the end;
        // it is created on every call, whatever the SDK level.
        CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        // Third-party cookie acceptance is set per WebView and is only available from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // Values are read from the user manager at call time, so a later call writes whatever
        // session and login values are current then.
        String sessionCookie = String.format("%s=%s;Domain=.appvendor.example", "DICT_SESS", YDUserManager.getInstance(context).getSessionCookie());
        String loginCookie = String.format("%s=%s;Domain=.appvendor.example", "DICT_LOGIN", YDUserManager.getInstance(context).getLoginCookie());
        cookieManager.setCookie(domain, sessionCookie);
        cookieManager.setCookie(domain, loginCookie);
        // flush() persists the cookies from Lollipop on; older versions rely on the sync manager
        // created above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Reads the browser.js asset as UTF-8 and runs it in the loaded page. From KitKat on it uses
     * evaluateJavascript with a callback that ignores the result. Older versions, or any exception
     * from that call, fall back to loading a javascript: URL. A failure to open or read the asset
     * shows a short toast with the error message instead of throwing.
     */
    public static void loadBrowserJS(WebView webView) {
        Log.i("loadBrowserJS", "WebViewUtils.loadBrowserJS");
        try {
            InputStream open = webView.getContext().getAssets().open("browser.js");
            int available = open.available();
            byte[] bytes = new byte[available];
            open.read(bytes);
            open.close();
            final String script = new String(bytes, "utf-8");
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    //执行JS
                    webView.loadUrl("javascript:" + script);
                }
            } catch (Exception e) {
                webView.loadUrl("javascript:" + script);
            }
        } catch (Exception e) {
            Toast.makeText(webView.getContext(), "add tranJs error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}

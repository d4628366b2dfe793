/*
 * Abstract Fragment that configures a subclass-supplied WebView, wires a JS bridge (YDKManager)
 * and a visibility reporter, and loads the URL stored in its arguments. onViewCreated fixes the
 * setup order: settings, chrome client, bridge, WebView client, cookie reset, then load. The
 * WebView client must come after initYDK, because it is given the VisibilityChangeUtil created
 * there. Subclasses supply getWebView and resetCookie and may override the product names appended
 * to the user agent.
 */
package com.youdao.luna.basewebapp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.youdao.jssdk.HandlerCallback;
import com.youdao.jssdk.YDKManager;
import com.youdao.luna.basewebapp.ydk.WebAppYDKHandler;
import com.youdao.tools.PackageUtil;

public abstract class BaseWebFragment extends Fragment {

    public static final String DEFAULT_UA_FORMAT = " %1$s/%2$s (jsbridge/1.1)";
    public static final String DEFAULT_UA_FORMAT_WITH_SUB_PRODUCT = " %1$s/0.0 (jsbridge/1.1; **%2$s/%3$s**)";

    public static String PARAMS_URL = "_url";

    protected String url;
    protected YDKManager ydkManager;
    protected HandlerCallback ydkHandlerCallback;
    protected VisibilityChangeUtil visibilityChangeUtil;

    public boolean debugMode = false;

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initWebViewSettings();
        initWebChromeClient();
        initYDK();
        initWebViewClient();
        // resetCookie runs before loadUrl, so the subclass's cookie changes are in place before
        // the first page load starts.
        resetCookie();
        loadUrl();
    }

    @Nullable
    public Object getExtraApi() {

        // The fragment is checked first, then its activity; whichever implements YDKApiProvider
        // first supplies the extra API, otherwise null.
        if (this instanceof YDKApiProvider) {
            return ((YDKApiProvider) this).getYDKApi();
        }

        if (getActivity() instanceof YDKApiProvider) {
            return ((YDKApiProvider) getActivity()).getYDKApi();
        }
        return null;
    }

    protected void initYDK() {
        ydkManager = new YDKManager(getActivity(), getExtraApi(), getWebView());
        // The same WebAppYDKHandler is stored as ydkHandlerCallback and installed on the manager.
        WebAppYDKHandler handler = new WebAppYDKHandler(this, ydkManager);
        ydkHandlerCallback = handler;
        ydkManager.setHandlerCallback(handler);
        visibilityChangeUtil = new VisibilityChangeUtil(ydkManager, getWebView());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing reports the page as hidden; resuming reports the current user-visible hint
        // again.
        visibilityChangeUtil.setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        visibilityChangeUtil.setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibilityChangeUtil.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ydkManager != null) {
            ydkManager.onDestroy();
        }
    }

    protected void loadUrl() {
        Bundle args = getArguments();
        // Without arguments nothing loads; reading PARAMS_URL from the arguments means a recreated
        // fragment reloads the same page.
        if (args == null) {
            return;
        }
        url = args.getString(PARAMS_URL);
        if (url != null) {
            getWebView().loadUrl(url);
        }
    }

    public void setUrl(String url) {
        // An unchanged URL is ignored; otherwise it is saved into the arguments, which are created
        // if missing, so a later loadUrl finds it, and it is loaded right away only when the
        // fragment is attached.
        if (!TextUtils.equals(this.url, url)) {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
                setArguments(args);
            }
            args.putString(PARAMS_URL, url);

            this.url = url;
            if(isAdded()) {
                getWebView().loadUrl(url);
            }
        }
    }

    protected void initWebViewSettings() {
        WebSettings settings = getWebView().getSettings();
        settings.setBuiltInZoomControls(false); // 设置内置的缩放控件,默认为false
        settings.setSupportZoom(false);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        String oldUA = settings.getUserAgentString();
        // The "jsbridge" check stops the suffix being appended twice to the same WebView; e.g.
        // version "1.0.0" gives " youdaodict/1.0.0 (jsbridge/1.1)", or with sub product "sub"
        // gives " youdaodict/0.0 (jsbridge/1.1; **sub/1.0.0**)".
        if (oldUA != null && !oldUA.contains("jsbridge")) {
            String subProduct = getSubProduct();
            String appendUA;
            if (TextUtils.isEmpty(subProduct)) {
                appendUA = String.format(DEFAULT_UA_FORMAT, getMainProduct(), getApplicationVersion(getContext()));
            } else {
                appendUA = String.format(DEFAULT_UA_FORMAT_WITH_SUB_PRODUCT, getMainProduct(), subProduct, getApplicationVersion(getContext()));
            }
            settings.setUserAgentString(oldUA + appendUA);
        }

        // Debug mode turns on web contents debugging from KitKat, a static switch for every
        // WebView in the process, and bypasses the cache.
        if (debugMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /**
     * Falls back to "1.0.0" when no version name is found, then cuts from the first '(' and trims,
     * e.g. "1.2.3 (456)" becomes "1.2.3".
     */
    private String getApplicationVersion(Context context) {
        String packageName = context.getApplicationContext().getPackageName();
        String packageVer = PackageUtil.getPkgVersionName(context, packageName);
        if (null == packageVer) {
            packageVer = "1.0.0";
        }
        int index = packageVer.indexOf('(');
        if (index != -1) {
            packageVer = packageVer.substring(0, index);
        }

        return packageVer.trim();
    }

    protected void initWebChromeClient() {
        getWebView().setWebChromeClient(new BaseWebChromeClient(getActivity()));
    }

    protected void initWebViewClient() {
        BaseWebViewClient webViewClient = new BaseWebViewClient();
        webViewClient.setVisibilityChangeUtil(visibilityChangeUtil);
        getWebView().setWebViewClient(webViewClient);
    }

    /**
     * UA 中的主 Product，默认 youdaodict
     */
    @NonNull
    public String getMainProduct() {
        return "youdaodict";
    }

    @Nullable
    public String getSubProduct() {
        return null;
    }

    /**
     * Called repeatedly during setup; the bridge and visibility reporter keep the instance
     * returned during initYDK.
     */
    public abstract WebView getWebView();

    public abstract void resetCookie();

}

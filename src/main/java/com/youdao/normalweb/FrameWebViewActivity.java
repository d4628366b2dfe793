/*
 * Hosts a NormalWebFragment inside the frame-layout base activity and exposes a JavaScript bridge
 * whose calls are forwarded to BaseYDKApi. The target URL and an info string come from intent
 * extras. The URL is handed to the fragment after content is set. initViews wires a URL
 * interceptor and a download handler. Back presses first navigate the WebView's history and record
 * when and from where they did so; the interceptor uses that record to break redirect loops.
 * Subclasses customise navigation by overriding shouldOverrideUrlLoading.
 */
package com.youdao.normalweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.luna.basewebapp.YDKApiProvider;
import com.youdao.normalweb.databinding.ActivityNormalWebviewBinding;

public class FrameWebViewActivity extends BpWisdomFrameNormalActivity<ActivityNormalWebviewBinding>
        implements YDKApiProvider, NormalWebFragment.UrlInterceptor, IWebViewActivity {
    private static final String TAG = "NormalWebViewActivity";
    public static final String TITLE = "title";
    public static final String TARGET_URL = "target_url";

    /**
     * Time and URL of the last history step taken in onBackPressed; the URL interceptor reads them
     * to detect a page that redirects straight back.
     */
    private long lastGoBackTime;
    private String lastGoBackUrl;

    /**
     * Receives this activity, so API handlers can act on the page that hosts them.
     */
    protected BaseYDKApi baseYDKApi = new BaseYDKApi(this);
    protected NormalWebFragment normalWebFragment;
    protected String info;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        // Null when the activity was opened through the three-argument startActivity, which sets
        // no info extra.
        info = intent.getStringExtra(IWebViewActivity.INFO);
        return true;
    }

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        AndroidBug5497Workaround.assistActivity(this);
        String targetUrl = getIntent().getStringExtra(TARGET_URL);
        // Needs normalWebFragment to have been assigned by initViews already; otherwise this call
        // throws.
        normalWebFragment.setUrl(targetUrl);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    protected void initViews() {
        // The fragment is declared in activity_normal_webview under web_view_fragment, so it is
        // looked up, not created here.
        normalWebFragment = (NormalWebFragment) getSupportFragmentManager().findFragmentById(R.id.web_view_fragment);
        normalWebFragment.setUrlInterceptor(new NormalWebFragment.AbsUrlInterceptor() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 用于后退出现循环
                if (System.currentTimeMillis() - lastGoBackTime < 2000 && TextUtils.equals(url, lastGoBackUrl)) {
                    onBackPressed();
                    return true;
                }
                // Every other URL is offered to the activity-level hook, which by default lets the
                // WebView load it.
                if (FrameWebViewActivity.this.shouldOverrideUrlLoading(webView, url)) {
                    return true;
                }
                return false;
            }
        });

        normalWebFragment.getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String content, String mimetype, long len) {
                // Downloads are not handled in the WebView; the URL is passed to any app that can
                // view it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (normalWebFragment.getWebView().canGoBack()) {
            // Recorded before goBack so that a redirect fired by the previous page can be matched
            // in the interceptor.
            lastGoBackTime = System.currentTimeMillis();
            lastGoBackUrl = normalWebFragment.getWebView().getUrl();
            normalWebFragment.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * Subclass hook for URL interception; returning true stops the WebView from loading the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    @Override
    public void onPageLoadFinish() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the parent's teardown and assumes the fragment was found in initViews.
        normalWebFragment.getWebView().destroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit slide animation on every way the activity finishes.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void reload() {
        // Reloading before the fragment's view exists would have no WebView to act on, so the call
        // is ignored until then.
        if (normalWebFragment != null && normalWebFragment.isWebFragmentViewCreated()) {
            normalWebFragment.reload();
        }
    }

    @JsBridgeInterface
    public BaseJsHandler request() {
        return baseYDKApi.request();
    }

    @JsBridgeInterface
    public BaseJsHandler openWebview() {
        return baseYDKApi.openWebview();
    }

    @JsBridgeInterface
    public BaseJsHandler openDeeplink() {
        return baseYDKApi.openDeeplink();
    }

    @JsBridgeInterface
    public BaseJsHandler getDeviceInfo() {
        return baseYDKApi.getDeviceInfo();
    }

    @JsBridgeInterface
    public BaseJsHandler closeWebview() {
        return baseYDKApi.closeWebview();
    }

    @Override
    public Object getYDKApi() {
        return this;
    }

    /**
     * Builds, without starting, an intent with the URL and info. FLAG_ACTIVITY_NEW_TASK is added
     * when the context is not an Activity, as Android requires for such starts.
     */
    public static Intent getActivityIntent(Context context, Class<? extends FrameWebViewActivity> targetActivityClazz, String url, String info) {
        Intent intent = new Intent(context, targetActivityClazz);
        Bundle bundle = new Bundle();
        bundle.putString(IWebViewActivity.INFO, info);
        bundle.putString(TARGET_URL, url);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Starts the target with only the URL extra; no info extra is written.
     */
    public static void startActivity(Context context, Class<? extends FrameWebViewActivity> targetActivityClazz, String url) {
        Intent intent = new Intent(context, targetActivityClazz);
        Bundle bundle = new Bundle();
        bundle.putString(TARGET_URL, url);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

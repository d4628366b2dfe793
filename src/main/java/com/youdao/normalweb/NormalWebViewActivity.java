/*
 * Hosts a web page in a fragment and configures it entirely from intent extras: URL, title,
 * status-bar style, transparency, orientation, auto-refresh and a JSON extra-info object. The
 * static helpers build or launch that intent, adding FLAG_ACTIVITY_NEW_TASK when the caller is not
 * an activity. doBeforeSetContentView reads the style extras and picks the theme. initViews looks
 * up the fragment and wires URL interception, titles, downloads and transparency, and
 * doAfterSetContentView then loads the URL. The activity is also the JS bridge API object, and
 * most of its handlers delegate to a shared BaseYDKApi.
 */
package com.youdao.normalweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.blankj.utilcode.util.GsonUtils;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.StatusBarUtil;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.luna.basewebapp.YDKApiProvider;
import com.youdao.normalweb.bean.ExtraInfo;
import com.youdao.normalweb.databinding.ActivityNormalWebviewBinding;
import com.youdao.ydmaterial.utils.Utils;

public class NormalWebViewActivity extends BpWisdomNormalActivity<ActivityNormalWebviewBinding> implements YDKApiProvider, NormalWebFragment.UrlInterceptor, IWebViewActivity {
    private static final String TAG = "NormalWebViewActivity";
    /**
     * These are the extra keys this activity reads. Callers can set any of them through the Bundle
     * overloads.
     */
    public static final String TARGET_URL = "target_url";
    public static final String AUTO_REFRESH = "auto_refresh";
    public static final String IS_HORIZONTAL_SCREEN = "is_horizontal_screen";
    public static final String TITLE = "title";
    public static final String IS_SHOW_TITLE_VIEW = "is_show_title_view";
    public static final String STATUS_BAR_STATE = "status_bar_state";
    public static final String EXTRA_INFO = "extra_info";
    protected NormalWebFragment normalWebFragment;
    private boolean autoRefresh;
    private boolean isUserSetTitle;
    private boolean isHorizontalScreen;
    private int statusBarState;
    private boolean isPageTransparent;
    protected ExtraInfo extraInfo;
    public static final String IS_PAGE_TRANSPARENT = "is_page_transparent";
    // 状态栏不透明，图标为暗色
    public static final int STATUS_BAR_STATE_OPAQUE = 0;
    // 状态栏半透明
    public static final int STATUS_BAR_STATE_TRANSLUCENT = 1;
    // 状态栏全透明，图标为亮色（白色）
    public static final int STATUS_BAR_STATE_TRANSPARENT = 2;
    /**
     * Created along with the activity and bound to it. The bridge handlers below delegate to it.
     */
    protected BaseYDKApi baseYDKApi = new BaseYDKApi(this);

    /**
     * Builds the intent without starting it and sets only title and URL. Auto-refresh and the
     * title bar then fall back to their read defaults, false and true.
     */
    public static Intent getActivityIntent(Context context, Class<? extends NormalWebViewActivity> targetActivity, String url, String title) {
        Intent intent = new Intent(context, targetActivity);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(TARGET_URL, url);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Passes the bundle through unchanged, so callers can set extras such as STATUS_BAR_STATE or
     * IS_PAGE_TRANSPARENT. The string overloads never set those.
     */
    public static Intent getActivityIntent(Context context, Class<? extends NormalWebViewActivity> targetActivity, Bundle bundle) {
        Intent intent = new Intent(context, targetActivity);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startActivity(Context context, Class<? extends NormalWebViewActivity> targetActivity, Bundle bundle) {
        Intent intent = getActivityIntent(context, targetActivity, bundle);
        context.startActivity(intent);
    }

    /**
     * Defaults to no auto-refresh, with the title bar shown.
     */
    public static void startActivity(Context context, Class<? extends NormalWebViewActivity> targetActivity, String url, String title) {
        startActivity(context, targetActivity, url, title, false, true);
    }

    public static void startActivity(Context context, Class<? extends NormalWebViewActivity> targetActivity, String url, String title, boolean autoRefresh) {
        startActivity(context, targetActivity, url, title, autoRefresh, true);
    }

    public static void startActivity(Context context, Class<? extends NormalWebViewActivity> targetActivity, String url, String title, boolean autoRefresh, boolean isShowTitleView) {
        Intent intent = new Intent(context, targetActivity);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(TARGET_URL, url);
        bundle.putBoolean(AUTO_REFRESH, autoRefresh);
        bundle.putBoolean(IS_SHOW_TITLE_VIEW, isShowTitleView);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Puts the same extras as the six-argument startActivity, but returns the intent instead of
     * starting it.
     */
    public static Intent getStartActivity(Context context, Class<? extends NormalWebViewActivity> targetActivity, String url, String title, boolean autoRefresh, boolean isShowTitleView) {
        Intent intent = new Intent(context, targetActivity);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(TARGET_URL, url);
        bundle.putBoolean(AUTO_REFRESH, autoRefresh);
        bundle.putBoolean(IS_SHOW_TITLE_VIEW, isShowTitleView);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public boolean isPageTransparent() {
        return isPageTransparent;
    }

    /**
     * As a side effect, this records isUserSetTitle, which initViews reads. If this has not run by
     * then, the flag is still false and web page titles overwrite the toolbar title.
     */
    @Override
    public String getPageTitle() {
        //优先使用传过来的标题，如果不传，则使用网页的标题
        String title;
        if (getIntent() == null) {
            title = super.getPageTitle();
        } else {
            title = getIntent().getStringExtra(TITLE);
        }
        isUserSetTitle = !TextUtils.isEmpty(title);//如果标题不为空，说明是用户设置的
        return title;
    }

    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        // With the extras absent, the status bar is opaque and the page is not transparent.
        statusBarState = intent.getIntExtra(STATUS_BAR_STATE, STATUS_BAR_STATE_OPAQUE);
        isPageTransparent = intent.getBooleanExtra(IS_PAGE_TRANSPARENT, false);
        // Parsed from the EXTRA_INFO JSON string.
        extraInfo = GsonUtils.fromJson(intent.getStringExtra(EXTRA_INFO), ExtraInfo.class);
        // The theme is set before the content view, so it applies to the views inflated
        // afterwards. Transparent pages keep their own theme.
        if (!isPageTransparent) {
            setTheme(R.style.BpSimpleAppTheme);
        }
        return super.doBeforeSetContentView();
    }

    @Override
    protected boolean isActivityImmersive(StatusBarUtil.StatusColor statusColor) {
        boolean isActivityImmersive = super.isActivityImmersive(statusColor);
        // Only the fully transparent state overrides the status color. The base class's immersive
        // result is returned unchanged.
        if (statusBarState == STATUS_BAR_STATE_TRANSPARENT) {
            statusColor.setColor(getResources().getColor(android.R.color.transparent));
        }
        return isActivityImmersive;
    }

    @Override
    public boolean isStatusBarLight() {
        // Only the opaque state reports a light status bar; translucent and transparent both
        // report false.
        return statusBarState == STATUS_BAR_STATE_OPAQUE;
    }

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        AndroidBug5497Workaround.assistActivity(this);

        Intent intent = getIntent();
        String targetUrl = intent.getStringExtra(TARGET_URL);
        autoRefresh = intent.getBooleanExtra(AUTO_REFRESH, false);
        isHorizontalScreen = intent.getBooleanExtra(IS_HORIZONTAL_SCREEN, false);
        // Landscape is requested on every SDK except API 26.
        if (isHorizontalScreen && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横屏
        }

        // normalWebFragment is assigned in initViews, so initViews must already have run here.
        normalWebFragment.setUrl(targetUrl);
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        hideShadowBelowToolbar();
        // The title bar stays visible unless the extra is explicitly false.
        if (!getIntent().getBooleanExtra(IS_SHOW_TITLE_VIEW, true)) {
            hideTitleView();
        }

        normalWebFragment = (NormalWebFragment) getSupportFragmentManager().findFragmentById(R.id.web_view_fragment);
        normalWebFragment.setUrlInterceptor(new NormalWebFragment.UrlInterceptor() {
            // Example: back is pressed at t=0 while leaving page A. If the web view asks to load A
            // again at t=1500 ms, back is pressed once more instead. At t=2500 ms, or for any
            // other URL, the request falls through to the activity's hook.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 后退后 2 秒内又加载刚离开的地址时，继续执行后退
                if (System.currentTimeMillis() - lastGoBackTime < 2000 && TextUtils.equals(url, lastGoBackUrl)) {
                    NormalWebViewActivity.this.onBackPressed();
                    return true;
                }

                // The activity's hook returns false here, which lets the web view load the URL
                // itself.
                if (NormalWebViewActivity.this.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPageLoadFinish() {
                // Only transparent pages change the status bar: light mode is switched on after a
                // load error and off after a successful load.
                if (isPageTransparent) {
                    if (normalWebFragment.isError()) {
                        StatusBarUtil.setStatusBarLightMode(NormalWebViewActivity.this, true);
                    } else {
                        StatusBarUtil.setStatusBarLightMode(NormalWebViewActivity.this, false);
                    }
                }
            }
        });

        if (!isUserSetTitle) { // 优先使用传过来的标题，如果不传，则使用网页的标题
            normalWebFragment.setOnTitleListener(new NormalWebChromeClient.OnTitleListener() {
                @Override
                public void onPageTitle(String title) {
                    NormalWebViewActivity.this.setPageTitle(title);
                }
            });
        }

        normalWebFragment.getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the app. The URL goes to whatever activity handles
                // ACTION_VIEW, and startActivity throws ActivityNotFoundException if none does.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                NormalWebViewActivity.this.startActivity(intent);
            }
        });

        if (isPageTransparent) {
            normalWebFragment.getWebView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The threshold is 8 dp in pixels. At density 3, for example, the shadow appears once
        // scrollY passes 24.
        mShadowThreshold = Utils.dip2px(getApplicationContext(), 8);
        normalWebFragment.getWebView().setOnScrollChangedListener(new NormalWebView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {//WebView 当前顶部的y坐标
                // Reads the web view's current scrollY rather than the callback's t. A subclass
                // can keep the shadow hidden by returning false from isShowShadowBelowToolbar.
                if (normalWebFragment.getWebView().getScrollY() > mShadowThreshold && isShowShadowBelowToolbar()) {
                    showShadowBelowToolbar();
                } else {
                    hideShadowBelowToolbar();
                }
            }
        });
    }

    private int mShadowThreshold;

    protected boolean isShowShadowBelowToolbar() {
        return true;
    }

    /**
     * Set in onStop and consumed in onResume, so each return from another page triggers at most
     * one reload, and only when autoRefresh is on.
     */
    private boolean isBackFromOtherPage;

    @Override
    protected void onResume() {
        super.onResume();
        if (autoRefresh) {
            if (isBackFromOtherPage) {
                normalWebFragment.reload();
                isBackFromOtherPage = false;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // True only if the app's tracked current activity is some other activity at the moment
        // this one stops.
        isBackFromOtherPage = AppContext.extension().getCurrActivity() != this;
    }

    // 最近一次网页后退时离开的地址和时间
    private String lastGoBackUrl;
    private long lastGoBackTime;

    @Override
    public void onBackPressed() {
        // Back steps through web history first. It records the URL being left and the time for the
        // 2-second repeat check in the URL interceptor.
        if (normalWebFragment.getWebView().canGoBack()) {
            lastGoBackTime = System.currentTimeMillis();
            lastGoBackUrl = normalWebFragment.getWebView().getUrl();
            normalWebFragment.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Skips web history and goes straight to the base activity's back handling.
     */
    public void onSuperBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after super.onDestroy() has returned.
        normalWebFragment.getWebView().destroy();
    }

    @Override
    public void onPageLoadFinish() {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    protected void handleMessage(android.os.Message msg) {

    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish(). Transparent pages slide out to the top with
        // no enter animation; other pages slide to the right.
        if (isPageTransparent) {
            overridePendingTransition(0, R.anim.slide_out_from_top);
        } else {
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    public void reload() {
        // Does nothing if the fragment or its view does not exist yet.
        if (normalWebFragment != null && normalWebFragment.isWebFragmentViewCreated()) {
            normalWebFragment.reload();
        }
    }

    /**
     * Empty hook for subclasses. playVideo calls it on the UI thread with the URL from the JS
     * message.
     */
    public void goToPlayVideo(Context context, String url) {
    }

    @JsBridgeInterface()
    public BaseJsHandler playVideo() {

        return new BaseJsHandler() {
            @Override
            public void handle(Message data) {
                // A missing url becomes an empty string. No response is sent back to the page for
                // this call.
                final String url = YDKMsgUtils.optString(data, "url", "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToPlayVideo(NormalWebViewActivity.this, url);
                    }
                });
            }
        };
    }

    @Override
    public Object getYDKApi() {
        return this;
    }

    @JsBridgeInterface()
    public BaseJsHandler request() {
        return baseYDKApi.request();
    }

    @JsBridgeInterface()
    public BaseJsHandler openWebview() {
        return baseYDKApi.openWebview();
    }

    @JsBridgeInterface()
    public BaseJsHandler openDeeplink() {
        return baseYDKApi.openDeeplink();
    }

    @JsBridgeInterface()
    public BaseJsHandler getDeviceInfo() {
        return baseYDKApi.getDeviceInfo();
    }

    @JsBridgeInterface()
    public BaseJsHandler closeWebview() {
        return baseYDKApi.closeWebview();
    }

    @JsBridgeInterface()
    public BaseJsHandler startLoading() {
        // The dialog shown here is cancelable. The page gets an ok response at once, not when the
        // dialog closes.
        return new BaseJsHandler() {
            @Override
            public void handle(Message data) {
                showDefaultLoading(true);
                mYdkManager.response(data, JsonUtils.makeOkJsonObject());
            }
        };
    }

    @JsBridgeInterface()
    public BaseJsHandler stopLoading() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message data) {
                hideDefaultLoading();
                mYdkManager.response(data, JsonUtils.makeOkJsonObject());
            }
        };
    }

    @JsBridgeInterface()
    public BaseJsHandler downloadImageToAlbum() {
        return baseYDKApi.downloadImageToAlbum();
    }

    private void hideTitleView() {
        mToolBar.setVisibility(View.GONE);
    }
}

/*
 * Checks HomeWebFragment hosted in a plain FragmentActivity. Once an API object is handed over and
 * initYDK is called again, the fragment loads its URL inside the binding's layoutWebView. Page
 * calls reach the object's @JsBridgeInterface methods, and the web view is shown when the page
 * finishes. A received error shows the no-network panel, whose reload button passes the web view
 * to the registered listener. After the bridge is set up again, the page still hears when it is
 * hidden. HomeApi is public and static so ReuseWebFragmentTest can use it too.
 */
package com.youdao.normalweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.youdao.baseapp.BaseAppApplication;
import com.youdao.baseapp.BaseModuleApplication;
import com.youdao.baseapp.SimpleAgent;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeWebFragmentTest {

    /** Stands where the home tab's device API object sits. */
    public static class HomeApi {
        /**
         * Records the handler name of each call it answers, so a test can count the page calls
         * that reached this object.
         */
        final List<String> asked = new ArrayList<>();

        /**
         * The test sends the handler name getCurrentDevice and expects it to land here, so the
         * page calls this annotated method by that name.
         */
        @JsBridgeInterface
        public BaseJsHandler getCurrentDevice() {
            // Each call builds a new handler. It answers through mYdkManager, which it inherits
            // from BaseJsHandler and which is not set anywhere in this class.
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    asked.add(message.handlerName);
                    mYdkManager.response(message, JsonUtils.makeOkJsonObject());
                }
            };
        }
    }

    private HomeWebFragment fragment;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseModuleApplication.init(app);
        BaseAppApplication.getInstance(app).onCreate(
                new BaseAppApplication.BaseSettings.Builder().agent(new SimpleAgent()).build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new HomeWebFragment();
        // commitNow adds the fragment synchronously, so its view exists as soon as setUp returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void loadsTheHomePageAndPassesPageCallsToItsApiObject() throws Exception {
        assertTrue(fragment.isWebFragmentViewCreated());
        HomeApi api = new HomeApi();
        // The home tab hands its API object over and then sets the bridge up again.
        fragment.setApiObject(api);
        fragment.initYDK();

        fragment.setUrl("https://m.example/home");
        WebView webView = fragment.getWebView();
        // The web view must be placed inside the binding's layoutWebView container.
        assertSame(fragment.getBinding().layoutWebView, webView.getParent());
        assertEquals("https://m.example/home", shadowOf(webView).getLastLoadedUrl());
        // The loading state stays on until the page finishes.
        assertTrue(fragment.isShowLoading());

        NormalWebViewActivityTest.sendFromPage(webView, "{\"handlerName\":\"getCurrentDevice\",\"callbackId\":\"cb_9\",\"data\":{}}");
        assertEquals(1, api.asked.size());
        // The reply must carry the callback id, cb_9, showing that the answer went back to the
        // page.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("cb_9"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A finish with no error first turns off loading and shows the web view.
        client.onPageFinished(webView, "https://m.example/home");
        assertFalse(fragment.isShowLoading());
        assertTrue(fragment.isShowWebView());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void errorPanelAsksTheHomeTabToRetry() {
        fragment.setUrl("https://m.example/home");
        WebView webView = fragment.getWebView();
        List<WebView> retried = new ArrayList<>();
        // retried::add serves as the reload listener and records each web view it is handed.
        fragment.setOnClickReloadListener(retried::add);

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Error code -2 is the host-lookup failure and is expected to give the no-network title.
        // Because the finish comes after the error, the error state and the panel stay in place.
        client.onReceivedError(webView, -2, "", "https://m.example/home");
        client.onPageFinished(webView, "https://m.example/home");
        assertTrue(fragment.isError());
        // In this fragment the web view is hidden as GONE after an error.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, fragment.getBinding().noNetworkView.getRoot().getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_net_title),
                fragment.getBinding().noNetworkView.tvTitle.getText().toString());

        fragment.getBinding().noNetworkView.btReload.performClick();
        // The looper is idled before the retries are counted, so the listener may be invoked from
        // a posted task rather than directly by the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, retried.size());
        assertSame(webView, retried.get(0));
    }

    @Test
    public void afterTheHomeTabSetsTheBridgeUpAgainThePageHearsItIsHidden() {
        fragment.setApiObject(new HomeApi());
        fragment.initYDK();
        fragment.setUrl("https://m.example/home");
        WebView webView = fragment.getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The test clock starts near zero; a device has been up far longer than the client's error window.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        client.onPageStarted(webView, "https://m.example/home", null);
        client.onPageFinished(webView, "https://m.example/home");

        // The hint changes before the 400 ms delay runs out, so the first visibility report after
        // the load already says hidden.
        fragment.setUserVisibleHint(false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        String sent = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("onPageVisibilityChange") && sent.contains("\\\"hidden\\\":true"));
    }
}

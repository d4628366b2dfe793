/*
 * Checks NormalWebViewActivity and its NormalWebFragment. The intent's URL and title are used,
 * JavaScript is enabled and the user agent ends with the jsbridge tag. Server and network errors
 * show different panel titles, and reload clears them. Page calls reach the handlers, including
 * the reply for an unknown handler, opening another page and closing. sendFromPage is reused by
 * the other web tests to act as the page script.
 */
package com.youdao.normalweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.youdao.baseapp.BaseAppApplication;
import com.youdao.baseapp.BaseModuleApplication;
import com.youdao.baseapp.SimpleAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormalWebViewActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BaseModuleApplication.init(app);
        BaseAppApplication.getInstance(app).onCreate(
                new BaseAppApplication.BaseSettings.Builder().agent(new SimpleAgent()).build());
    }

    /**
     * getActivityIntent puts the URL and title in the intent, and setup runs create, start and
     * resume.
     */
    private ActivityController<NormalWebViewActivity> open(String url, String title) {
        Intent intent = NormalWebViewActivity.getActivityIntent(app, NormalWebViewActivity.class, url, title);
        return Robolectric.buildActivity(NormalWebViewActivity.class, intent).setup();
    }

    /** Hands one JSON message to the page's window.YDKNative.send, as the page's script does. */
    public static void sendFromPage(android.webkit.WebView webView, String json) throws Exception {
        // The bridge object is found by YDKNative, the name the page script uses, among the
        // interfaces registered on the shadow web view.
        Object bridge = shadowOf(webView).getJavascriptInterface("YDKNative");
        // The method is looked up on the runtime class. setAccessible lets invoke succeed even if
        // that class is not public.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, json);
        // Idling runs any work the handler posted, so replies are evaluated before the caller
        // reads the last evaluated script.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheUrlFromItsIntentUnderTheGivenTitle() {
        NormalWebViewActivity activity = open("https://m.example/help", "Help").get();

        NormalWebView webView = activity.normalWebFragment.getWebView();
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://m.example/help", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getUserAgentString().endsWith("(jsbridge/1.1; **/**)"));
        assertEquals("Help", activity.getPageTitle());
        // The error panel starts out GONE, while loading is on.
        assertEquals(View.GONE, activity.normalWebFragment.getBinding().noNetworkView.getRoot().getVisibility());
        assertTrue(activity.normalWebFragment.isShowLoading());
    }

    @Test
    public void errorsShowTheirPanelAndReloadClearsIt() {
        NormalWebViewActivity activity = open("https://m.example/help", "Help").get();
        NormalWebFragment fragment = activity.normalWebFragment;
        NormalWebView webView = fragment.getWebView();
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageStarted(webView, "https://m.example/help", null);
        // The error arrives between start and finish. Code 503 gives the server title. After the
        // finish, the panel is visible, the web view is INVISIBLE and loading is off.
        client.onReceivedError(webView, 503, "", "https://m.example/help");
        client.onPageFinished(webView, "https://m.example/help");
        assertTrue(fragment.isError());
        assertEquals(View.VISIBLE, fragment.getBinding().noNetworkView.getRoot().getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        assertEquals(app.getString(R.string.no_server_title), fragment.getBinding().noNetworkView.tvTitle.getText().toString());
        assertFalse(fragment.isShowLoading());

        // A second error with no new start replaces the title, so the title follows the latest
        // code: -2 gives the no-network title.
        client.onReceivedError(webView, -2, "", "https://m.example/help");
        assertEquals(app.getString(R.string.no_net_title), fragment.getBinding().noNetworkView.tvTitle.getText().toString());

        // reload clears the error flag at once, but the web view and the panel switch back only at
        // the next onPageFinished.
        fragment.reload();
        assertFalse(fragment.isError());
        client.onPageFinished(webView, "https://m.example/help");
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, fragment.getBinding().noNetworkView.getRoot().getVisibility());
    }

    @Test
    public void pageCallsReachTheActivityHandlers() throws Exception {
        NormalWebViewActivity activity = open("https://m.example/help", "Help").get();
        NormalWebView webView = activity.normalWebFragment.getWebView();

        sendFromPage(webView, "{\"handlerName\":\"getDeviceInfo\",\"callbackId\":\"cb_1\",\"data\":{}}");
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull(reply);
        assertTrue(reply, reply.contains("cb_1"));
        assertTrue(reply, reply.contains("systemName"));

        sendFromPage(webView, "{\"handlerName\":\"noSuchCall\",\"callbackId\":\"cb_2\",\"data\":{}}");
        // A handler name with no registration gets a reply whose text contains "no handler: "
        // followed by that name.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("no handler: noSuchCall"));

        sendFromPage(webView, "{\"handlerName\":\"openWebview\",\"callbackId\":\"cb_3\",\"data\":{\"url\":\"https://m.example/next\"}}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), next.getComponent().getClassName());
        // openWebview starts another NormalWebViewActivity and passes the page URL in the
        // TARGET_URL extra.
        assertEquals("https://m.example/next", next.getStringExtra(NormalWebViewActivity.TARGET_URL));

        assertFalse(activity.isFinishing());
        // The activity must not be finishing before the call, so this test shows that closeWebview
        // is what finishes it.
        sendFromPage(webView, "{\"handlerName\":\"closeWebview\",\"data\":{}}");
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks FrameWebViewActivity, which is opened through its static startActivity helper and shows
 * the URL in a NormalWebFragment. The test confirms that the URL is loaded and that page calls
 * such as getDeviceInfo and closeWebview reach their handlers. It also checks that the page hears
 * onPageVisibilityChange: as shown after a load, and as hidden when the activity pauses. setUp
 * prepares the base module and app singletons before each test.
 */
package com.youdao.normalweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameWebViewActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BaseModuleApplication.init(app);
        BaseAppApplication.getInstance(app).onCreate(
                new BaseAppApplication.BaseSettings.Builder().agent(new SimpleAgent()).build());
    }

    /**
     * startActivity only queues an intent on the shadow application. Here that intent is taken and
     * the activity is built and set up from it, so each test starts from exactly what the helper
     * put into the intent.
     */
    private ActivityController<FrameWebViewActivity> open(String url) {
        FrameWebViewActivity.startActivity(app, FrameWebViewActivity.class, url);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FrameWebViewActivity.class, started).setup();
    }

    @Test
    public void opensTheUrlFullScreenAndPagesCallItsHandlers() throws Exception {
        FrameWebViewActivity activity = open("https://m.example/card").get();
        // normalWebFragment is read directly from the activity, as its package neighbour.
        NormalWebView webView = activity.normalWebFragment.getWebView();
        assertEquals("https://m.example/card", shadowOf(webView).getLastLoadedUrl());

        NormalWebViewActivityTest.sendFromPage(webView, "{\"handlerName\":\"getDeviceInfo\",\"callbackId\":\"cb_1\",\"data\":{}}");
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        // The reply must carry both the callback id and the systemName field from the device info.
        assertTrue(reply, reply.contains("cb_1") && reply.contains("systemName"));

        // closeWebview is sent without a callbackId, and the activity is still expected to start
        // finishing.
        NormalWebViewActivityTest.sendFromPage(webView, "{\"handlerName\":\"closeWebview\",\"data\":{}}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePageHearsWhenItIsShownAndHidden() {
        ActivityController<FrameWebViewActivity> controller = open("https://m.example/card");
        NormalWebView webView = controller.get().normalWebFragment.getWebView();
        // The client is taken from the shadow so the test can fire page-load callbacks by hand.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The test clock starts near zero; a device has been up far longer than the client's error window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        client.onPageStarted(webView, "https://m.example/card", null);
        client.onPageFinished(webView, "https://m.example/card");
        // 400 ms is the delay the first visibility report waits after a load, so by now the shown
        // message has gone out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        String shown = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(shown, shown.contains("onPageVisibilityChange") && shown.contains("\\\"hidden\\\":false"));

        // Pausing the activity sends hidden at once: the script is read without any idle.
        controller.pause();
        String hidden = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(hidden, hidden.contains("onPageVisibilityChange") && hidden.contains("\\\"hidden\\\":true"));
    }
}

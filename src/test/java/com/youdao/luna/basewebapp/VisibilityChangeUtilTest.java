/*
 * Checks that VisibilityChangeUtil reports the page's visibility to the page script through the
 * YDK bridge. A WebView subclass records each script passed to evaluateJavascript instead of
 * running it, so the test can count and read every message. After a load, the first report waits
 * 400 ms of main-looper time. Later changes go out at once, and a repeated state adds nothing.
 */
package com.youdao.luna.basewebapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.youdao.jssdk.YDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisibilityChangeUtilTest {

    @Test
    public void pageHearsItsVisibilityThroughTheBridge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> sent = new ArrayList<>();
        // The override ignores the result callback and keeps only the script text, so sent gains
        // exactly one entry per message the util sends.
        WebView webView = new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                sent.add(script);
            }
        };
        activity.setContentView(webView);
        YDKManager manager = new YDKManager(activity, null, webView);
        VisibilityChangeUtil util = new VisibilityChangeUtil(manager, webView);

        // The calls follow a real load: start, then the visibility hint, then finish. Finishing is
        // what schedules the delayed first report.
        util.onPageStarted();
        util.setUserVisibleHint(true);
        util.onPageFinished();
        // The first report after a load waits 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
        assertTrue(sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, sent.size());
        String shown = sent.get(0);
        assertTrue(shown, shown.startsWith("window.YDKJSBridge && window.YDKJSBridge._handleMessageFromNative("));
        // The escaped quotes show that the JSON payload is embedded as a quoted string inside the
        // _handleMessageFromNative call.
        assertTrue(shown, shown.contains("\\\"handlerName\\\":\\\"onPageVisibilityChange\\\""));
        assertTrue(shown, shown.contains("\\\"hidden\\\":false"));

        // Later changes go out at once; an unchanged state sends nothing.
        util.setUserVisibleHint(false);
        // This duplicate of the previous state is expected to send nothing, so the count stays at
        // 2 rather than 3.
        util.setUserVisibleHint(false);
        assertEquals(2, sent.size());
        // Every "false" in the first script is swapped for "true", so the hidden message must
        // match the shown one in every other character.
        assertEquals(shown.replace("false", "true"), sent.get(1));
    }
}

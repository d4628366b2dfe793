/*
 * Checks that SnapshotShareActivity loads the configured URL into its snapshot WebView. It marks
 * the page ready only when the page says so through the JavaScript bridge. The base app with its
 * agent and Env are set up first. A caller activity then starts the screen for a result, and the
 * recorded intent builds it. Until the bridge delivers a pageLoaded message, the preview
 * background is shown and isLoadSuccess is false.
 */
package com.youdao.ydshare.snapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.youdao.baseapp.BaseAppApplication;
import com.youdao.baseapp.BaseModuleApplication;
import com.youdao.baseapp.SimpleAgent;
import com.youdao.ydshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnapshotShareActivityTest {

    @Test
    public void loadsThePageToSnapshotAndHearsThePageSayItIsReady() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseModuleApplication.init(app);
        BaseAppApplication.getInstance(app).onCreate(
                new BaseAppApplication.BaseSettings.Builder().agent(new SimpleAgent()).build());
        com.youdao.commoninfo.Env.init(app, "wisdom", "1.0.0");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShareItem> items = new ArrayList<>();
        items.add(new ShareItem.SAVE_SNAPSHOT_ONLY());
        // The config names the layout class that hosts the page and passes the URL under that
        // layout's snapshot-url key; the same URL is read back from the WebView.
        SnapshotShareActivity.startActivityForResult(caller, new SnapshotShareConfig("home",
                SnapshotShareWebviewLayout.class,
                Collections.singletonMap(SnapshotShareWebviewLayout.EXTRA_PARAMETERS_SNAPSHOT_URL, "https://m.example/report"),
                items));
        // The intent is recorded rather than launched, so the screen is built from it by hand.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;

        SnapshotShareActivity activity = Robolectric.buildActivity(SnapshotShareActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow's last loaded URL shows what the WebView was asked to load.
        SnapshotWebview webView = activity.findViewById(R.id.snapshot_webview);
        assertEquals("https://m.example/report", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_snapshot_preview_bg).getVisibility());
        assertFalse(webView.isLoadSuccess());

        // YDKNative is the name the page's JavaScript uses to reach this bridge object; its send
        // takes one JSON message.
        Object bridge = shadowOf(webView).getJavascriptInterface("YDKNative");
        Method send = bridge.getClass().getMethod("send", String.class);
        // Lets the reflective call reach send even when the bridge class is not public.
        send.setAccessible(true);
        // A message with handlerName pageLoaded and empty data is what switches isLoadSuccess to
        // true.
        send.invoke(bridge, "{\"handlerName\":\"pageLoaded\",\"data\":{}}");
        // Runs posted work in case the bridge hands the message to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(webView.isLoadSuccess());
    }
}

/*
 * Checks that ReuseWebFragment keeps its web view when its view is destroyed and rebuilt, as
 * happens when a pager detaches and reattaches a page. The fragment is made with a POSITION
 * argument and the shared HomeApi. It loads its URL, answers bridge calls and shows the error
 * panel on a network error. After detach and attach it returns the same NormalWebView, with the
 * error cleared, the panel hidden and the last loaded URL unchanged.
 */
package com.youdao.normalweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.youdao.baseapp.BaseAppApplication;
import com.youdao.baseapp.BaseModuleApplication;
import com.youdao.baseapp.SimpleAgent;
import com.youdao.baseapp.log.YLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReuseWebFragmentTest {

    @Test
    public void aPageKeepsItsWebViewWhenThePagerRebuildsItsView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start sets its log up before any screen logs.
        YLog.initialize(null);
        BaseModuleApplication.init(app);
        BaseAppApplication.getInstance(app).onCreate(
                new BaseAppApplication.BaseSettings.Builder().agent(new SimpleAgent()).build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // As the word pages' pager makes each page.
        ReuseWebFragment fragment = ReuseWebFragment.class.newInstance();
        Bundle args = new Bundle();
        // The position goes in as an argument before the fragment is added, so it is present when
        // the fragment creates its view.
        args.putInt(ReuseWebFragment.POSITION, 2);
        fragment.setArguments(args);
        // The API object is handed over before the commit, so it is in place when the bridge is
        // set up during view creation.
        fragment.setApiObject(new HomeWebFragmentTest.HomeApi());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUrl("https://m.example/word/2");

        NormalWebView webView = fragment.getWebView();
        assertEquals("https://m.example/word/2", shadowOf(webView).getLastLoadedUrl());
        assertTrue(fragment.isShowLoading());
        // The reply carrying cb_4 shows that HomeApi's handler is reached through this fragment as
        // well.
        NormalWebViewActivityTest.sendFromPage(webView, "{\"handlerName\":\"getCurrentDevice\",\"callbackId\":\"cb_4\",\"data\":{}}");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("cb_4"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Error code -2 is a host-lookup failure. The error flag and the panel are checked
        // straight away, without a page finish.
        client.onReceivedError(webView, -2, "", "https://m.example/word/2");
        assertTrue(fragment.isError());
        assertEquals(View.VISIBLE, fragment.getBinding().noNetworkView.getRoot().getVisibility());

        // Paged out and back in: the same web view comes back, cleared of the old error.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Getting the same instance back proves the web view was kept rather than created anew
        // with the rebuilt view.
        assertSame(webView, fragment.getWebView());
        assertFalse(fragment.isError());
        assertEquals(View.GONE, fragment.getBinding().noNetworkView.getRoot().getVisibility());
        // The last loaded URL is still this page's URL after the fragment is reattached.
        assertEquals("https://m.example/word/2", shadowOf(webView).getLastLoadedUrl());
    }
}

/*
 * Checks the previewImage bridge call. Without a urls list, nothing is started. With a list, an
 * ImagePagerActivity intent is started. Building that activity from the intent gives a pager with
 * one page per URL, opened at the position of current within the list. The action bar title reads
 * position over count and follows page changes.
 */
package com.youdao.luna.basewebapp.ydk.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.youdao.baseapp.BaseAppApplication;
import com.youdao.baseapp.BaseModuleApplication;
import com.youdao.baseapp.SimpleAgent;
import com.youdao.luna.basewebapp.R;
import com.youdao.normalweb.NormalWebFragment;
import com.youdao.normalweb.NormalWebView;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.normalweb.NormalWebViewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePagerActivityTest {

    @Test
    public void aPagePreviewsItsImagesFromTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseModuleApplication.init(app);
        BaseAppApplication.getInstance(app).onCreate(
                new BaseAppApplication.BaseSettings.Builder().agent(new SimpleAgent()).build());
        Intent intent = NormalWebViewActivity.getActivityIntent(app, NormalWebViewActivity.class, "https://m.example/album", "Album");
        // setup runs the activity through create, start and resume, so the web fragment and its
        // bridge exist before any call is sent.
        NormalWebViewActivity page = Robolectric.buildActivity(NormalWebViewActivity.class, intent).setup().get();
        NormalWebView webView = ((NormalWebFragment) page.getSupportFragmentManager()
                .findFragmentById(com.youdao.normalweb.R.id.web_view_fragment)).getWebView();

        // Without the list the page's call opens nothing.
        NormalWebViewActivityTest.sendFromPage(webView, "{\"handlerName\":\"previewImage\",\"callbackId\":\"cb_1\",\"data\":{\"current\":\"https://img.example/b.png\"}}");
        // A null next intent shows that the call without urls queued no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());

        NormalWebViewActivityTest.sendFromPage(webView, "{\"handlerName\":\"previewImage\",\"callbackId\":\"cb_2\",\"data\":"
                + "{\"current\":\"https://img.example/b.png\",\"urls\":[\"https://img.example/a.png\",\"https://img.example/b.png\",\"https://img.example/c.png\"]}}");
        Intent started = shadowOf(page).getNextStartedActivity();
        // The started intent must name the viewer class, ImagePagerActivity.
        assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());

        // The viewer is built from the very intent the page produced, so the URLs and the start
        // position reach it only through its extras.
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The current image, b.png, sits at index 1 of [a, b, c], so the pager opens at item 1.
        // The title shows it one-based as 2/3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", viewer.getSupportActionBar().getTitle().toString());

        // The title is read right after setCurrentItem with no looper idle, so the test expects it
        // to be updated synchronously to 3/3 for index 2.
        pager.setCurrentItem(2);
        assertEquals("3/3", viewer.getSupportActionBar().getTitle().toString());
    }
}

/*
 * The correction page's address is read from the default MMKV store under
 * correct_composition_server_url. PageSwitchHelper returns true and starts the page once the key
 * is set, and returns false and starts nothing when nothing is stored. The page loads the stored
 * address in its WebView. The io scheduler is swapped for a TestScheduler that never runs before
 * each test and reset after it.
 */
package com.youdao.wisdom.correctcomposition

import com.youdao.wisdom.helper.PageSwitchHelper
import com.youdao.wisdombase.base.Preference
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Composition correction (job 45): the mini-program page opens on the configured address. */
@RunWith(RobolectricTestRunner::class)
// Runs under WisdomApplication from the manifest (the page reads the agent its start sets up); the
// UMeng SDK it starts needs instrumenting.
@Config(instrumentedPackages = ["com.tencent.mmkv", "com.umeng"])
class CorrectCompositionActivityTest {

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun theCorrectionPageLoadsTheConfiguredAddress() {
        val app = RuntimeEnvironment.getApplication()
        // The address is stored before the helper is called; the second test shows the helper
        // refusing without it.
        Preference.defaultMMKV().encode("correct_composition_server_url", "https://essay.example/correct")

        assertTrue(PageSwitchHelper.goCorrectCompositionActivity(app))
        val activity = Robolectric.buildActivity(CorrectCompositionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertFalse(activity.isFinishing)
        // mContentBinding.webView is the page's own WebView, and its shadow records the URL given
        // to loadUrl.
        assertEquals("https://essay.example/correct", shadowOf(activity.mContentBinding.webView).lastLoadedUrl)
    }

    @Test
    fun withoutAnAddressNothingOpens() {
        val app = RuntimeEnvironment.getApplication()
        // A fresh app has nothing under the key, so the helper refuses and returns false.
        assertFalse(PageSwitchHelper.goCorrectCompositionActivity(app))
        // Nothing is started at all, not even a fallback page.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}

/*
 * Opens the word-card page through FrameWebViewActivity's two launch helpers. One gives only a
 * URL; the other also names a card serial. With no card named and no device chosen in the fresh
 * environment, the page must finish with the empty-device tip. A named serial keeps it open.
 */
package com.youdao.wisdom

import android.app.Application
import com.youdao.normalweb.FrameWebViewActivity
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Word card (mini) web page (job 41): it works on one card, named by the launch or the chosen device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCardWebActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun withNoCardChosenThePageClosesWithATip() {
        val app = Wisdom2TestEnv.start()
        // startActivity passes no serial, so the page can only fall back to a chosen device, and
        // none is set here.
        FrameWebViewActivity.startActivity(app, WordCardWebActivity::class.java, "https://wordcard.example/index")

        val activity = Robolectric.buildActivity(WordCardWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertTrue(activity.isFinishing)
        // The toast is compared with the app's own string resource, so the check follows any
        // change of wording.
        assertEquals(app.getString(R.string.curr_device_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCardNamedByTheLaunchKeepsThePageOpen() {
        val app = Wisdom2TestEnv.start()
        // The fourth argument, SN-1 here, names the card; the intent is built directly rather than
        // captured from a started activity.
        val intent = FrameWebViewActivity.getActivityIntent(app, WordCardWebActivity::class.java, "https://wordcard.example/index", "SN-1")

        val activity = Robolectric.buildActivity(WordCardWebActivity::class.java, intent).setup().get()

        assertFalse(activity.isFinishing)
    }
}

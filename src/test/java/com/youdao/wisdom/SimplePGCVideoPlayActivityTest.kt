/*
 * Drives the video player two ways. In the first, a bridge call on a plain FragmentActivity must
 * start SimplePGCVideoPlayActivity with the page's URL as an extra. In the second, the player is
 * built with an empty intent and must finish at once. A LocalApi is made fresh before each test
 * and stopped after it.
 */
package com.youdao.wisdom

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.wisdom.web.WisdomYDKApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Play a video from a web page (job 10): the page's playVideo call opens the full-screen player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimplePGCVideoPlayActivityTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun pageCallOpensThePlayerForItsUrl() {
        val page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // The page is registered as LocalApi's top activity before the bridge call, and the
        // started intent is later read from this same activity's shadow.
        api.topActivity = page
        // The URL names no real file; the assertions cover only the extra and the player's layout,
        // not playback.
        val data = JsonObject().apply { addProperty("url", "file:///missing/clip.mp4") }
        WisdomYDKApi(page).playVideo().handle(Message("playVideo", null, data))
        // Runs whatever the handler posted to the main looper, so the player's start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(page).nextStartedActivity
        assertEquals("file:///missing/clip.mp4", intent.getStringExtra(SimplePGCVideoPlayActivity.VIDEO_URL))
        // The captured intent is replayed into a real player activity, so the extra it carries is
        // what keeps the player open.
        val player = Robolectric.buildActivity(SimplePGCVideoPlayActivity::class.java, intent).setup().get()
        assertFalse(player.isFinishing)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.seek_progress_bar).visibility)
    }

    @Test
    fun withoutAUrlThePlayerCloses() {
        // Built with no intent at all, so VIDEO_URL is absent.
        val player = Robolectric.buildActivity(SimplePGCVideoPlayActivity::class.java).setup().get()
        assertTrue(player.isFinishing)
    }
}

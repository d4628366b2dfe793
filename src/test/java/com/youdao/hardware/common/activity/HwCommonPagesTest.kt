/*
 * Tests of the PDF download page and the common video player. setUp creates a LocalApi, installs
 * an OkDownload singleton if none is set, and builds a plain host activity. Each test starts a
 * screen from the host and builds the started activity from the Intent recorded on the host's
 * shadow. The PDF test polls with real time because the download result arrives outside the main
 * looper's idle step.
 */
package com.youdao.hardware.common.activity

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import android.widget.TextView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.liulishuo.okdownload.OkDownload
import com.youdao.aladdin.common.R
import com.youdao.baseapp.views.MultiStateView
import com.youdao.hardware.common.router.HwCommonRouterImpl
import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.wisdom.LocalApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 30 and 32: the PDF download page and the common video player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HwCommonPagesTest {
    private lateinit var api: LocalApi
    private lateinit var host: Activity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        api = LocalApi(app)
        // OkDownload accepts one singleton per process and throws IllegalArgumentException on a
        // second set; later tests then use the first instance.
        try {
            OkDownload.setSingletonInstance(OkDownload.Builder(app).build())
        } catch (e: IllegalArgumentException) {
            // already set by an earlier test in this JVM
        }
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun pdfThatCannotBeFetchedShowsTheRetryState() {
        // Built on the base URL the app uses for hardware requests, with a path that has no answer
        // set.
        val url = NetworkManager.getDynamicBaseUrl("hardware") + "/missing.pdf"
        HwCommonRouterImpl().openPdfDownloadPage(host, url, "学习报告", "正在下载", "r.pdf")
        val activity = Robolectric.buildActivity(PdfDownloadActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        assertEquals("学习报告", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Progress starts at 0 percent after the given prefix.
        assertEquals("正在下载 0%", activity.findViewById<TextView>(R.id.tvProgress).text.toString())
        val state = activity.findViewById<MultiStateView>(R.id.msvContent)
        // Polls for up to 10000 ms, sleeping 50 ms per round and idling the main looper so posted
        // state changes are applied. If ERROR never arrives, the assertion below fails.
        val end = System.currentTimeMillis() + 10_000
        while (state.viewState != MultiStateView.ViewState.ERROR && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(MultiStateView.ViewState.ERROR, state.viewState)
    }

    @Test
    fun videoPlaysTheGivenUrlInPortrait() {
        VideoPlayerActivity.start(host, "https://v.example/lesson.mp4")
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        // The player screen asks for portrait orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        val player = activity.findViewById<StyledPlayerView>(R.id.playView).player!!
        // The player's current media item must carry the exact URL given to start.
        assertEquals("https://v.example/lesson.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}

/*
 * Robolectric tests for three media pages: tutoring on the child's screenshot, the chat camera and
 * the chat video player, each checked through view visibility. open builds a new host activity for
 * each call and lets the given lambda start the page from it. It then builds the page from that
 * intent and idles the main looper. Each test runs with a fresh local server, and Env is
 * initialised with the application context.
 */
package com.youdao.aladdin.im.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.youdao.aladdin.im.R
import com.youdao.commoninfo.Env
import com.youdao.wisdom.LocalApi
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Jobs 7, 9 and 10: tutoring on the child's screenshot, the chat camera and the chat video player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaImMediaTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        Env.initContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = api.stop()

    /**
     * The host is built here rather than in setUp, so the lambda's start call is the only intent
     * the host has sent when it is read back.
     */
    private fun <T : Activity> open(clz: Class<T>, start: (Activity) -> Unit): T {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val activity = Robolectric.buildActivity(clz, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun tutoringStartsWithThePenOffAndTheBrushOpensIt() {
        val activity = open(TutoringHomeworkActivity::class.java) {
            TutoringHomeworkActivity.start(it, "ch1", "child_acc", "https://img.example/shot.jpg")
        }
        // The pen starts off: its state icon shows and the pen panel is hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hw_image_pen_state).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.hw_layout_pen).visibility)

        // Clicking the icon swaps them, hiding the icon and showing the panel.
        activity.findViewById<View>(R.id.hw_image_pen_state).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.hw_image_pen_state).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hw_layout_pen).visibility)
        activity.finish()
    }

    @Test
    fun cameraOpensOnThePreviewAndItsBackButtonLeaves() {
        val activity = open(CameraActivity::class.java) { CameraActivity.start(it) }
        // Before any capture the live preview shows, while the photo view and the confirm button
        // stay hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.video_preview).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.image_photo).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_confirm).visibility)

        // The back button finishes the camera page.
        activity.findViewById<View>(R.id.image_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aVideoNotYetOnThePhoneOffersItsDownload() {
        // A video message for a file path that does not exist on the device, so the player has no
        // local copy.
        val message = MessageBuilder.createVideoMessage("child_acc", SessionTypeEnum.P2P,
            File("/nope/clip.mp4"), 1000, 320, 240, "clip")
        val activity = open(VideoPlayerActivity::class.java) { VideoPlayerActivity.start(it, message) }
        // Without the file, the download icon is shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_download).visibility)

        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}

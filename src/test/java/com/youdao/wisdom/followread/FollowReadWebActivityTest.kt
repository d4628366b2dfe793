/*
 * The helper open starts the practice page through FollowReadWebActivity.startActivity with a
 * title, a history address and a false flag. It checks the URL reached TARGET_URL and builds the
 * activity from that intent. The history button is the right-option area fl_right_options. With a
 * history address, a click starts another FollowReadWebActivity on that address; with an empty
 * one, it shows a toast.
 */
package com.youdao.wisdom.followread

import android.app.Application
import android.view.View
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.Wisdom2TestEnv
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Follow-read practice (job 40): the practice page offers its history, which opens in history mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowReadWebActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(history: String): FollowReadWebActivity {
        val app = Wisdom2TestEnv.start()
        FollowReadWebActivity.startActivity(app, "https://read.example/practice", "跟读", history, false)
        val intent = shadowOf(app).nextStartedActivity
        // Checked inside the helper, so every test first confirms the practice URL went into the
        // intent.
        assertEquals("https://read.example/practice", intent.getStringExtra(NormalWebViewActivity.TARGET_URL))
        return Robolectric.buildActivity(FollowReadWebActivity::class.java, intent).setup().get()
    }

    @Test
    fun theHistoryButtonOpensTheHistoryPage() {
        val activity = open("https://read.example/history")
        assertFalse(activity.isFinishing)
        // With a history address given, the button must be visible.
        val history = activity.findViewById<View>(R.id.fl_right_options)
        assertEquals(View.VISIBLE, history.visibility)

        history.performClick()

        // The history page reuses the same activity class, with the history address as its target.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FollowReadWebActivity::class.java.name, next.component!!.className)
        assertEquals("https://read.example/history", next.getStringExtra(NormalWebViewActivity.TARGET_URL))
    }

    @Test
    fun withoutHistoryTheButtonSaysSo() {
        // An empty history string counts as no history.
        open("").findViewById<View>(R.id.fl_right_options).performClick()
        // The toast text is compared as a literal rather than read from resources, so a wording
        // change in the page must be mirrored here.
        assertEquals("还没有跟读历史", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Starts AiAnswerActivity for child id yid-1 through its static starter, on an app prepared by
 * Wisdom2TestEnv.start. It checks that the page stays open after setup and shows its answer
 * switch.
 */
package com.youdao.wisdom

import android.app.Application
import android.view.View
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

/** AI-answer control for the pen (job 27): the on/off switch of one child's pen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiAnswerActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun theAnswerSwitchShowsForTheChild() {
        val app = Wisdom2TestEnv.start()
        AiAnswerActivity.goAiAnswerActivity(app, "yid-1")

        val activity = Robolectric.buildActivity(AiAnswerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // The page must not close itself during setup for this child id.
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.switch_answer).visibility)
    }
}

/*
 * Starts the supervision confirm page through its own launcher helper and replays the started
 * intent into a real activity, once with a token and once with an empty one. Wisdom2TestEnv
 * replaces the io scheduler with a TestScheduler that is never advanced, so with a token the page
 * stays in its loading state. The Rx hooks are reset after each test.
 */
package com.youdao.wisdom

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.youdao.baseapp.views.MultiStateView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Parent supervision (job 31): a scanned watch-bind token is checked before the parent confirms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupervisionConfirmActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Depth-first search for the first MultiStateView. It returns v if v is one, otherwise
     * recurses into each child of a ViewGroup in order, and returns null for a leaf that isn't
     * one.
     */
    private fun stateView(v: View): MultiStateView? = v as? MultiStateView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { stateView(g.getChildAt(it)) } }

    @Test
    fun aScannedTokenIsCheckedFirst() {
        val app = Wisdom2TestEnv.start()
        SupervisionConfirmActivity.goSupervisionConfirmActivity(app, "token-1")

        val activity = Robolectric.buildActivity(
            SupervisionConfirmActivity::class.java, shadowOf(app).nextStartedActivity
        ).setup().get()

        // LOADING, not content or error: the token check has started, but its answer never arrives
        // under the test scheduler.
        assertEquals(MultiStateView.ViewState.LOADING, stateView(activity.window.decorView)!!.viewState)
    }

    @Test
    fun withoutATokenThePageCloses() {
        val app = Wisdom2TestEnv.start()
        // An empty token counts as no token, and the page must close on create.
        SupervisionConfirmActivity.goSupervisionConfirmActivity(app, "")

        val activity = Robolectric.buildActivity(
            SupervisionConfirmActivity::class.java, shadowOf(app).nextStartedActivity
        ).setup().get()

        assertTrue(activity.isFinishing)
    }
}

/*
 * Opens the badge detail screen the way the app does. The static starter fires an intent on the
 * application, and the test takes that intent back from the application's shadow and builds the
 * activity from it. With a badge key the screen must stay open and show the loading state; with an
 * empty key it must finish.
 */
package com.youdao.wisdom

import android.os.Looper
import com.youdao.baseapp.views.MultiStateView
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

/** Badge detail (job 18): a badge link opens the detail, which loads it; a link without a badge key closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BadgeDetailActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(badgeKey: String): BadgeDetailActivity {
        val app = MineTestEnv.start()
        BadgeDetailActivity.goBadgeDetailActivity(app, badgeKey, "y1", "web")
        val screen = Robolectric.buildActivity(BadgeDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Runs the main-looper tasks queued during setup before any state is read.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun badgeLoadsOnOpening() {
        val screen = open("k1")
        assertFalse(screen.isFinishing)
        assertEquals(MultiStateView.ViewState.LOADING, screen.binding.multiStateView.viewState)
    }

    @Test
    fun noBadgeKeyClosesThePage() {
        assertTrue(open("").isFinishing)
    }
}

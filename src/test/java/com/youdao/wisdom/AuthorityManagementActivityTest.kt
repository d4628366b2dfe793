/*
 * Drives the pen-permission screen through Robolectric. Each test starts the Wisdom2 test
 * environment, builds the activity from the intent its own getIntent factory returns, and checks
 * whether the activity stays open. A non-empty pen id leaves it open with its content view in the
 * loading state; an empty one makes it finish during setup.
 */
package com.youdao.wisdom

import android.app.Application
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
import org.robolectric.annotation.Config

/** Pen function permissions (job 26): the per-scene switch list of one pen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthorityManagementActivityTest {

    /**
     * Resets RxJava's global plugin hooks so that a scheduler override set during one test does
     * not carry into the next test in the same JVM.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun thePenSwitchesLoadForTheGivenPen() {
        val app = Wisdom2TestEnv.start()

        val activity = Robolectric.buildActivity(
            AuthorityManagementActivity::class.java, AuthorityManagementActivity.getIntent(app, "hid-1", "")
        ).setup().get()

        assertFalse(activity.isFinishing)
        assertEquals(MultiStateView.ViewState.LOADING, activity.findViewById<MultiStateView>(R.id.msv_content).viewState)
    }

    @Test
    fun withoutAPenThePageCloses() {
        val app = Wisdom2TestEnv.start()

        val activity = Robolectric.buildActivity(
            AuthorityManagementActivity::class.java, AuthorityManagementActivity.getIntent(app, "", "")
        ).setup().get()

        assertTrue(activity.isFinishing)
    }
}

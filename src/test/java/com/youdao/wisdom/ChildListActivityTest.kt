/*
 * Covers two outcomes of opening the child list. If the Offline helper is switched on before the
 * activity is built, its MultiStateView must end in the error state. Without it, the page stays
 * open under its title and is still loading when setup returns.
 */
package com.youdao.wisdom

import android.app.Application
import android.view.View
import android.widget.TextView
import com.youdao.baseapp.views.MultiStateView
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

/** Child accounts (job 32): the parent's child list loads under its title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChildListActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun offlineTheListOffersAReload() {
        val app = MineTestEnv.start()
        // Switched on before the activity is built, so the state checked right after setup already
        // reflects it.
        Offline.on()
        ChildListActivity.goChildListActivity(app)

        val activity = Robolectric.buildActivity(ChildListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val states = activity.findViewById<MultiStateView>(R.id.msv_content)
        assertEquals(MultiStateView.ViewState.ERROR, states.viewState)
        // The reload button lives inside the error layout, so it is looked up through getView for
        // the ERROR state rather than on the activity. The !! fails the test if that layout was
        // never inflated.
        assertEquals(View.VISIBLE, states.getView(MultiStateView.ViewState.ERROR)!!.findViewById<View>(R.id.bt_reload).visibility)
    }

    @Test
    fun theChildListLoads() {
        val app = MineTestEnv.start()
        ChildListActivity.goChildListActivity(app)

        val activity = Robolectric.buildActivity(ChildListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertFalse(activity.isFinishing)
        assertEquals("孩子信息", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(MultiStateView.ViewState.LOADING, activity.findViewById<MultiStateView>(R.id.msv_content).viewState)
    }
}

/*
 * Opens the pen's history screen for one pen id, user id and result address under Wisdom2TestEnv.
 * With offline set, Offline.on is installed after the setup, so its instant io scheduler and
 * failing Retrofit calls take over and the load ends in the error view. Without it, the screen
 * stays open in its loading state.
 */
package com.youdao.wisdom

import android.app.Application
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

/** The pen's look-up history (job 36): the history of one pen loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QueryTransHistoryActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(offline: Boolean = false): QueryTransHistoryActivity {
        val app = Wisdom2TestEnv.start()
        // setIoSchedulerHandler replaces any handler start left, so the order start then
        // Offline.on decides which one wins.
        if (offline) Offline.on()
        QueryTransHistoryActivity.goQueryTransHistoryActivity(app, "hid-1", "yid-1", "https://pen.example/result")
        return Robolectric.buildActivity(QueryTransHistoryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun offlineTheHistoryShowsTheErrorView() {
        assertEquals(MultiStateView.ViewState.ERROR, open(offline = true).findViewById<MultiStateView>(R.id.msv_content).viewState)
    }

    @Test
    fun theHistoryOfThePenLoads() {
        val activity = open()

        assertFalse(activity.isFinishing)
        // A normal start keeps the screen open and waiting on its load.
        assertEquals(MultiStateView.ViewState.LOADING, activity.findViewById<MultiStateView>(R.id.msv_content).viewState)
    }
}

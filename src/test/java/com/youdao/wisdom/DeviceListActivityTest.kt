/*
 * Starts the linked-devices screen from its static starter, builds it from the intent captured on
 * the application, and idles the main looper. The toolbar title must then match the literal
 * string, and the content binding's MultiStateView must still be in the loading state.
 */
package com.youdao.wisdom

import android.os.Looper
import android.widget.TextView
import com.youdao.baseapp.views.MultiStateView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Manage devices (job 24): the linked-devices page opens under its title and loads the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceListActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun opensUnderItsTitleAndLoads() {
        val app = MineTestEnv.start()
        DeviceListActivity.goDeviceListActivity(app)
        val screen = Robolectric.buildActivity(DeviceListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Idling runs queued main-thread work first, so the loading state asserted below must
        // still hold after that work.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("已关联设备", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(MultiStateView.ViewState.LOADING, screen.mContentBinding.multiStateView.viewState)
    }
}

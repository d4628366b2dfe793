/*
 * Drives the main screen as a logged-in user with the network cut off. MineTestEnv.start sets up
 * the base layer with user y1. Offline.on then replaces the parked io scheduler with one that runs
 * at once, and makes each Retrofit call fail with an IOException. The test selects a tab, reads
 * the views of the fragment behind it and clicks the device link. tearDown resets RxJavaPlugins so
 * neither hook reaches the next test.
 */
package com.youdao.wisdom

import android.app.Application
import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Mine tab (job 6): logged in, it shows the user header (offline, no points card); "more devices" opens the device list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineFragmentTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun loggedInMineShowsTheUserAndOpensTheDevices() {
        MineTestEnv.start()
        // Must come after start: setIoSchedulerHandler replaces the TestScheduler handler that
        // start installed, so io work now runs and fails at once instead of staying parked.
        Offline.on()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        // The test selects tab 3 but reads fragment 2 from getFragment, so it depends on how
        // MainActivity maps tabs to its fragments. Each idle lets the posted selection work run
        // before views are read.
        tabs.selectTab(tabs.getTabAt(3))
        shadowOf(Looper.getMainLooper()).idle()

        val mine = (main.getFragment(2) as MineFragment).requireView()
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tv_login_tip).visibility)
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.ll_nick_name_edit).visibility)
        // Offline, the check-in state fails and the points card stays hidden.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.cv_points_center).visibility)

        // Robolectric records the intent instead of launching it, and nextStartedActivity reads it
        // back from the main activity's shadow.
        mine.findViewById<View>(R.id.tv_device_more).performClick()
        assertEquals(DeviceListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}

/*
 * Starts the pen app store through its static starter with a pen id and serial, replays the
 * started intent into a real YDPenInstallControlActivity and drains the main looper. It then
 * checks that the tab layout has exactly two tabs, recommended first and all second, titled from
 * string resources.
 */
package com.youdao.wisdom.ydpen

import android.app.Application
import android.os.Looper
import com.google.android.material.tabs.TabLayout
import com.youdao.wisdom.R
import com.youdao.wisdom.Wisdom2TestEnv
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pen app store (job 44): the host screen offers the recommended and the full app lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YDPenInstallControlActivityTest {

    /**
     * Clears RxJava plugin hooks so they do not carry into other test classes.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun theStoreShowsTheRecommendedAndAllAppsTabs() {
        val app = Wisdom2TestEnv.start()
        // Starting from the application context puts the intent on the application's shadow, where
        // the next line reads it.
        YDPenInstallControlActivity.startActivity(app, "yid-1", "SN-1")

        val activity = Robolectric.buildActivity(YDPenInstallControlActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals(app.getString(R.string.yd_pen_app_tab_recommend), tabs.getTabAt(0)!!.text)
        assertEquals(app.getString(R.string.yd_pen_app_tab_all), tabs.getTabAt(1)!!.text)
    }
}

/*
 * Starts the my-points screen through its static starter with yid "y1", builds it from the
 * captured intent, and idles the main looper before reading the tabs and fragments. It then checks
 * the two tab labels from each tab's custom view, that the pager sits on item 0, and that the
 * product fragment received the yid in its arguments.
 */
package com.youdao.wisdom

import android.os.Looper
import android.widget.TextView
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

/** My points (job 15): the page opens on the goods (avatar frames) tab, with the orders tab next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntegralSystemMineActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun opensOnGoodsThenOrdersTabs() {
        val app = MineTestEnv.start()
        IntegralSystemMineActivity.startActivity(app, "y1")
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(IntegralSystemMineActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = screen.findViewById<TabLayout>(R.id.tabLayoutTitle)
        assertEquals(2, tabs.tabCount)
        assertEquals("我的商品", tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString())
        assertEquals("我的订单", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString())
        val pager = screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager2)
        // first throws NoSuchElementException, which fails the test, if no
        // IntegralSystemMineProductFragment was added to the activity's fragment manager.
        val first = screen.supportFragmentManager.fragments.first { it is com.youdao.wisdom.fragment.IntegralSystemMineProductFragment }
        // The yid handed to the starter must reach the fragment under the INTEGRAL_YID key.
        assertEquals("y1", first.requireArguments().getString(IntegralSystemMineActivity.INTEGRAL_YID))
        assertEquals(0, pager.currentItem)
    }
}

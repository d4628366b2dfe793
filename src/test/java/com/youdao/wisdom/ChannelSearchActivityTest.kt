/*
 * Starts the channel-search screen through its static starter, rebuilds it from the captured
 * intent, and checks its header and tab strip. Each tab label is read from the tv_text view inside
 * that tab's custom view, so a tab without a custom view fails the test on the !! unwrap.
 */
package com.youdao.wisdom

import android.os.Looper
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.youdao.hardware.common.widget.BaseTitleView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** After-sales channel search (job 19): the title and the online and offline tabs, online first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelSearchActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun opensWithOnlineAndOfflineTabs() {
        val app = MineTestEnv.start()
        ChannelSearchActivity.startActivity(app)
        // nextStartedActivity pops the intent the starter recorded; a second call would return the
        // next recorded intent, or null.
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(ChannelSearchActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val title = screen.findViewById<BaseTitleView>(R.id.title_view)
        assertEquals("售后渠道查询", title.getTextViewTitle().text.toString())
        val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(2, tabs.tabCount)
        assertEquals("线上店铺", tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString())
        assertEquals("线下门店", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString())
        // Position 0 is the first tab, so the screen must open with the first tab selected.
        assertEquals(0, tabs.selectedTabPosition)
    }
}

/*
 * Tests of the home feed manager against LocalApi, which answers request paths from its answers
 * map and records each asked path in asked. openFeed hosts a header-and-footer list in a plain
 * activity and has the manager load the feed for child id c1. It then runs the queued main-looper
 * work and measures and lays out the list at 1080 by 1920, so that rows exist and findViewById can
 * reach them. Each test either sets an answer for the feed path or leaves it unset.
 */
package com.youdao.feedstream

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.TextView
import com.youdao.hardware.common.widget.recycler.HeaderAndFooterRecyclerView
import com.youdao.wisdom.LocalApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home tab's feed of the child's device activity, loaded from the hardware server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedStreamManagerTest {

    /**
     * Created fresh before each test and stopped in tearDown.
     */
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = api.stop()

    private fun openFeed(): HeaderAndFooterRecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = HeaderAndFooterRecyclerView(activity)
        activity.setContentView(list)
        val manager = FeedStreamManager()
        manager.initRecyclerView(activity, list)
        manager.setFeedStream("c1")
        // Runs the main-looper tasks that setFeedStream queued, so the load result is applied
        // before measuring.
        shadowOf(Looper.getMainLooper()).idle()
        // Without a measure and a layout the RecyclerView creates no child views, so the status
        // text could not be found.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun aShortFirstPageShowsItsRecordAndSaysThereIsNoMore() {
        // A single record with code 0 and one image makes up the whole first page.
        api.answers["/app/feed/list"] = """{"code":0,"data":{"records":[{"yid":"c1","deviceProduct":"HWPanda",
            "deviceName":"pen","resourceCode":"photo","resourceName":"photos","eventInfo":{"data":["2"],"format":"photos"},
            "eventType":"image","eventId":"e1","eventStatus":0,"startTime":1000,"endTime":2000,
            "commonData":{"images":[{"url":"https://img.example/a.png","height":10,"width":10}]}}]}}"""

        val list = openFeed()

        // The list of asked paths is the failure message, and the query must carry the child id
        // given to setFeedStream.
        assertTrue(api.asked.toString(), api.asked.any { it.startsWith("/app/feed/list?yid=c1&queryTime=") })
        assertEquals(1, list.headerCount)
        assertEquals(1, list.footerCount)
        // Three items: one header, one record and one footer.
        assertEquals(3, list.adapter!!.itemCount)
        val status = list.findViewById<TextView>(R.id.tvStatus)
        // The footer's status reads as the end of the feed after a short first page.
        assertEquals(list.context.getString(R.string.hw_feed_no_more), status.text.toString())
    }

    @Test
    fun aFailedFirstPageShowsTheEmptyView() {
        // No answer is set for the feed path, so the first load fails.
        val list = openFeed()

        assertEquals(1, list.footerCount)
        // Two items with one footer and no record row, and the footer's status text view is
        // absent.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(null, list.findViewById<TextView>(R.id.tvStatus))
    }
}

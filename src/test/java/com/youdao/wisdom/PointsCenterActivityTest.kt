/*
 * Starts the points centre as the Mine tab does, with source "profile", under MineTestEnv's
 * logged-in user and parked io scheduler. No reply ever arrives, so the task centre stays in its
 * loading state. The test then checks which tab label is selected and the page count. It also
 * checks that clicking the mall label moves the pager to page 1 and swaps the selection.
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

/** Points centre (job 13): opened from the Mine tab on the task centre, which loads; the mall tab switches pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PointsCenterActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun opensOnTheLoadingTaskCentre() {
        val app = MineTestEnv.start()
        PointsCenterActivity.goPointsCenterActivity(app, "profile")
        // The intent is sent from the application, so it is read from the application's shadow.
        val screen = Robolectric.buildActivity(PointsCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = screen.mContentBinding
        assertTrue(page.tvTaskCenter.isSelected)
        assertFalse(page.tvPointsMall.isSelected)
        assertEquals(2, page.viewPager.adapter!!.count)
        // Searches the pager's pages for multi_state_view; with io work parked, its state stays
        // LOADING.
        assertEquals(MultiStateView.ViewState.LOADING,
            page.viewPager.findViewById<MultiStateView>(R.id.multi_state_view).viewState)

        page.tvPointsMall.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Page 1 is the mall and page 0 the task centre.
        assertEquals(1, page.viewPager.currentItem)
        assertTrue(page.tvPointsMall.isSelected)
        assertFalse(page.tvTaskCenter.isSelected)
    }
}

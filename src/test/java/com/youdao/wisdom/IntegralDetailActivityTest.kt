/*
 * Starts the points-detail screen through its static starter with a yid and a title, builds it
 * from the captured intent, and idles the main looper. The title passed to the starter must appear
 * in the BaseTitleView, and the MultiStateView must still show its loading state.
 */
package com.youdao.wisdom

import android.os.Looper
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

/** Points income/expense detail (job 16): the page opens with its title and loads the details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntegralDetailActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun opensWithTitleAndLoading() {
        val app = MineTestEnv.start()
        // The second argument becomes the page title, as the assertion on "My points" below
        // checks.
        IntegralDetailActivity.startActivity(app, "y1", "My points")
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(IntegralDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val title = screen.findViewById<com.youdao.hardware.common.widget.BaseTitleView>(R.id.titleView)
        assertEquals("My points", title.getTextViewTitle().text.toString())
        assertEquals(MultiStateView.ViewState.LOADING,
            screen.findViewById<MultiStateView>(R.id.multiView).viewState)
    }
}

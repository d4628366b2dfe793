/*
 * Checks the collected-articles list against LocalApi. item builds one JSON entry marked
 * collected. open starts the screen from a host activity and runs the main looper so the list
 * request is answered. rows measures and lays out the RecyclerView at 1080 by 1920 so its children
 * exist. The tests cover a loaded list, a row removed after a successful un-collect, and the error
 * view when no list answer is set.
 */
package com.youdao.wisdom

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youdao.baseapp.views.MultiStateView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My collected articles (job 11): the list of collected items; un-collecting one drops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PGCCollectActivityTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = api.stop()

    /**
     * The title is pasted into the JSON as it is, so it must not contain a quote or the reply
     * stops parsing.
     */
    private fun item(id: Int, title: String) =
        """{"id":$id,"title":"$title","mediaType":"h5","mediaUrl":"","uiType":"0","collected":true,"collects":3}"""

    private fun open(): PGCCollectActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PGCCollectActivity.startActivity(host)
        val activity = Robolectric.buildActivity(PGCCollectActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Measuring and laying out by hand makes the RecyclerView bind its rows so getChildAt can
     * reach them. It is called again after each change so the children match the current data.
     */
    private fun rows(activity: PGCCollectActivity): RecyclerView {
        val list = activity.binding.rvContent
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun listShowsTheCollectedArticles() {
        api.answers["/app/pgc/myRecord"] = """{"code":0,"msg":"ok","data":[${item(1, "Spring walk")},${item(2, "Kites")}]}"""
        val activity = open()

        // single() also fails if opening sent more than one request.
        assertEquals("/app/pgc/myRecord?yid=y1&interactType=3&pageNum=0", api.asked.single())
        assertEquals(MultiStateView.ViewState.CONTENT, activity.binding.msvContent.viewState)
        val list = rows(activity)
        // Child 1 shows the second entry, so the rows keep the order of the reply.
        assertEquals("Kites", list.getChildAt(1).findViewById<TextView>(R.id.tv_article_describe).text.toString())
    }

    @Test
    fun unCollectedArticleLeavesTheList() {
        api.answers["/app/pgc/myRecord"] = """{"code":0,"msg":"ok","data":[${item(1, "Spring walk")},${item(2, "Kites")}]}"""
        api.answers["/app/pgc/interact"] = "ok"
        val activity = open()
        // Clicking the collect icon on the first row un-collects "Spring walk".
        rows(activity).getChildAt(0).findViewById<View>(R.id.iv_collect).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The un-collect goes out for article 1 with interactMode=2.
        assertEquals("/app/pgc/interact?yid=y1&articleId=1&interactType=3&interactMode=2", api.asked.last())
        // Laying out again after the removal makes child 0 show what was the second entry.
        val list = rows(activity)
        assertEquals("Kites", list.getChildAt(0).findViewById<TextView>(R.id.tv_article_describe).text.toString())
    }

    @Test
    fun failedLoadShowsTheErrorView() {
        // No answer is set for the list path, so the load fails and the error state shows.
        val activity = open()
        assertEquals(MultiStateView.ViewState.ERROR, activity.binding.msvContent.viewState)
    }
}

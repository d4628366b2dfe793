/*
 * Each test hosts a PGCSubItemFragment in a bare FragmentActivity, using the bundle of a tab with
 * main code m1 and sub code s1. A LocalApi, made fresh per test and stopped after it, answers the
 * fragment's request. With an answer set for /app/pgc/articles, the first request carries yid,
 * pageNum 0 and both codes, and the list binds each article's title, view count and label. With no
 * answer set, the fragment shows its error view.
 */
package com.youdao.wisdom.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.youdao.wisdom.LocalApi
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.PGCItemTabInfo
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

/** Discover feed (job 7): a content tab asks for its first page and lists the articles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PGCSubItemFragmentTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = api.stop()

    private fun openTab(): PGCSubItemFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The discover pager hands each page its tab's bundle.
        val fragment = PGCSubItemFragment().apply {
            // The first and third arguments become mainCode and subCode in the request, m1 and s1
            // here.
            arguments = PGCItemTabInfo("m1", PGCSubItemFragment::class.java, "s1").getBundle()
        }
        // commitNow attaches the fragment synchronously, and the idle then runs any main-looper
        // work its load posts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun tabListsTheArticlesOfItsFirstPage() {
        // Two articles: an h5 one with 12345 views and a label, and a video with 7 views and no
        // label.
        api.answers["/app/pgc/articles"] = """{"code":0,"msg":"ok","data":[
            {"id":1,"title":"Spring walk","mediaType":"h5","mediaUrl":"","uiType":"0","views":12345,"label":"New"},
            {"id":2,"title":"Paper boats","mediaType":"video","mediaUrl":"","uiType":"1","views":7}]}"""
        val fragment = openTab()

        // Exactly one request is made: page 0 with yid y1 and the tab's m1 and s1 codes.
        assertEquals(listOf("/app/pgc/articles?yid=y1&pageNum=0&mainCode=m1&subCode=s1"), api.asked)
        // Once data arrives, the multi-state view is hidden and the list shows instead.
        assertEquals(View.GONE, fragment.binding.multiView.visibility)
        val list = fragment.binding.recyclerView
        // The RecyclerView is measured and laid out by hand at 1080x1920 so that it creates child
        // rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val first = list.getChildAt(0)
        assertEquals("Spring walk", first.findViewById<TextView>(R.id.tv_article_describe).text.toString())
        // 12345 views are expected to read 1.2W, that is, 1.2345 ten-thousands shown to one
        // decimal.
        assertEquals("1.2W", first.findViewById<TextView>(R.id.tv_show).text.toString())
        assertEquals("New", first.findViewById<TextView>(R.id.tv_flag).text.toString())
        // The second article is a video, so its row shows the play icon.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.iv_play).visibility)
    }

    @Test
    fun failedFirstPageShowsTheErrorView() {
        // No answer is set for the articles path, so the first page fails.
        val fragment = openTab()

        assertEquals(View.VISIBLE, fragment.binding.multiView.visibility)
        // The error layout inside the multi-state view is the one shown.
        assertEquals(View.VISIBLE, fragment.binding.multiView.findViewById<View>(R.id.layoutError).visibility)
    }
}

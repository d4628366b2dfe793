/*
 * Covers how the look-up result screen is opened from a LearningBean. The bean holds the picked
 * word, its neighbour list, a result address and a QueryUrlCreator, and it must be put in the pool
 * before goQueryResultActivity4Result is called. When it is pooled, the screen opens with its
 * title and one pager page per word, on the picked word. When it is not, nothing is started. setUp
 * parks io work and tearDown resets the hooks.
 */
package com.youdao.wisdom

import android.app.Activity
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.youdao.wisdom.bean.LearningBean
import com.youdao.wisdom.bean.QueryUrlCreator
import com.youdao.wisdom.services.bean.QueryWord
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Look-up results (job 36): a word picked from the history opens among its neighbours, one page each. */
@RunWith(RobolectricTestRunner::class)
// Runs under WisdomApplication from the manifest (the page logs through the log its start sets up);
// the UMeng SDK it starts needs instrumenting.
@Config(instrumentedPackages = ["com.tencent.mmkv", "com.umeng"])
class QueryResultActivityTest {

    @Before
    fun setUp() {
        // Each io scheduler lookup gets a new TestScheduler that is never advanced, so io work
        // sent while the screen opens stays queued.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun thePickedWordOpensAmongItsNeighbours() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val words = listOf(QueryWord("apple", "en", "zh", "苹果"), QueryWord("pear", "en", "zh", "梨"))
        // The picked word is words[1], "pear", so the pager should land on index 1.
        val bean = LearningBean(words[1], words, "https://pen.example/result", QueryUrlCreator(true, "yid-1", "queryHistory"))
        // Pooling the bean is what lets the launch go ahead; the second test leaves this step out.
        bean.putLearningBeanInPool()

        QueryResultActivity.goQueryResultActivity4Result(host, 1, bean, "词句释义", "4")
        val activity = Robolectric.buildActivity(QueryResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        assertEquals("词句释义", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val pages = activity.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pages.adapter!!.count)
        // Two words give two pages, and current item 1 is the picked word's index in the list.
        assertEquals(1, pages.currentItem)
    }

    @Test
    fun aWordListNotInThePoolOpensNothing() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val words = listOf(QueryWord("apple", "en", "zh", "苹果"))
        val bean = LearningBean(words[0], words, "https://pen.example/result", QueryUrlCreator(true, "yid-1", "queryHistory"))

        QueryResultActivity.goQueryResultActivity4Result(host, 1, bean, "词句释义", "4")

        // Without the pooled bean no intent is recorded, so nextStartedActivity is null.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}

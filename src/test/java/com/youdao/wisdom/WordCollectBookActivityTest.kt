/*
 * The helper open sets up the base layer, optionally switches to offline, launches the book with a
 * child id and a result URL, and builds the activity from the captured intent. The tests then read
 * the page's state: LOADING while the request is parked, ERROR offline, and a finished page for an
 * empty id.
 */
package com.youdao.wisdom

import android.app.Application
import android.widget.TextView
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

/** The word collection book (job 38): a child's collected words load; without a child it closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCollectBookActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(yid: String, offline: Boolean = false): WordCollectBookActivity {
        val app = Wisdom2TestEnv.start()
        // Offline is switched on before the launch, so the page's first request already meets it.
        if (offline) Offline.on()
        // The result URL is only passed through; no test here checks where it is used.
        WordCollectBookActivity.goWordCollectBookActivity(app, yid, "https://pen.example/result")
        return Robolectric.buildActivity(WordCollectBookActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun theCollectedWordsLoad() {
        val activity = open("yid-1")

        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.word_collect_book_page_title), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // LOADING because io work never runs under the test scheduler, so the word list never
        // arrives.
        assertEquals(MultiStateView.ViewState.LOADING, activity.findViewById<MultiStateView>(R.id.msv_content).viewState)
    }

    @Test
    fun offlineTheBookShowsTheErrorView() {
        val activity = open("yid-1", offline = true)
        // Offline, the same load ends in ERROR instead of staying in LOADING.
        assertEquals(MultiStateView.ViewState.ERROR, activity.findViewById<MultiStateView>(R.id.msv_content).viewState)
    }

    @Test
    fun withoutAChildThePageCloses() {
        // An empty yid means no child, and the page finishes on create.
        assertTrue(open("").isFinishing)
    }
}

/*
 * Opens an article page the way the feed does. A plain host activity calls startActivity, the
 * recorded intent is replayed into PGCArticleActivity, and the main looper runs so the page's
 * requests reach LocalApi. Each test gets a fresh LocalApi, created before and stopped after. Its
 * answers map sets the reply per path, and its asked list holds each request path with its query.
 * The first test checks the counts, the loaded URL and the single request; the second sets no
 * interact answer, so the like fails.
 */
package com.youdao.wisdom

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.youdao.wisdom.bean.PGCArticlesData
import com.youdao.wisdom.fragment.PGCWebFragment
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
import org.robolectric.shadows.ShadowToast

/** Read an article (job 8): the page shows its counts, loads the article and counts the read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PGCArticleActivityTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = api.stop()

    private fun open(): PGCArticleActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The values are positional, and the assertions below read them back: 3 is the collect
        // count, 7 the article id, 5 the praise count, 2 the share count, 9 the view count, and
        // the URL is what the web view loads.
        val article = PGCArticlesData(
            false, 3, "https://m.example/article/7", 7, false, "tips", false, false, 5, "h5", "",
            "0", null, 2, 9, "Spring walk", "note", null
        )
        // The feed and the collect list open it from their own screen.
        PGCArticleActivity.startActivity(host, article)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(PGCArticleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun articleOpensWithItsCountsAndTheReadIsCounted() {
        api.answers["/app/pgc/interact"] = "ok"
        val activity = open()

        assertEquals("3", activity.findViewById<TextView>(R.id.tv_collect).text.toString())
        assertEquals("5", activity.findViewById<TextView>(R.id.tv_praise).text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_share).text.toString())
        // The view count shows 10 from the 9 passed in: the read made on opening is added to it.
        assertEquals("10", activity.findViewById<TextView>(R.id.tv_view).text.toString())
        val web = activity.supportFragmentManager.findFragmentById(R.id.web_fragment) as PGCWebFragment
        assertEquals("https://m.example/article/7", shadowOf(web.webView).lastLoadedUrl)
        // Opening sends exactly this one request, for article 7.
        assertEquals(listOf("/app/pgc/interact?yid=y1&articleId=7&interactType=1&interactMode=1"), api.asked)
    }

    @Test
    fun failedLikeGoesBackToTheOldCount() {
        val activity = open()
        // No answer is set for the interact path in this test, so the like request fails.
        activity.findViewById<android.view.View>(R.id.iv_praise).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("/app/pgc/interact?yid=y1&articleId=7&interactType=2&interactMode=1", api.asked.last())
        // After the failure the praise count is back at 5, and a toast shows the failure text.
        assertEquals("5", activity.findViewById<TextView>(R.id.tv_praise).text.toString())
        assertEquals(activity.getString(R.string.pgc_article_interact_like_update_fail), ShadowToast.getTextOfLatestToast())
    }
}

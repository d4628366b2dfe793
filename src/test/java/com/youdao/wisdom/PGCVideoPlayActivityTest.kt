/*
 * Opens the video page the way the feed does: a host activity's recorded intent is replayed, and
 * LocalApi answers the interact path. It checks the title, label and counts, that opening sends
 * one request, and that the buy icon starts StoreActivity with the product link. The video points
 * at a local file that is not there.
 */
package com.youdao.wisdom

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.youdao.wisdom.bean.PGCArticlesData
import com.youdao.wisdom.youzan.activity.StoreActivity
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

/** Watch a PGC video (job 9): title, label and counts show, and the buy link opens the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PGCVideoPlayActivityTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun videoPageShowsItsInfoAndTheBuyLinkOpensTheStore() {
        api.answers["/app/pgc/interact"] = "ok"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Same positional layout as an article: 9 is the id, "Crafts" the label, 4 the praise
        // count, 99 the view count, and the last field is the store link that makes the buy icon
        // appear.
        val video = PGCArticlesData(
            true, 1, "file:///missing/v.mp4", 9, false, "Crafts", false, false, 4, "video", "",
            "0", null, 0, 99, "Paper boats", "Fold a boat", "https://shop.example/p/1"
        )
        PGCVideoPlayActivity.startActivity(host, video)
        val activity = Robolectric.buildActivity(PGCVideoPlayActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Paper boats", activity.findViewById<TextView>(R.id.tv_video_title).text.toString())
        assertEquals("Crafts", activity.findViewById<TextView>(R.id.tv_label).text.toString())
        assertEquals("4", activity.findViewById<TextView>(R.id.tv_praise).text.toString())
        // 99 shows as 100 because the read made on opening is added to it.
        assertEquals("100", activity.findViewById<TextView>(R.id.tv_view).text.toString())
        assertEquals(listOf("/app/pgc/interact?yid=y1&articleId=9&interactType=1&interactMode=1"), api.asked)

        val storeLink = activity.findViewById<View>(R.id.iv_store_link)
        // The icon is visible because this video carries a store link.
        assertEquals(View.VISIBLE, storeLink.visibility)
        storeLink.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, store.component!!.className)
        // The product link reaches StoreActivity in the store_url extra.
        assertEquals("https://shop.example/p/1", store.getStringExtra("store_url"))
    }
}

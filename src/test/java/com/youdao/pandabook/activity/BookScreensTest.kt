/*
 * Follows the textbook picker into the two pages it opens. setUp serves one grade with one
 * semester and one version, plus one history record, and fixes the child id. build checks an
 * intent's target class, starts that activity and drains the main looper. The first test seeds the
 * remembered grade, term and version, so confirm opens the camera for the matching version's id.
 * The second test taps the history row and checks the detail page, its tabs and its image-library
 * request.
 */
package com.youdao.pandabook.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.pandabook.R
import com.youdao.pandabook.dialog.BookImageDemoFragment
import com.youdao.pandabook.fragment.BookInfoDetailFragment
import com.youdao.pandabook.router.PandaBook2ImageRouterImpl
import com.youdao.wisdom.LocalApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/** The pages that the textbook picker opens: the camera for a chosen book (job 41), a book's detail (job 43). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookScreensTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        ChildAccountManager.setChildId("c1")
        // The only version in this tree has choicenessTextbookId 7, which the camera intent later
        // carries as book_id.
        api.answers["/v1/courseLink/bookToScreen/getTextbooks"] = """{"code":0,"msg":"ok","data":[{"grade":"三年级",
            "semesterList":[{"semester":"上册","versionList":[{"choicenessTextbookId":7,"versionName":"人教版"}]}]}]}"""
        // The record's textbookId 5 and versionInfo Grade 3 reappear in the detail page's request
        // and title.
        api.answers["/v1/courseLink/bookToScreen/getTextbookRecord"] =
            """{"code":0,"msg":"ok","data":[{"cover":"","recordTime":1,"textbookId":5,"versionInfo":"Grade 3"}]}"""
    }

    @After
    fun tearDown() = api.stop()

    private fun <T : Activity> build(intent: android.content.Intent, screen: Class<T>): T {
        // Checking the class first means a wrong target fails on a plain class-name mismatch,
        // before any activity is built.
        assertEquals(screen.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun openConfig(): Book2ImageConfigActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PandaBook2ImageRouterImpl().openBook2ImagePage(host)
        return build(shadowOf(host).nextStartedActivity, Book2ImageConfigActivity::class.java)
    }

    @Test
    fun confirmOpensTheCameraForTheRememberedBookWithItsDemo() {
        // The child's last choice, as the page remembers it.
        PreferenceUtil.putString("book_2_image_history_gradec1", "三年级")
        PreferenceUtil.putString("book_2_image_history_termc1", "上册")
        PreferenceUtil.putString("book_2_image_history_versionc1", "人教版")
        // The demo video is played by the framework's player, which this JVM only pretends to have.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val config = openConfig()
        config.binding.tvSubmit.performClick()

        val camera = build(shadowOf(config).nextStartedActivity, Book2ImageCameraActivity::class.java)
        // 7 is the id of the version matching the remembered grade, term and version. The default
        // of -1 makes a missing extra fail.
        assertEquals(7L, camera.intent.getLongExtra("book_id", -1))
        // The title joins grade, term and version with no separator.
        assertEquals("三年级上册人教版", camera.intent.getStringExtra("title_text"))
        assertEquals(View.VISIBLE, camera.binding.tvGuide.visibility)
        assertEquals(2, camera.binding.tabLayout.tabCount)
        // The first visit to the page shows how to photograph pages.
        assertNotNull(camera.supportFragmentManager.fragments.singleOrNull { it is BookImageDemoFragment })
    }

    @Test
    fun historyItemOpensTheBookDetailWithItsTwoTabs() {
        // Only the detail test needs the image-library answer; its version, Grade 3, becomes the
        // detail page's title.
        api.answers["/v1/courseLink/bookToScreen/getImgLibrary"] = """{"code":0,"msg":"ok","data":{"version":"Grade 3","unitPages":[]}}"""
        val config = openConfig()
        // Position 0 is the single history row, which is the record with textbookId 5.
        config.binding.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val detail = build(shadowOf(config).nextStartedActivity, BookDetailInfoActivity::class.java)
        assertEquals("Grade 3", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        val tabs = detail.findViewById<TabLayout>(R.id.tabLayout)
        // Each tab uses a custom view, so its label is read from that view's tv_text and not from
        // the tab's own text.
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.panda_book_info_tab_detail),
            RuntimeEnvironment.getApplication().getString(R.string.panda_book_info_tab_upload)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString() })
        assertNotNull(detail.supportFragmentManager.fragments.singleOrNull { it is BookInfoDetailFragment })
        // contains is used instead of equality, so the detail page's other requests are not pinned
        // by this check.
        assertTrue(api.asked.contains("/v1/courseLink/bookToScreen/getImgLibrary?textbookId=5&child=c1"))
    }
}

/*
 * Robolectric tests for the homework pages: the homework list, the photo preview, the photo
 * comment page and the video homework page. Each test registers canned JSON on a local server,
 * opens the page through the router or a start helper, and checks the request and the rendered
 * views. setUp also initialises Env with the application context and sets the child's product
 * before any page opens. The next helper builds the page from the host's last started intent and
 * idles the main looper before returning.
 */
package com.youdao.aladdin.homework

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.youdao.aladdin.homework.activity.HomeworkListActivity
import com.youdao.aladdin.homework.activity.HomeworkPreviewActivity
import com.youdao.aladdin.homework.activity.ImageCommentActivity
import com.youdao.aladdin.homework.activity.VideoCommentActivity
import com.youdao.aladdin.homework.model.bean.HomeworkPreviewBean
import com.youdao.aladdin.homework.router.AlaHomeworkRouterImpl
import com.youdao.commoninfo.Env
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
import com.youdao.hardware.common.router.HwCommonRouterImpl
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
import org.robolectric.shadows.ShadowToast

/** Jobs 16-19: homework list, photo preview, photo comment and video homework of an Aladdin child. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaHomeworkTest {
    private lateinit var api: LocalApi
    private lateinit var host: Activity

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        Env.initContext(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChildAccountManager.setProduct(DeviceEnum.ALADDIN.value)
    }

    @After
    fun tearDown() = api.stop()

    private fun <T : Activity> next(clz: Class<T>): T {
        // The intent comes from the host's shadow, so each test must start exactly the page it
        // then builds.
        val activity = Robolectric.buildActivity(clz, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun listGroupsTheHomeworkUnderItsDate() {
        // Both homeworks share the same displayDate, so they fall under one date title; only the
        // first is marked unread.
        api.answers["/app/homework/list"] = """{"code":0,"data":[
            {"hwId":1,"hwType":0,"displayDate":"今天","unread":true},
            {"hwId":2,"hwType":0,"displayDate":"今天"}]}"""
        AlaHomeworkRouterImpl().openHomeworkListPage(host, "c1")
        val activity = next(HomeworkListActivity::class.java)

        // Only the childYid prefix is checked, so further query parameters may follow.
        assertTrue(api.asked.single().startsWith("/app/homework/list?childYid=c1"))
        // the date title, two homeworks and the footer
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        // With items present, the empty-state view stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_empty).visibility)
    }

    @Test
    fun previewPagesThroughThePhotosNotYetCommented() {
        // Two photos with comment false, so the preview offers the comment action rather than
        // showing an existing comment.
        api.answers["/app/homework/content"] = """{"code":0,"data":{"thumbUp":false,"comment":false,"hwType":0,
            "content":[{"hwContentId":11,"url":"https://img.example/1.jpg"},{"hwContentId":12,"url":"https://img.example/2.jpg"}]}}"""
        // the home page keeps the signed-in parent's info
        HwCommonRouterImpl().updateParentInfo("p1", "parent_acc", "Mum", null)
        // The hwId is passed as the string "7" and appears in the query as hwId=7.
        AlaHomeworkRouterImpl().openHomeworkImagePreviewPage(host, "c1", "7")
        val activity = next(HomeworkPreviewActivity::class.java)

        // contains rather than equality: only the content request is checked, and other requests
        // may also appear in asked.
        assertTrue(api.asked.contains("/app/homework/content?childYid=c1&hwId=7"))
        // One pager page for each content entry.
        assertEquals(2, activity.findViewById<ViewPager>(R.id.vpImagePreview).adapter!!.count)
        assertEquals(activity.getString(R.string.ala_homework_comment),
            activity.findViewById<TextView>(R.id.tvCommend).text.toString())
    }

    @Test
    fun commentPageOpensInCommentMode() {
        // The photos are handed straight to the comment page, so no server answer is registered
        // for this test.
        val photos = arrayListOf(HomeworkPreviewBean(11, "https://img.example/1.jpg", null, null),
            HomeworkPreviewBean(12, "https://img.example/2.jpg", null, null))
        ImageCommentActivity.start(host, "c1", photos, 1)
        val activity = next(ImageCommentActivity::class.java)

        assertEquals(2, activity.findViewById<ViewPager>(R.id.vpPreview).adapter!!.count)
        // In comment mode the comment bar shows and the preview bar is hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rlCommend).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rlPreview).visibility)
    }

    @Test
    fun videoHomeworkWithoutAVideoSaysItCannotPlay() {
        // Video homework whose content list is empty, so there is nothing to play.
        api.answers["/app/homework/content"] = """{"code":0,"data":{"thumbUp":false,"comment":false,"hwType":1,"content":[]}}"""
        // Here the hwId is a Long, and it still reaches the query as hwId=7.
        AlaHomeworkRouterImpl().openHomeworkVideoPreviewPage(host, 7L, "c1", null)
        val activity = next(VideoCommentActivity::class.java)

        assertTrue(api.asked.contains("/app/homework/content?childYid=c1&hwId=7"))
        // The failure is reported as a toast, read back from Robolectric's toast shadow.
        assertEquals(activity.getString(R.string.ala_video_player_failed), ShadowToast.getTextOfLatestToast())
    }
}

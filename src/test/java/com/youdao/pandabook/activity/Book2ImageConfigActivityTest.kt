/*
 * Opens the textbook picker the way the router does, then checks what the page does with the two
 * responses that LocalApi serves. The router starts the page from a plain host activity, and that
 * host's next started intent is replayed into buildActivity. A non-empty history puts the page's
 * MultiStateView into CONTENT with one history row. A history response with no data field puts it
 * into EMPTY.
 */
package com.youdao.pandabook.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.youdao.baseapp.views.MultiStateView
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.pandabook.router.PandaBook2ImageRouterImpl
import com.youdao.wisdom.LocalApi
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

/** Pick a textbook (job 40): the router opens the page, which loads the books and the child's history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Book2ImageConfigActivityTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        // The child id is set before the page opens; it appears as the child query parameter of
        // the history request.
        ChildAccountManager.setChildId("c1")
    }

    @After
    fun tearDown() = api.stop()

    private fun open(): Book2ImageConfigActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PandaBook2ImageRouterImpl().openBook2ImagePage(host)
        // The intent is taken from the host's shadow and used to build the real activity, so the
        // router's own extras reach the page.
        val activity = Robolectric.buildActivity(Book2ImageConfigActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun pageShowsTheChildsHistory() {
        api.answers["/v1/courseLink/bookToScreen/getTextbooks"] = """{"code":0,"msg":"ok","data":[]}"""
        api.answers["/v1/courseLink/bookToScreen/getTextbookRecord"] =
            """{"code":0,"msg":"ok","data":[{"cover":"","recordTime":1,"textbookId":5,"versionInfo":"Grade 3"}]}"""
        val activity = open()

        // List equality also pins the order: textbooks are requested without parameters, and the
        // history request follows.
        assertEquals(listOf("/v1/courseLink/bookToScreen/getTextbooks", "/v1/courseLink/bookToScreen/getTextbookRecord?child=c1"),
            api.asked)
        assertEquals(MultiStateView.ViewState.CONTENT, activity.binding.msvContent.viewState)
        assertEquals(1, activity.binding.rvHistory.adapter!!.itemCount)
    }

    @Test
    fun emptyHistoryShowsTheEmptyView() {
        // Only the history path is answered here, and that answer has code 0 but no data field.
        api.answers["/v1/courseLink/bookToScreen/getTextbookRecord"] = """{"code":0,"msg":"ok"}"""
        val activity = open()
        assertEquals(MultiStateView.ViewState.EMPTY, activity.binding.msvContent.viewState)
    }
}

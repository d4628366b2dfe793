/*
 * Drives the study report flow under Robolectric. The router impl opens the report from a bare
 * host activity, and the intent it starts is built into the report activity. The test checks the
 * URL loaded by the WebView inside the web fragment, then sends a page message through the
 * JavaScript interface on that WebView. It expects the next started activity to be the schedule
 * screen with the same child id. A LocalApi is made before the test and stopped after it, and
 * ARouter is set up with the app routes before any routing.
 */
package com.youdao.aladdin.report

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.youdao.aladdin.report.activity.StudyReportActivity
import com.youdao.aladdin.report.router.AlaStudyReportRouterImpl
import com.youdao.aladdin.schedule.activity.ScheduleActivity
import com.youdao.normalweb.NormalWebFragment
import com.youdao.wisdom.LocalApi
import com.youdao.wisdom.router.WisdomRoutes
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

/** Job 25: the study report page loads its H5 page and opens the study plan when the page asks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudyReportActivityTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        api = LocalApi(app)
        // ARouter is initialised on the sandbox application before the route table is registered,
        // so the routing done later in the test, including the page-driven jump to the plan, has
        // routes to resolve.
        ARouter.init(app)
        WisdomRoutes.register()
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun reportLoadsItsPageAndSetTaskOpensTheChildsPlan() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AlaStudyReportRouterImpl().openStudyReportPage(host, "https://h5.example/report", "c1")
        // The report activity is built from the exact intent the router started, so its URL and
        // child id come through the router rather than from the test.
        val activity = Robolectric.buildActivity(StudyReportActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        // Idling the main looper runs posted work, such as the fragment commit and page load,
        // before the fragment is looked up by its class's simple name.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = (activity.supportFragmentManager
            .findFragmentByTag(NormalWebFragment::class.java.simpleName) as NormalWebFragment).webView
        assertEquals("https://h5.example/report", shadowOf(webView).lastLoadedUrl)

        // getJavascriptInterface returns a plain Object, so send is looked up and invoked
        // reflectively with accessibility forced on.
        val bridge = shadowOf(webView).getJavascriptInterface("YDKNative")
        // The payload has the shape a page message takes: handlerName picks the native handler,
        // callbackId names the reply and data is empty.
        bridge.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"handlerName":"setTask","callbackId":"cb_1","data":{}}""")
        // The handler's work is posted, so the looper is idled again before reading the started
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        val plan = shadowOf(activity).nextStartedActivity
        assertEquals(ScheduleActivity::class.java.name, plan.component!!.className)
        // The child id c1 given to the router at the start must reach the plan screen as the
        // childId extra.
        assertEquals("c1", plan.getStringExtra("childId"))
    }
}

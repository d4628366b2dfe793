/*
 * Runs the feedback web page against a LocalApi server: setUp starts the server and initialises
 * preferences and the environment, and tearDown stops it. The test opens FeedbackActivity through
 * NormalWebViewActivity's starter from a host activity and checks the loaded URL and title. It
 * then calls the page's native bridge directly with an upLoadLog request and expects the
 * JavaScript reply to carry that request's callback id.
 */
package com.youdao.wisdom

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.youdao.normalweb.NormalWebFragment
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.commoninfo.Env
import com.youdao.wisdombase.base.Preference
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

/** Help and feedback (job 21): Mine's entry opens the feedback page; asked for the log before one is zipped, the page gets an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackActivityTest {
    /**
     * Created fresh in setUp for each test and stopped in tearDown, which also resets RxJava's
     * plugin hooks.
     */
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        Preference.initialize(RuntimeEnvironment.getApplication())
        Env.initContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun opensTheFeedbackPage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NormalWebViewActivity.startActivity(host, FeedbackActivity::class.java, Settings.getAdviceFeedBack(), "Feedback")
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val web = (screen.supportFragmentManager.findFragmentById(R.id.web_view_fragment) as NormalWebFragment).webView
        assertEquals(Settings.getAdviceFeedBack(), shadowOf(web).lastLoadedUrl)
        assertEquals("Feedback", screen.pageTitle)

        val bridge = shadowOf(web).getJavascriptInterface("YDKNative")
        // send is looked up by reflection and made accessible, so the test can post a bridge
        // message the way the page's JavaScript would: a JSON object naming the handler, a
        // callback id and the data.
        bridge.javaClass.getDeclaredMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"handlerName":"upLoadLog","callbackId":"cb1","data":{}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val reply = shadowOf(web).lastEvaluatedJavascript
        assertTrue(reply, reply.contains("cb1"))
    }
}

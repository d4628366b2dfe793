/*
 * Opens the message-centre web screen against a LocalApi server, started through
 * NormalWebViewActivity's starter from a plain host activity. open builds the screen and idles the
 * main looper, and web pulls the WebView out of the web fragment. With notifications turned off in
 * the NotificationManager shadow, the page still loads and a dialog with a commit button is
 * showing. In the other test, clicking the right option and then the dialog's commit button makes
 * the last evaluated JavaScript mention markAllMessage.
 */
package com.youdao.wisdom

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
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
import org.robolectric.shadows.ShadowDialog

/** Message centre (job 22): the home tab opens the message page; with notifications off it asks to turn them on; "all read" asks the page to mark all. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoCenterActivityTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        Preference.initialize(RuntimeEnvironment.getApplication())
        Env.initContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = api.stop()

    private fun open(): InfoCenterActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NormalWebViewActivity.startActivity(host, InfoCenterActivity::class.java, Settings.getInfoCenterUrl(), "消息中心")
        val screen = Robolectric.buildActivity(InfoCenterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * Casts the fragment in the web_view_fragment container to NormalWebFragment; a different
     * fragment there throws ClassCastException.
     */
    private fun web(screen: InfoCenterActivity) =
        (screen.supportFragmentManager.findFragmentById(R.id.web_view_fragment) as NormalWebFragment).webView

    @Test
    fun notificationsOffShowsThePageAndTheirPrompt() {
        val app = RuntimeEnvironment.getApplication()
        // Must be set before open(): the prompt is asserted right after setup, so notifications
        // have to be disabled when the screen is built.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val screen = open()

        assertEquals(Settings.getInfoCenterUrl(), shadowOf(web(screen)).lastLoadedUrl)
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        assertTrue(prompt.findViewById<android.view.View>(R.id.tv_commit) != null)
    }

    @Test
    fun allReadConfirmedAsksThePageToMarkAll() {
        val screen = open()
        screen.findViewById<android.view.View>(R.id.fl_right_options).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        // After the click, the latest dialog is the confirmation. Committing it sends the mark-all
        // call into the page, which shows up in the shadow's lastEvaluatedJavascript.
        confirm.findViewById<android.view.View>(R.id.tv_commit).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val script = shadowOf(web(screen)).lastEvaluatedJavascript
        assertTrue(script, script.contains("markAllMessage"))
    }
}

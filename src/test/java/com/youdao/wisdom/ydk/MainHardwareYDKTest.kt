/*
 * Exercises the home tab's JavaScript bridge as the page script would. homePage starts the
 * environment with offline mode on, sets or clears the current device in DeviceUtils, builds
 * MainActivity and takes the HomeWebFragment's WebView out of the HomeFragment. send finds the
 * object registered as YDKNative, calls its send method by reflection with a handler name,
 * callback id and data, and drains the main looper. Started activities are read from
 * MainActivity's shadow, and tearDown clears the device and RxJava hooks.
 */
package com.youdao.wisdom.ydk

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import com.youdao.normalweb.HomeWebFragment
import com.youdao.wisdom.AuthorityManagementActivity
import com.youdao.wisdom.MainActivity
import com.youdao.wisdom.MineTestEnv
import com.youdao.wisdom.Offline
import com.youdao.wisdom.R
import com.youdao.wisdom.WordBookActivity
import com.youdao.wisdom.WordCollectBookActivity
import com.youdao.wisdom.followread.FollowReadWebActivity
import com.youdao.wisdom.fragment.HomeFragment
import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdom.utils.DeviceUtils
import com.youdao.wisdombase.base.GsonInstance
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home page bridge (job 5): the dashboard's buttons, sent through window.YDKNative, open the native screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainHardwareYDKTest {

    @After
    fun tearDown() {
        // currDatum is shared static state; without clearing it, a later test would still see this
        // test's pen.
        DeviceUtils.currDatum = null
        RxJavaPlugins.reset()
    }

    /**
     * Set by homePage and read by opened, so homePage runs first in each test.
     */
    private lateinit var main: MainActivity

    /** The home tab's web view, with the bridge the home tab gives it. */
    private fun homePage(withPen: Boolean): WebView {
        MineTestEnv.start()
        Offline.on()
        // The JSON gives the device fields checked later, such as yid c1, which the word book
        // screen receives.
        DeviceUtils.currDatum = if (!withPen) null else GsonInstance.gson.fromJson(
            """{"yid":"c1","hid":"h1","device_sn":"sn1","device_product":"dictpen","urls":{"homepage":"https://m.example/home","wordbook":"https://m.example/book"}}""",
            DeviceListResult.Datum::class.java)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Index 0 is the home tab; the cast fails if it is not a HomeFragment.
        val home = main.getFragment(0) as HomeFragment
        return (home.childFragmentManager.findFragmentById(R.id.home_web_container) as HomeWebFragment).webView
    }

    /** What the page's script does: window.YDKNative.send(json). */
    private fun send(web: WebView, handler: String, data: String = "{}") {
        // Returns the object added under that name with addJavascriptInterface, or null if none
        // was added.
        val bridge = shadowOf(web).getJavascriptInterface("YDKNative")
        // Reflection with isAccessible reaches send even if it is not public here; the callback id
        // is built from the handler name, e.g. cb_openFollowStudy.
        bridge.javaClass.getDeclaredMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"handlerName":"$handler","callbackId":"cb_$handler","data":$data}""")
        // Drains the main looper so anything the bridge posted there runs before the caller checks
        // started activities.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pops the next started activity, or null if none was started; each call consumes one.
     */
    private fun opened() = shadowOf(main).nextStartedActivity

    @Test
    fun pageButtonsOpenTheirScreensForTheCurrentPen() {
        val web = homePage(withPen = true)

        // With a pen set, the word book screen gets that pen's yid as an extra.
        send(web, "onWorkBookClick")
        opened().let {
            assertEquals(WordBookActivity::class.java.name, it.component!!.className)
            assertEquals("c1", it.getStringExtra("yid"))
        }
        send(web, "minorityCollect")
        assertEquals(WordCollectBookActivity::class.java.name, opened().component!!.className)
        send(web, "openAuthorManage")
        assertEquals(AuthorityManagementActivity::class.java.name, opened().component!!.className)
        send(web, "openFollowStudy", """{"url":"https://m.example/follow","historyUrl":"https://m.example/history"}""")
        assertEquals(FollowReadWebActivity::class.java.name, opened().component!!.className)
    }

    @Test
    fun withoutAPenThePageGetsAnErrorAndNothingOpens() {
        val web = homePage(withPen = false)

        send(web, "openFollowStudy", """{"url":"https://m.example/follow"}""")
        // Null means nothing was started for the request.
        assertNull(opened())
        // The bridge answers by evaluating JavaScript in the web view; the reply names the
        // request's callback id so the page can match it.
        val reply = shadowOf(web).lastEvaluatedJavascript
        assertTrue(reply, reply.contains("cb_openFollowStudy"))
    }
}

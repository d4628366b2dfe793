/*
 * Sends the notification-click broadcast that the manifest's receiver listens for and checks which
 * screen it starts. tap nests the page JSON as a string under url in a PushMsg payload, broadcasts
 * it, drains the main looper so the receiver runs, and returns the next started activity. RxJava's
 * io scheduler is replaced by a TestScheduler that is never advanced, so work queued on it does
 * not run.
 */
package com.youdao.wisdom.push

import android.content.Intent
import android.os.Looper
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.push.base.data.PushMsg
import com.youdao.wisdom.MainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push taps (job 46): the manifest's receiver opens the screen the tapped message names. */
@RunWith(RobolectricTestRunner::class)
// Runs under WisdomApplication from the manifest; the UMeng SDK it starts needs instrumenting.
@Config(instrumentedPackages = ["com.tencent.mmkv", "com.umeng"])
class WisdomPushBroadcastReceiverTest {

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
    }

    /**
     * Restores the default schedulers, so the never-advanced io scheduler does not reach other
     * test classes.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun tap(page: JSONObject): Intent {
        val app = RuntimeEnvironment.getApplication()
        val msg = PushMsg(1, "消息", JSONObject().put("url", page.toString()).toString(), "c", "", null)
        // setPackage makes the broadcast explicit to this app, so the manifest-declared receiver
        // gets it.
        app.sendBroadcast(Intent("com.youdao.wisdom.ACTION_RECEIVE_NOTIFICATION_CLICK")
            .setPackage(app.packageName).putExtra("yd_push_data", msg))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aWebLinkOpensTheWebPage() {
        val opened = tap(JSONObject().put("type", "url").put("deeplink", "https://news.example/a"))
        assertEquals(NormalWebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://news.example/a", opened.getStringExtra(NormalWebViewActivity.TARGET_URL))
    }

    @Test
    fun aMessageWithoutLinkOpensTheMainScreen() {
        // A page with a type but no deeplink falls back to MainActivity.
        val opened = tap(JSONObject().put("type", "url"))
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
    }
}

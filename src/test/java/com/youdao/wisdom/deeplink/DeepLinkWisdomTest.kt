/*
 * Each test feeds DeepLinkWisdom.dispatch an ACTION_VIEW intent and reads both its boolean result
 * and the activity started on the application. A ydwisdom watchBind link with a t query parameter
 * must open SupervisionConfirmActivity with that value as TOKEN. An https address must open a web
 * page with it as TARGET_URL. An unmatched ydwisdom path must return false and start nothing.
 */
package com.youdao.wisdom.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.youdao.baseapp.BaseModuleApplication
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.wisdom.MineTestEnv
import com.youdao.wisdom.SupervisionConfirmActivity
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Deep-link routing (job 47): a link becomes its screen; a link nobody takes stays unhandled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkWisdomTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** The logged-in base layer, with the app context that this test's application gives. */
    private fun start(): Application {
        // The base module is initialised before MineTestEnv.start, so the app context is in place
        // when the logged-in layer is set up.
        BaseModuleApplication.init(RuntimeEnvironment.getApplication())
        return MineTestEnv.start()
    }

    /**
     * Uri.parse keeps the whole link, so the scheme, host, path and query all reach dispatch.
     */
    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    @Test
    fun aSupervisionLinkOpensTheConfirmPage() {
        val app = start()

        // The token comes from the query parameter t, so t=tok-1 must arrive as TOKEN tok-1.
        assertTrue(DeepLinkWisdom.dispatch(app, link("ydwisdom://scan.example/watchBind/w/b?t=tok-1")))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SupervisionConfirmActivity::class.java.name, opened.component!!.className)
        assertEquals("tok-1", opened.getStringExtra(SupervisionConfirmActivity.TOKEN))
    }

    @Test
    fun aWebAddressOpensTheWebPage() {
        val app = start()

        assertTrue(DeepLinkWisdom.dispatch(app, link("https://news.example/a")))

        // Only the TARGET_URL extra is checked, not which web activity class was chosen.
        assertEquals("https://news.example/a", shadowOf(app).nextStartedActivity.getStringExtra(NormalWebViewActivity.TARGET_URL))
    }

    @Test
    fun anUnknownLinkIsLeftToTheCaller() {
        val app = start()
        // The same scheme and host as the supervision link but a path no route takes, so dispatch
        // returns false.
        assertFalse(DeepLinkWisdom.dispatch(app, link("ydwisdom://scan.example/nowhere")))
        // Returning false also means no fallback page was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

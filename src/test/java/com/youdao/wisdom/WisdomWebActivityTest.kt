/*
 * Builds the intent with NormalWebViewActivity's shared helper, as callers do. It checks that
 * WisdomWebActivity passes the URL to its embedded NormalWebFragment's WebView and the title to
 * pageTitle. The base module and base app layer are set up by hand, because the test runs under a
 * plain Application.
 */
package com.youdao.wisdom

import android.app.Application
import android.os.Looper
import com.youdao.baseapp.BaseAppApplication
import com.youdao.baseapp.BaseModuleApplication
import com.youdao.baseapp.SimpleAgent
import com.youdao.baseapp.SimpleStats
import com.youdao.normalweb.NormalWebFragment
import com.youdao.normalweb.NormalWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's generic web page, opened the way the home tab and its bridge open it: the URL under its title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WisdomWebActivityTest {

    @Test
    fun opensTheUrlUnderItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        // Both layers must be in place before the activity is built; the test's Application sets
        // up neither.
        BaseModuleApplication.init(app)
        BaseAppApplication.getInstance(app).onCreate(
            BaseAppApplication.BaseSettings.Builder().agent(SimpleAgent()).stats(SimpleStats()).build()
        )
        val intent = NormalWebViewActivity.getActivityIntent(app, WisdomWebActivity::class.java, "https://m.example/guide", "Guide")

        val activity = Robolectric.buildActivity(WisdomWebActivity::class.java, intent).setup().get()
        // Idles the main looper so any posted load has run before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment sits in the layout slot web_view_fragment, and the shadow WebView records
        // the last URL passed to loadUrl.
        assertEquals("https://m.example/guide", shadowOf((activity.supportFragmentManager.findFragmentById(R.id.web_view_fragment) as NormalWebFragment).webView).lastLoadedUrl)
        assertEquals("Guide", activity.pageTitle)
    }
}
